/*
 * Wires the views of a CustomCalendarView layout into that view's fields and clears them again.
 * The two-argument constructor looks up each child by id under the given source. It throws if a
 * view is absent or has another type. So the layout must contain the container, the completed-day
 * label and all seven day cells. unbind hands the target back to plain nulls and works only once
 * per binding.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomCalendarView_ViewBinding implements Unbinder {
  private CustomCalendarView target;

  @UiThread
  public CustomCalendarView_ViewBinding(CustomCalendarView target) {
    // With one argument the calendar view is its own search root for the child ids.
    this(target, target);
  }

  @UiThread
  public CustomCalendarView_ViewBinding(CustomCalendarView target, View source) {
    this.target = target;

    target.daysContainer = Utils.findRequiredViewAsType(source, R.id.days_container, "field 'daysContainer'", LinearLayout.class);
    target.txtCompleteDay = Utils.findRequiredViewAsType(source, R.id.txt_complete_day, "field 'txtCompleteDay'", TextView.class);
    // The seven weekday cells must be CalendarDayView instances in the layout, not plain views.
    target.dayMonday = Utils.findRequiredViewAsType(source, R.id.day_monday, "field 'dayMonday'", CalendarDayView.class);
    target.dayTuesday = Utils.findRequiredViewAsType(source, R.id.day_tuesday, "field 'dayTuesday'", CalendarDayView.class);
    target.dayWednesday = Utils.findRequiredViewAsType(source, R.id.day_wednesday, "field 'dayWednesday'", CalendarDayView.class);
    target.dayThursday = Utils.findRequiredViewAsType(source, R.id.day_thursday, "field 'dayThursday'", CalendarDayView.class);
    target.dayFriday = Utils.findRequiredViewAsType(source, R.id.day_friday, "field 'dayFriday'", CalendarDayView.class);
    target.daySaturday = Utils.findRequiredViewAsType(source, R.id.day_saturday, "field 'daySaturday'", CalendarDayView.class);
    target.daySunday = Utils.findRequiredViewAsType(source, R.id.day_sunday, "field 'daySunday'", CalendarDayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCalendarView target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws here
    // instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysContainer = null;
    target.txtCompleteDay = null;
    target.dayMonday = null;
    target.dayTuesday = null;
    target.dayWednesday = null;
    target.dayThursday = null;
    target.dayFriday = null;
    target.daySaturday = null;
    target.daySunday = null;
  }
}
