/*
 * Binds the image question's root layout and picker view from the inflated layout, after the base
 * class binds its own fields. Each lookup fails if the id is missing or the view is of another
 * type. unbind nulls the fields, then the base fields, and throws if called a second time.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import apploading.android.R;
import apploading.android.app.screens.template.views.image.AddImageView;

import butterknife.internal.Utils;

public class QuestionImageView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionImageView target;

  @UiThread
  public QuestionImageView_ViewBinding(QuestionImageView target) {
    // The view itself serves as the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public QuestionImageView_ViewBinding(QuestionImageView target, View source) {
    super(target, source);

    this.target = target;

    target.addImageRoot = Utils.findRequiredViewAsType(source, R.id.add_image_root, "field 'addImageRoot'", ViewGroup.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.extra_info_image, "field 'addImageView'", AddImageView.class);
  }

  @Override
  public void unbind() {
    QuestionImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImageRoot = null;
    target.addImageView = null;

    super.unbind();
  }
}
