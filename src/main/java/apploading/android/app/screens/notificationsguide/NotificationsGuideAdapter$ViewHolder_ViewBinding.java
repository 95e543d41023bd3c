/*
 * Binds a guide page's ViewHolder fields (title, description, image and button) to views in one
 * inflated page, and sets them to null on unbind.
 */
package apploading.android.app.screens.notificationsguide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationsGuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsGuideAdapter.ViewHolder target;

  @UiThread
  public NotificationsGuideAdapter$ViewHolder_ViewBinding(NotificationsGuideAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If a page layout lacks any of these ids, or holds the wrong view type, construction throws
    // with the field's name.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_slidetitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_slidedesc, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_slideimg, "field 'image'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsGuideAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.image = null;
    target.button = null;
  }
}
