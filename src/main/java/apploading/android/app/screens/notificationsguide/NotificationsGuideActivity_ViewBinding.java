/*
 * Binds NotificationsGuideActivity's four view fields to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the layout must already be set.
 */
package apploading.android.app.screens.notificationsguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class NotificationsGuideActivity_ViewBinding implements Unbinder {
  private NotificationsGuideActivity target;

  @UiThread
  public NotificationsGuideActivity_ViewBinding(NotificationsGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsGuideActivity_ViewBinding(NotificationsGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.actionSkip = Utils.findRequiredViewAsType(source, R.id.action_skip, "field 'actionSkip'", TextView.class);
    target.actionContinue = Utils.findRequiredViewAsType(source, R.id.action_continue, "field 'actionContinue'", TextView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsGuideActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.actionSkip = null;
    target.actionContinue = null;
    target.pageIndicatorView = null;
  }
}
