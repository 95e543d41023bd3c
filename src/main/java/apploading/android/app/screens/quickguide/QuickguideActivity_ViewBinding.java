/*
 * Connects the four view fields of QuickguideActivity to views in its layout and clears them again
 * on unbind. Each field is looked up by resource id and cast to its declared type, and ButterKnife
 * reports a missing or mistyped view using the quoted field name.
 */
package apploading.android.app.screens.quickguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class QuickguideActivity_ViewBinding implements Unbinder {
  private QuickguideActivity target;

  @UiThread
  public QuickguideActivity_ViewBinding(QuickguideActivity target) {
    // With no explicit source, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickguideActivity_ViewBinding(QuickguideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.actionSkip = Utils.findRequiredViewAsType(source, R.id.action_skip, "field 'actionSkip'", TextView.class);
    target.actionContinue = Utils.findRequiredViewAsType(source, R.id.action_continue, "field 'actionContinue'", TextView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickguideActivity target = this.target;
    // A second unbind throws; target is nulled right after this check, so any repeat call trips
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.actionSkip = null;
    target.actionContinue = null;
    target.pageIndicatorView = null;
  }
}
