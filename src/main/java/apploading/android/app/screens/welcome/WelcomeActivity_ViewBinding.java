/*
 * Binds WelcomeActivity's imgWelcomeBg field to the img_welcome_bg view as a LinearLayout and
 * clears it again on unbind; the one-argument constructor searches from the window's decor view.
 */
package apploading.android.app.screens.welcome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a LinearLayout, naming the field in the message.
    target.imgWelcomeBg = Utils.findRequiredViewAsType(source, R.id.img_welcome_bg, "field 'imgWelcomeBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWelcomeBg = null;
  }
}
