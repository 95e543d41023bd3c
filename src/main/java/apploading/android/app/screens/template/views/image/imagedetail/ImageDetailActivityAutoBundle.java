/*
 * Reads and writes ImageDetailActivity's launch arguments under the keys "questionId", "url" and
 * "fullscreen". The Builder requires questionId and url, makes fullscreen optional, and produces
 * an Intent or a Bundle. bind copies values into the activity's fields, and pack writes them back
 * into a Bundle.
 */
package apploading.android.app.screens.template.views.image.imagedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ImageDetailActivityAutoBundle {
  @NonNull
  public static Builder builder(int questionId, @NonNull String url) {
    return new Builder(questionId, url);
  }

  public static void bind(@NonNull final ImageDetailActivity target,
      @NonNull final Intent source) {
    // An intent with no extras is skipped entirely, so the required-key checks are not reached and
    // the fields keep their defaults.
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  public static void bind(@NonNull final ImageDetailActivity target,
      @NonNull final Bundle source) {
    // containsKey only checks that a key is present, so a "url" key with a null value passes the
    // check and sets url to null.
    if (!source.containsKey("questionId")) {
      throw new IllegalStateException("questionId is required, but not found in the bundle.");
    }
    target.questionId = source.getInt("questionId");
    if (!source.containsKey("url")) {
      throw new IllegalStateException("url is required, but not found in the bundle.");
    }
    target.url = source.getString("url");
    // fullscreen is optional; when the key is absent, the field keeps its current value, which is
    // false on a fresh activity.
    if (source.containsKey("fullscreen")) {
      target.fullscreen = source.getBoolean("fullscreen");
    }
  }

  public static void pack(@NonNull final ImageDetailActivity source,
      @NonNull final Bundle target) {
    target.putInt("questionId", source.questionId);
    if (source.url == null) {
      throw new IllegalStateException("url must not be null.");
    }
    target.putString("url", source.url);
    target.putBoolean("fullscreen", source.fullscreen);
  }

  public static final class Builder {
    private final Bundle args;

    public Builder(int questionId, @NonNull String url) {
      args = new Bundle();
      args.putInt("questionId", questionId);
      args.putString("url", url);
    }

    @NonNull
    public Builder fullscreen(boolean fullscreen) {
      args.putBoolean("fullscreen", fullscreen);
      return this;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      final Intent intent = new Intent(context, ImageDetailActivity.class);
      intent.putExtras(args);
      return intent;
    }

    @NonNull
    public Intent build(@NonNull Intent intent) {
      intent.putExtras(args);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      return args;
    }
  }
}
