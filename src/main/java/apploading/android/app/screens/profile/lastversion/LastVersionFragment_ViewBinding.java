/*
 * Binds LastVersionFragment's two TextView fields to views looked up by id under a given root
 * view, and sets them back to null on unbind.
 */
package apploading.android.app.screens.profile.lastversion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LastVersionFragment_ViewBinding implements Unbinder {
  private LastVersionFragment target;

  @UiThread
  public LastVersionFragment_ViewBinding(LastVersionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text, "field 'textInfo'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastVersionFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.textVersion = null;
  }
}
