/*
 * Binds the CustomJzvdPlayer and the CardView of a CustomVideoPlayer by id and clears them in
 * unbind. The player id must resolve to a CustomJzvdPlayer, not just any Jzvd, or the lookup
 * throws. unbind can run only once, since it nulls the target before the fields.
 */
package apploading.android.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomVideoPlayer_ViewBinding implements Unbinder {
  private CustomVideoPlayer target;

  @UiThread
  public CustomVideoPlayer_ViewBinding(CustomVideoPlayer target) {
    this(target, target);
  }

  @UiThread
  public CustomVideoPlayer_ViewBinding(CustomVideoPlayer target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomJzvdPlayer.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_video_holder, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.cardView = null;
  }
}
