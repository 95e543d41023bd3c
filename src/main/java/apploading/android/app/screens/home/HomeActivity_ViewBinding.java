/*
 * Looks up the four views HomeActivity uses for its app bar, toolbar, pager and bottom navigation,
 * stores them on the activity, and clears them again on unbind.
 */
package apploading.android.app.screens.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;
import apploading.android.widget.CustomToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.appbar.AppBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_toolbar_navigation_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'customToolbar'", CustomToolbarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_menu_navigation_view_pager, "field 'viewPager'", AHBottomNavigationViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.home_menu_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.appBarLayout = null;
    target.customToolbar = null;
    target.viewPager = null;
    target.bottomNavigation = null;
  }
}
