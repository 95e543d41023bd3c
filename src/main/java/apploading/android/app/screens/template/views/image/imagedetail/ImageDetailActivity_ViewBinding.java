/*
 * Fills ImageDetailActivity's imageView, progressBar and toolbar by id, and clears them on unbind.
 * A missing id or wrong view type makes findRequiredViewAsType throw with the field named.
 */
package apploading.android.app.screens.template.views.image.imagedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;
import apploading.android.widget.CustomToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // The lookup starts from the window's decor view, so setContentView must already have run. The
    // activity calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.picture_image_view, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.picture_image_progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_image_detail, "field 'toolbar'", CustomToolbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Guards against clearing twice: after the first unbind, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
