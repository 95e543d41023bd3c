/*
 * Wires a CalendarItemViewHolder to its row. The constructor looks up each of the six views by id
 * in the source view and assigns it to the holder's package-visible field. unbind nulls those
 * fields again.
 */
package apploading.android.app.screens.home.calendar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CalendarItemViewHolder_ViewBinding implements Unbinder {
  private CalendarItemViewHolder target;

  @UiThread
  public CalendarItemViewHolder_ViewBinding(CalendarItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, and the
    // quoted string names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.calendar_item_icon, "field 'icon'", CircleImageView.class);
    target.initials = Utils.findRequiredViewAsType(source, R.id.calendar_item_initials, "field 'initials'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.calendar_item_txt, "field 'text'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.calendar_item_layout, "field 'button'", LinearLayout.class);
    target.calendarItemPeriodicity = Utils.findRequiredViewAsType(source, R.id.calendar_item_periodicity, "field 'calendarItemPeriodicity'", TextView.class);
    target.calendarItemArrow = Utils.findRequiredViewAsType(source, R.id.calendar_item_btn, "field 'calendarItemArrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarItemViewHolder target = this.target;
    // A second unbind call throws, because the first call clears the target reference before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.initials = null;
    target.text = null;
    target.button = null;
    target.calendarItemPeriodicity = null;
    target.calendarItemArrow = null;
  }
}
