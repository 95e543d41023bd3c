/*
 * Turns a text question into a date field: tapping the non-editable text opens a date picker
 * dialog, and the chosen date comes back through a callback as dd/MM/yyyy text. A host must hand
 * in a FragmentManager before taps do anything, and may preset the picker's starting date from a
 * stored timestamp string. The nested fragment keeps year, month and day in fields, builds the
 * platform dialog from them and reports only the first date set to it.
 */
package apploading.android.app.screens.template.views;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class QuestionDateView extends QuestionTextView implements QuestionView {

    /**
     * Null until setFragmentManager is called; while null, taps on the field open nothing.
     */
    private FragmentManager fragmentManager;
    private DatePickerFragment.DialogPickerCallback dialogPickerCallback;
    /**
     * Year, zero-based month and day of month, in that order, filled by setDefaultValue; null
     * means the picker opens on today.
     */
    private int[] defaultCalendar;

    public QuestionDateView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, QUESTION_TYPE_SHORT_TEXT, shouldSaveOnDataChanged, realmDatasource);
        initUI();
    }

    private void initUI() {
        setDateInput();
        // The fragment formats the date before calling back, so the field receives finished
        // dd/MM/yyyy text.
        dialogPickerCallback = date -> getEditText().setText(date);
        getEditText().setOnClickListener(v -> showDatePickerCalendar());
    }

    private void showDatePickerCalendar() {
        if (fragmentManager != null) {
            DatePickerFragment datePickerFragment;
            // Only a three-element array counts as a preset; anything else falls back to today's
            // date.
            if (defaultCalendar != null && defaultCalendar.length == 3) {
                datePickerFragment = new DatePickerFragment(defaultCalendar[0], defaultCalendar[1], defaultCalendar[2], dialogPickerCallback);
            } else {
                datePickerFragment = new DatePickerFragment(dialogPickerCallback);
            }
            datePickerFragment.show(fragmentManager, "datePicker");
        }
    }

    private void setDateInput() {
        if (getEditText() == null)
            return;
        getEditText().setRawInputType(5);
        // Not focusable, so a tap reaches the click listener instead of starting text entry.
        getEditText().setFocusable(false);
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The field holds the day/month/year text that the picker writes. Strict parsing rejects
     * out-of-range fields, such as month 13, instead of rolling them over. Trailing text after
     * the pattern still passes. Null or unparsable text counts as invalid.
     */
    public boolean isValidDate() {
        if (getEditText() == null || getEditText().getEditableText() == null)
            return false;

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        df.setLenient(false);
        try {
            df.parse(getEditText().getEditableText().toString().trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * Expects year-month-day, a literal T, then hours:minutes:seconds, read in the calendar's own
     * time zone. The month is stored zero-based, so a March value stores 2. On any failure the
     * stack trace is printed and both the preset and the field text stay as they were. On success
     * the field receives the input string unchanged, not reformatted.
     */
    public void setDefaultValue(String date) {
        if (date == null)
            return;
        try {
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            df.setTimeZone(cal.getTimeZone());
            cal.setTime(df.parse(date));
            defaultCalendar = new int[3];
            defaultCalendar[0] = cal.get(Calendar.YEAR);
            defaultCalendar[1] = cal.get(Calendar.MONTH);
            defaultCalendar[2] = cal.get(Calendar.DAY_OF_MONTH);
            getEditText().setText(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The picker is shown through the constructors that take arguments, hence the lint
     * suppression. Year, month and day live only in fields.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        private int day;
        private int month;
        private int year;
        private DialogPickerCallback callback;
        /**
         * Set after the first onDateSet, so later calls on the same instance are ignored.
         */
        private boolean fired = false;

        /**
         * Used when the system restores the fragment. The restored picker opens on today and has
         * no callback, so a date picked in it is not written back.
         */
        public DatePickerFragment() {
            this(null);
        }

        public DatePickerFragment(DialogPickerCallback callback) {
            this.callback = callback;
            setCancelable(true);
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
        }

        /**
         * The month is zero-based, as Calendar and DatePickerDialog use it.
         */
        public DatePickerFragment(int year, int month, int day, DialogPickerCallback callback) {
            this.callback = callback;
            setCancelable(true);
            this.day = day;
            this.month = month;
            this.year = year;
        }

        /**
         * Builds the dialog from the stored fields, with this fragment as the listener.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {


            // Create the new DatePickerDialog instance with datepicker as listener
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if (!fired) {

                this.year = year;
                this.month = month;
                this.day = day;
                // Only year, month and day are set; the time of day stays at the current time,
                // which the dd/MM/yyyy text leaves out.
                Calendar cal = Calendar.getInstance();
                cal.set(this.year, this.month, this.day);
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String date = df.format(cal.getTime());
                // A fragment made by the no-argument constructor has no callback, so the date is
                // formatted and then dropped.
                if (callback != null)
                    callback.onDateSelected(date);
                fired = true;
            }

        }

        public interface DialogPickerCallback {
            void onDateSelected(String date);
        }
    }
}
