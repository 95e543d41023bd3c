/*
 * Binds the four TextViews of a CustomToolbarView by id and clears them in unbind. The
 * one-argument constructor uses the toolbar itself as the search root. The two-argument one
 * searches the given source. A missing id or a view that is not a TextView makes construction
 * throw, so the toolbar layout must keep all four ids.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomToolbarView_ViewBinding implements Unbinder {
  private CustomToolbarView target;

  @UiThread
  public CustomToolbarView_ViewBinding(CustomToolbarView target) {
    this(target, target);
  }

  @UiThread
  public CustomToolbarView_ViewBinding(CustomToolbarView target, View source) {
    this.target = target;

    // All four lookups are required, and the first failing one stops binding, leaving later fields
    // unset.
    target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", TextView.class);
    target.secondaryRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_secondary_right_icon, "field 'secondaryRightIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomToolbarView target = this.target;
    // Nulling the target first makes a repeated unbind throw rather than succeed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.secondaryRightIcon = null;
  }
}
