/*
 * Fills the six @BindView fields of CalendarFragment from a root view and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type; unbind sets the
 * same six fields to null and drops its own reference to the fragment.
 */
package apploading.android.app.screens.home.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apploading.android.R;
import apploading.android.widget.CustomCalendarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, using the description string, if the id is
    // missing from source or the view has a different type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomCalendarView.class);
    target.txtCalendarTitle = Utils.findRequiredViewAsType(source, R.id.txt_calendar_title, "field 'txtCalendarTitle'", TextView.class);
    target.txtCalendarDescription = Utils.findRequiredViewAsType(source, R.id.txt_calendar_description, "field 'txtCalendarDescription'", TextView.class);
    target.txtCalendarTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_calendar_title2, "field 'txtCalendarTitle2'", TextView.class);
    target.calendarItemList = Utils.findRequiredViewAsType(source, R.id.calendar_item_list, "field 'calendarItemList'", SuperRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // Unbinding works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer keeps the fragment reachable.
    this.target = null;

    target.calendarView = null;
    target.txtCalendarTitle = null;
    target.txtCalendarDescription = null;
    target.txtCalendarTitle2 = null;
    target.calendarItemList = null;
    target.swipeRefreshLayout = null;
  }
}
