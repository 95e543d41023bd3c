/*
 * Looks up the two labels of a CalendarDayView by id in a source view, casts them and stores them
 * in its fields; unbind nulls those fields and drops the target, so a second unbind throws.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalendarDayView_ViewBinding implements Unbinder {
  private CalendarDayView target;

  @UiThread
  public CalendarDayView_ViewBinding(CalendarDayView target) {
    // With one argument the view is searched within itself.
    this(target, target);
  }

  @UiThread
  public CalendarDayView_ViewBinding(CalendarDayView target, View source) {
    this.target = target;

    target.txtDayName = Utils.findRequiredViewAsType(source, R.id.txt_day_name, "field 'txtDayName'", TextView.class);
    target.txtDayNumber = Utils.findRequiredViewAsType(source, R.id.txt_day_number, "field 'txtDayNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches a repeat call.
    this.target = null;

    target.txtDayName = null;
    target.txtDayNumber = null;
  }
}
