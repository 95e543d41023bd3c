/*
 * Fills the four @BindView fields of AddImageView by looking up their ids in a source view, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails with an exception that names the
 * field when an id is missing or the view has another type.
 */
package apploading.android.app.screens.template.views.image;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddImageView_ViewBinding implements Unbinder {
  private AddImageView target;

  @UiThread
  public AddImageView_ViewBinding(AddImageView target) {
    // The view is its own source, because AddImageView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public AddImageView_ViewBinding(AddImageView target, View source) {
    this.target = target;

    target.takePhotoButton = Utils.findRequiredViewAsType(source, R.id.add_image_view_take_photo_button, "field 'takePhotoButton'", Button.class);
    target.openGalleryButton = Utils.findRequiredViewAsType(source, R.id.add_image_view_open_gallery_button, "field 'openGalleryButton'", Button.class);
    target.retakePhotoButton = Utils.findRequiredViewAsType(source, R.id.add_image_view_retake_photo_button, "field 'retakePhotoButton'", Button.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.add_image_view_thumbnail_view, "field 'thumbnailView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImageView target = this.target;
    // unbind can run once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoButton = null;
    target.openGalleryButton = null;
    target.retakePhotoButton = null;
    target.thumbnailView = null;
  }
}
