/*
 * Looks up the fragment's five views in its inflated layout by id and stores them in the matching
 * fields, and unbind clears them again. The constructor runs when ButterKnife.bind is called in
 * onCreateView, so the view fields are usable only after that call.
 */
package apploading.android.app.screens.template.type;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateBaseFragment_ViewBinding implements Unbinder {
  private TemplateBaseFragment target;

  @UiThread
  public TemplateBaseFragment_ViewBinding(TemplateBaseFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.initial_save_btn, "field 'btnSave'", Button.class);
    target.navigationButtonsContainer = Utils.findRequiredViewAsType(source, R.id.navigation_buttons_container, "field 'navigationButtonsContainer'", LinearLayout.class);
    target.btnTemplateBack = Utils.findRequiredViewAsType(source, R.id.btn_template_back, "field 'btnTemplateBack'", Button.class);
    target.btnTemplateNext = Utils.findRequiredViewAsType(source, R.id.btn_template_next, "field 'btnTemplateNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateBaseFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later code touching them would fail.
    target.recyclerView = null;
    target.btnSave = null;
    target.navigationButtonsContainer = null;
    target.btnTemplateBack = null;
    target.btnTemplateNext = null;
  }
}
