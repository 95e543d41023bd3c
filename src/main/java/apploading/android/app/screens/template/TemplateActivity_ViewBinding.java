/*
 * Looks up the toolbar, content frame and header views of a TemplateActivity by id and stores them
 * in the activity's fields, and unbind clears those fields again. The lookup must run after the
 * activity's layout is set, because each required view that is missing or of the wrong type makes
 * the butterknife helper throw.
 */
package apploading.android.app.screens.template;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;
import apploading.android.widget.CustomToolbarView;
import apploading.android.widget.TemplateHeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_template, "field 'toolbar'", CustomToolbarView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.template_header, "field 'header'", TemplateHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentFrame = null;
    target.header = null;
  }
}
