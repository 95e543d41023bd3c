/*
 * Copies the fragment's four argument fields to and from a Bundle by key name. The Builder
 * collects values, with reportId mandatory, and attaches them to a fragment as its arguments; bind
 * reads them back into the fields; pack writes the current field values into a given bundle. All
 * three use the same key strings, so a key changed in one place must change in all.
 */
package apploading.android.app.screens.template.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "ConstantConditions"})
public final class TemplateBaseFragmentAutoBundle {
  @NonNull
  public static TemplateBaseFragmentAutoBundle.Builder builder(@NonNull String reportId) {
    return new TemplateBaseFragmentAutoBundle.Builder(reportId);
  }

  public static final class Builder {
    /**
     * Both build methods pass this same Bundle instance to setArguments.
     */
    private final Bundle mBundle = new Bundle();

    public Builder(@NonNull String reportId) {
        mBundle.putString("reportId", reportId);
    }

    @NonNull
    public TemplateBaseFragmentAutoBundle.Builder isScreening(boolean isScreening) {
        mBundle.putBoolean("isScreening", isScreening);
        return this;
    }

    @NonNull
    public TemplateBaseFragmentAutoBundle.Builder currentQuestionPos(int currentQuestionPos) {
        mBundle.putInt("currentQuestionPos", currentQuestionPos);
        return this;
    }

    @NonNull
    public TemplateBaseFragmentAutoBundle.Builder viewType(int viewType) {
        mBundle.putInt("viewType", viewType);
        return this;
    }

    @NonNull
    public TemplateBaseFragment build() {
      final TemplateBaseFragment fragment = new TemplateBaseFragment();
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public TemplateBaseFragment build(@NonNull TemplateBaseFragment fragment) {
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
        return mBundle;
    }
  }

  public static void bind(@NonNull TemplateBaseFragment target) {
    final Bundle args;
    // Without arguments nothing is read and reportId stays null.
    if ((args = target.getArguments()) != null) {
      TemplateBaseFragmentAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull TemplateBaseFragment target, @NonNull Bundle bundle) {
    // reportId is the only mandatory key; a bundle without it fails here before any field is set.
    if (!bundle.containsKey("reportId")) {
      throw new IllegalStateException("reportId is required, but not found in the bundle.");
    }
    target.reportId = bundle.getString("reportId");
    // Optional keys that are absent leave the field at its current value, so false and 0 by
    // default.
    if (bundle.containsKey("isScreening")) {
      target.isScreening = bundle.getBoolean("isScreening");
    }
    if (bundle.containsKey("currentQuestionPos")) {
      target.currentQuestionPos = bundle.getInt("currentQuestionPos");
    }
    if (bundle.containsKey("viewType")) {
      target.viewType = bundle.getInt("viewType");
    }
  }

  public static void pack(@NonNull TemplateBaseFragment source, @NonNull Bundle targetBundle) {
    // Unlike bind, pack always writes all four keys, including defaults.
    if (source.reportId == null) throw new IllegalStateException("reportId must not be null.");
    targetBundle.putString("reportId", source.reportId);
    targetBundle.putBoolean("isScreening", source.isScreening);
    targetBundle.putInt("currentQuestionPos", source.currentQuestionPos);
    targetBundle.putInt("viewType", source.viewType);
  }
}
