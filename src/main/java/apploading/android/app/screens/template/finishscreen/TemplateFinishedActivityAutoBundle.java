/*
 * Carries the finish screen's two launch arguments in a Bundle under the keys "reportId" and
 * "shouldWaitWhenSaving". The Builder writes them into an Intent for launching, bind reads them
 * back into the activity's fields, and pack writes the fields into a Bundle, so all three must use
 * the same key strings.
 */
package apploading.android.app.screens.template.finishscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public final class TemplateFinishedActivityAutoBundle {
  @NonNull
  public static Builder builder(@NonNull String reportId, boolean shouldWaitWhenSaving) {
    return new Builder(reportId, shouldWaitWhenSaving);
  }

  public static void bind(@NonNull TemplateFinishedActivity target, @NonNull Intent intent) {
    // An intent with no extras leaves the fields untouched instead of failing.
    if (intent.getExtras() == null) {
      return;
    }
    bind(target, intent.getExtras());
  }

  public static void bind(@NonNull TemplateFinishedActivity target, @NonNull Bundle state) {
    Bundle bundle = state;
    // A missing key fails fast, but a key that is present with a null value still passes, so
    // reportId can be null after binding.
    if (!bundle.containsKey("reportId")) {
      throw new IllegalStateException("reportId is required, but not found in the bundle.");
    }
    target.reportId = bundle.getString("reportId");

    if (!bundle.containsKey("shouldWaitWhenSaving")) {
      throw new IllegalStateException("shouldWaitWhenSaving is required, but not found in the bundle.");
    }
    target.shouldWaitWhenSaving = bundle.getBoolean("shouldWaitWhenSaving");
  }

  public static void pack(@NonNull TemplateFinishedActivity source, @NonNull Bundle state) {
    if (source.reportId == null) {
      throw new IllegalStateException("reportId must not be null.");
    }
    state.putString("reportId", source.reportId);

    state.putBoolean("shouldWaitWhenSaving", source.shouldWaitWhenSaving);
  }

  public static final class Builder {
    private final Bundle bundler;

    public Builder(@NonNull String reportId, boolean shouldWaitWhenSaving) {
      bundler = new Bundle();
      bundler.putString("reportId", reportId);
      bundler.putBoolean("shouldWaitWhenSaving", shouldWaitWhenSaving);
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      Intent in = new Intent(context, TemplateFinishedActivity.class);
      in.putExtras(bundler);
      return in;
    }

    @NonNull
    public Intent build(@NonNull Intent intent) {
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      // Returns the same Bundle the builder filled, so changes made to it show up in later build
      // calls.
      return bundler;
    }
  }
}
