/*
 * Binds the single ImageView of a CustomImageView by id and releases it in unbind. A missing or
 * wrongly typed view makes the constructor throw.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomImageView_ViewBinding implements Unbinder {
  private CustomImageView target;

  @UiThread
  public CustomImageView_ViewBinding(CustomImageView target) {
    this(target, target);
  }

  @UiThread
  public CustomImageView_ViewBinding(CustomImageView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomImageView target = this.target;
    // The target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
