/*
 * Binds the six header widgets of a TemplateHeaderView to its fields by looking each one up by
 * resource id under a source view, and clears them again on unbind. The constructor must run once
 * the layout holding those ids exists, and unbind can succeed only once per binding.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateHeaderView_ViewBinding implements Unbinder {
  private TemplateHeaderView target;

  /**
   * The one-argument form searches the target view itself for the child widgets.
   */
  @UiThread
  public TemplateHeaderView_ViewBinding(TemplateHeaderView target) {
    this(target, target);
  }

  @UiThread
  public TemplateHeaderView_ViewBinding(TemplateHeaderView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type; the quoted field
    // name is used in that failure message.
    target.txtTimeLabel = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTimeLabel'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.template_chronometer, "field 'chronometer'", Chronometer.class);
    target.txtSectionCounter = Utils.findRequiredViewAsType(source, R.id.txt_section_hint, "field 'txtSectionCounter'", TextView.class);
    target.txtSectionTitleLabel = Utils.findRequiredViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitleLabel'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.template_progressbat, "field 'progressbar'", ProgressBar.class);
    target.layoutSectionInfo = Utils.findRequiredViewAsType(source, R.id.layout_section_info, "field 'layoutSectionInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateHeaderView target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.txtTimeLabel = null;
    target.chronometer = null;
    target.txtSectionCounter = null;
    target.txtSectionTitleLabel = null;
    target.progressbar = null;
    target.layoutSectionInfo = null;
  }
}
