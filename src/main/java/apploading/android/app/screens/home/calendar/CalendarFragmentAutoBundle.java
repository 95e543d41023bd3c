/*
 * Moves the fragment's two optional arguments, formId and isExpired, between a Bundle and the
 * CalendarFragment fields of the same names. The Builder collects them into a Bundle and sets it
 * as a fragment's arguments, bind copies them back into the fields, and pack writes the fields out
 * again.
 */
package apploading.android.app.screens.home.calendar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generated class for use with com.zalnevex.autobundle.AutoBundle
 */
public final class CalendarFragmentAutoBundle {
  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public static void bind(@NonNull CalendarFragment target) {
    Bundle args = target.getArguments();
    if (args == null){ return;}
    bind(target, args);
  }

  public static void bind(@NonNull CalendarFragment target,
      @NonNull Bundle bundle) {
    // Only keys that are present get copied, so a missing key leaves the field's current value
    // untouched.
    if (bundle.containsKey("formId")) {
      target.formId = bundle.getString("formId");
    }
    if (bundle.containsKey("isExpired")) {
      target.isExpired = bundle.getBoolean("isExpired");
    }
  }

  public static void pack(@NonNull CalendarFragment target, @NonNull Bundle bundle) {
    String formId = target.formId;
    // A null formId is left out of the bundle, while isExpired is always written, including false.
    if (formId != null) {
      bundle.putString("formId", formId);
    }
    boolean isExpired = target.isExpired;
    bundle.putBoolean("isExpired", isExpired);
  }

  public static final class Builder {
    private final Bundle args;

    public Builder() {
      args = new Bundle();
    }

    @NonNull
    public Builder formId(@Nullable String formId) {
      // Passing null leaves no formId key, which bind later treats as absent.
      if (formId != null) {
        args.putString("formId", formId);
      }
      return this;
    }

    @NonNull
    public Builder isExpired(boolean isExpired) {
      args.putBoolean("isExpired", isExpired);
      return this;
    }

    @NonNull
    public CalendarFragment build() {
      CalendarFragment fragment = new CalendarFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @NonNull
    public CalendarFragment build(@NonNull CalendarFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return args;
    }
  }
}
