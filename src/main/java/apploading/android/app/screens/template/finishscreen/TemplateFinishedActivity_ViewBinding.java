/*
 * Connects the finish activity's four view fields to views in its layout and clears them again.
 * The constructor looks up each id under a root view and stores the result in its field, and
 * unbind sets all four back to null and can run only once.
 */
package apploading.android.app.screens.template.finishscreen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateFinishedActivity_ViewBinding implements Unbinder {
  private TemplateFinishedActivity target;

  @UiThread
  public TemplateFinishedActivity_ViewBinding(TemplateFinishedActivity target) {
    // With no explicit root, lookups start at the window's decor view, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateFinishedActivity_ViewBinding(TemplateFinishedActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the error names the field using the
    // text argument.
    target.icon = Utils.findRequiredViewAsType(source, R.id.txt_finish_template_icon, "field 'icon'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.txt_finish_template_text, "field 'text'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_finish_template, "field 'button'", TextView.class);
    target.finishTemplateProgress = Utils.findRequiredViewAsType(source, R.id.finish_template_progress, "field 'finishTemplateProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFinishedActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.button = null;
    target.finishTemplateProgress = null;
  }
}
