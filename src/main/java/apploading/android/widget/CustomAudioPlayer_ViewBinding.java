/*
 * Looks up the six views of a CustomAudioPlayer by id in a source view, casts each to its expected
 * type and stores it in the player's fields; unbind nulls all six fields and drops the target, so
 * a second call throws.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomAudioPlayer_ViewBinding implements Unbinder {
  private CustomAudioPlayer target;

  @UiThread
  public CustomAudioPlayer_ViewBinding(CustomAudioPlayer target) {
    // With one argument the player is searched within itself.
    this(target, target);
  }

  @UiThread
  public CustomAudioPlayer_ViewBinding(CustomAudioPlayer target, View source) {
    // Each lookup fails when its id is missing or of another type, so the inflated layout must
    // hold all six.
    this.target = target;

    target.playBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_btn, "field 'playBtn'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'progressBar'", SeekBar.class);
    target.txtChronoCurrent = Utils.findRequiredViewAsType(source, R.id.txt_chrono_current, "field 'txtChronoCurrent'", TextView.class);
    target.txtChronoTotal = Utils.findRequiredViewAsType(source, R.id.txt_chrono_total, "field 'txtChronoTotal'", TextView.class);
    target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.audio_player_loading_progress, "field 'loadingProgressbar'", ProgressBar.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.audio_player_time_layout, "field 'timeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAudioPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which is what makes a repeat call hit the check above.
    this.target = null;

    target.playBtn = null;
    target.progressBar = null;
    target.txtChronoCurrent = null;
    target.txtChronoTotal = null;
    target.loadingProgressbar = null;
    target.timeLayout = null;
  }
}
