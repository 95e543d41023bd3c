/*
 * Shows one calendar day as a name label and a number label, and restyles only the number label
 * into a default, red, blue, circled or transparent look. Each look sets both its text colour and
 * its background, so the look called last is the one shown.
 */
package apploading.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CalendarDayView extends LinearLayout {

    @BindView(R.id.txt_day_number) TextView txtDayNumber;
    @BindView(R.id.txt_day_name) TextView txtDayName;

    /**
     * Read once in initView for the red and blue looks; the other looks fetch their colours on
     * every call.
     */
    private int whiteColor;
    private int redColor;

    public CalendarDayView(Context context) {
        super(context);
        initView();
    }

    public CalendarDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView(){
        // Inflating into this view must come before binding, since binding finds both labels among
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_calendar_day, this);
        ButterKnife.bind(this);
        whiteColor = getResources().getColor(R.color.primaryWhite);
        redColor = getResources().getColor(R.color.primaryRed);
    }

    public void setName(String text){
        txtDayName.setText(text);
    }

    public void setNumber(String text){
        txtDayNumber.setText(text);
    }


    public void setCalendarDayDefault(){
        txtDayNumber.setTextColor(getResources().getColor(R.color.primaryDarkGray));
        // A null background clears whatever an earlier red, blue, circle or transparent look left
        // behind.
        txtDayNumber.setBackground(null);

    }

    public void setCalendarDayRed(){
        txtDayNumber.setTextColor(whiteColor);
        txtDayNumber.setBackgroundColor(redColor);
    }
    public void setCalendarDayBlue(){
        txtDayNumber.setTextColor(whiteColor);
        txtDayNumber.setBackgroundColor(getResources().getColor(R.color.primaryBlue));
    }

    public void setCalendarDayCircle(){
        txtDayNumber.setTextColor(getResources().getColor(R.color.primaryDarkGray));
        // Unlike the other looks, this sets a drawable rather than a plain colour.
        txtDayNumber.setBackground(getResources().getDrawable(R.drawable.calendar_circle_shape));
    }

    public void setCalendarTransparent(){
        txtDayNumber.setTextColor(getResources().getColor(R.color.primaryWhite));
        txtDayNumber.setBackgroundColor(getResources().getColor(R.color.transparentBlue));
    }

}
