/*
 * Carries the two launch arguments of TemplateActivity, a form id and an initial-screening flag,
 * through a Bundle under the keys "formId" and "isInitialScreening". Callers use Builder to put
 * them into an Intent. The activity calls bind to read them back into its fields, and pack writes
 * those fields into saved state so a later bind can restore them.
 */
package apploading.android.app.screens.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public final class TemplateActivityAutoBundle {
  @NonNull
  public static Builder builder(@NonNull String formId, boolean isInitialScreening) {
    return new Builder(formId, isInitialScreening);
  }

  /**
   * An intent without extras leaves the target untouched instead of throwing.
   */
  public static void bind(@NonNull TemplateActivity target, @NonNull Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  /**
   * Each key is checked with containsKey first, so a missing key throws instead of quietly
   * yielding null or false.
   */
  public static void bind(@NonNull TemplateActivity target, @NonNull Bundle state) {
    if (!state.containsKey("formId")) {
      throw new IllegalStateException("formId is required, but not found in the bundle.");
    }
    target.formId = state.getString("formId");

    if (!state.containsKey("isInitialScreening")) {
      throw new IllegalStateException("isInitialScreening is required, but not found in the bundle.");
    }
    target.isInitialScreening = state.getBoolean("isInitialScreening");
  }

  public static void pack(@NonNull TemplateActivity source, @NonNull Bundle state) {
    if (source.formId == null) {
      throw new IllegalStateException("formId must not be null.");
    }

    state.putString("formId", source.formId);
    state.putBoolean("isInitialScreening", source.isInitialScreening );
  }

  public static final class Builder {
    /**
     * bundle() returns this same instance, so changes made to it also appear in intents built
     * afterwards.
     */
    private final Bundle bundler;

    public Builder(@NonNull String formId, boolean isInitialScreening) {
      bundler = new Bundle();
      bundler.putString("formId", formId);
      bundler.putBoolean("isInitialScreening", isInitialScreening);
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      Intent intent = new Intent(context, TemplateActivity.class);
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Intent build(@NonNull Intent intent) {
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      return bundler;
    }
  }
}
