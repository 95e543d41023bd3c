/*
 * Binds a list of form items to calendar rows in a RecyclerView. Each valid item shows its text,
 * then either a remote icon or its first character, then a schedule line. Items whose finish date
 * is still active get a gray schedule line built from literals and dates, plus a debounced click
 * that passes the item id to OnItemClick. Expired items get a red "expired at" label and no click.
 * The list given to the constructor is the one the adapter reads and the one setNewData refills.
 */
package apploading.android.app.screens.home.calendar.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;
import apploading.android.app.event.EventSyncCalendar;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.utils.DateUtils;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.domain.Literals;
import apploading.domain.form.FormItem;

import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarItemViewHolder> {

    /**
     * The very list passed to the constructor, not a copy, so setNewData changes the caller's list
     * in place.
     */
    private List<FormItem> itemList;

    private RequestManager glide;

    private OnItemClick onItemClick;

    private LiteralsDatasource literalsDatasource;

    /**
     * Both colors are resolved once from the context at construction, so binding a row needs no
     * context.
     */
    private int defaultPeriodicityColor;

    private int expiredPeriodicityColor;

    public CalendarAdapter(Context context, RequestManager glide, ArrayList<FormItem> formItems, OnItemClick onItemClick, LiteralsDatasource literalsDatasource) {
        itemList = formItems;
        this.onItemClick = onItemClick;
        this.glide = glide;
        this.literalsDatasource = literalsDatasource;
        defaultPeriodicityColor = ContextCompat.getColor(context, R.color.templateGrayText);
        expiredPeriodicityColor = ContextCompat.getColor(context, R.color.primaryRed);
    }

    @Override
    public CalendarItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_calendar_item, viewGroup, false);
        return new CalendarItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalendarItemViewHolder holder, int position) {
        // Rows are recycled, so any pending icon load and the previous initial are cleared before
        // this item's data is applied.
        glide.clear(holder.getIcon());
        holder.getInitials().setText("");
        // Captured for the click listener, which reads the list again at click time instead of
        // holding on to this item.
        final int current = position;
        FormItem item = itemList.get(current);

        if(item.isValid()) {
            holder.getText().setText(item.getText());

            if (item.isUrlIconValid()) {
                glide.load(Uri.parse(item.getUrlIcon()))
                        .into(holder.getIcon());
            } else {
                // Without a usable icon URL the first character of the text is shown, so the text
                // must be non-empty here.
                String initial = String.valueOf(item.getText().charAt(0));
                holder.getInitials().setText(initial);
            }

            holder.getPeriodicity().setVisibility(View.VISIBLE);

            if (DateUtils.isFormStillActive(item.getFinishDate())) {
                holder.getPeriodicity().setTextColor(defaultPeriodicityColor);

                String duration = getFormattedDuration(
                        item.isRandom(),
                        item.getPeriodicityType(),
                        item.getActivationDate(),
                        item.getFinishDate());

                holder.getPeriodicity().setText(duration);
                holder.getCalendarItemArrow().setVisibility(View.VISIBLE);
                holder.getButton().setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The checks run again on click because the form may have expired, or the
                        // list may have been replaced, since the row was bound.
                        if (itemList.get(current) != null && itemList.get(current).isValid() && DateUtils.isFormStillActive(itemList.get(current).getFinishDate()) && onItemClick != null) {
                            if (itemList.get(current).isValid()) {
                                onItemClick.onItemClick(itemList.get(current).getId());
                            } else {
                                EventBus.getDefault().post(new EventSyncCalendar());
                            }
                        }
                    }
                });
            } else {
                holder.getPeriodicity().setTextColor(expiredPeriodicityColor);
                holder.getPeriodicity().setText(getExpiredLabel(item.getFinishDate()));
                holder.getCalendarItemArrow().setVisibility(View.INVISIBLE);
                // A recycled row may still hold an active form's listener.
                holder.getButton().setOnClickListener(null);
            }
        }
    }

    /**
     * Builds the schedule line from a header chosen by periodicity type, followed by either the
     * random literal or the "from start to end" times, with the first character upper-cased.
     * Weekly and monthly headers use today's date, not the activation date. Example: type
     * "monthly" on the 7th, not random, gives the monthly literal, 7, the from literal, the start
     * time, the to literal and the end time, separated by spaces. An unmatched type leaves the
     * header empty, so the result begins with a space.
     */
    private String getFormattedDuration(boolean isRandom, String type, Date from, Date to) {
        Literals literals = literalsDatasource.load();
        String header = "", requestFrom = literals.schedulePeriodicityFrom, requestTo = literals.schedulePeriodicityTo;

        switch (type) {
            case "diary":
                header = literals.scheduleHeaderDaily;
                break;
            case "weekly":
                String weekDay = new SimpleDateFormat("EEEE").format(new Date());
                header = String.format("%s %s", literals.scheduleHeaderWeekly, weekDay);
                break;
            case "monthly":
                int monthDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                header = String.format("%s %s", literals.scheduleHeaderMonthly, monthDay);
                break;
            // A custom form shows the today literal when its activation date falls on the current
            // day, and otherwise the formatted activation date.
            case "custom":
                Calendar today = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();

                calendar.setTime(from);

                if (DateUtils.isSameDay(today, calendar)) {
                    header = literals.scheduleHeaderToday;
                } else {
                    header = DateUtils.getFormattedDateFromDate(from);
                }
                break;
            // An always-on form returns early and ignores the random flag and both times.
            case "always":
                return getTextInUpperCase(literals.scheduleHeaderAlways);
        }

        String result;
        if (isRandom) {
            result = String.format("%s %s", header, literals.schedulePeriodicityRandom);
        } else {
            result = String.format("%s %s %s %s %s", header, requestFrom, DateUtils.getFormattedTimeFromDate(from), requestTo, DateUtils.getFormattedTimeFromDate(to));
        }
        return getTextInUpperCase(result);
    }

    /**
     * The expired label is the expired-at literal followed by the formatted finish time.
     */
    private String getExpiredLabel(Date date) {
        String finishTime = DateUtils.getFormattedTimeFromDate(date);
        return String.format("%s %s", literalsDatasource.load().scheduleExpiredAt, finishTime);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Replaces the contents of the shared list and redraws every row.
     */
    public void setNewData(List<FormItem> formList) {
        itemList.clear();
        itemList.addAll(formList);
        notifyDataSetChanged();
    }

    /**
     * Upper-cases only the first character and keeps the rest as is, so the input must be
     * non-empty.
     */
    private String getTextInUpperCase(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    public interface OnItemClick {
        void onItemClick(String id);
    }
}
