/*
 * Holds the views of one calendar row, which ButterKnife fills in the constructor, and exposes
 * them through getters that CalendarAdapter uses while binding.
 */
package apploading.android.app.screens.home.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class CalendarItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.calendar_item_icon)
    CircleImageView icon;

    @BindView(R.id.calendar_item_initials)
    TextView initials;

    @BindView(R.id.calendar_item_txt)
    TextView text;

    /**
     * The whole row layout is the click target, and the adapter either sets or clears its
     * listener.
     */
    @BindView(R.id.calendar_item_layout)
    LinearLayout button;

    @BindView(R.id.calendar_item_periodicity)
    TextView calendarItemPeriodicity;

    /**
     * The arrow is made visible only for active forms and is left invisible for expired ones.
     */
    @BindView(R.id.calendar_item_btn)
    TextView calendarItemArrow;

    public CalendarItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getText() {
        return text;
    }

    public TextView getInitials() {
        return initials;
    }

    public LinearLayout getButton() {
        return button;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getPeriodicity() { return calendarItemPeriodicity; }

    public TextView getCalendarItemArrow() { return calendarItemArrow; }
}
