/*
 * Supplies a spinner's views from a list of strings: the closed field shows one string, and the
 * dropdown rows alternate white and light blue backgrounds. The row at the remembered selected
 * position is drawn with dark gray text on the selected-item background. Colors are resolved once
 * in the constructor and reused by both view methods, and setSelectedPosition moves the highlight
 * and triggers a redraw.
 */
package apploading.android.app.screens.template.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apploading.android.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter {
    private List<String> list;
    private LayoutInflater layoutInflater;
    private int colorWhite, colorLightBlue, transparentBlue, darkGray;
    private int selectedPosition;

    @SuppressWarnings("unchecked")
    public CustomSpinnerAdapter(Activity context, int resource, List<String> list, int selectedPosition) {
        // The list is not passed to super, so ArrayAdapter's own item storage stays empty;
        // getCount and both view methods read the list field instead.
        super (context, resource);
        this.list = list;
        layoutInflater = context.getLayoutInflater ();
        // All four colors are looked up once here, so building rows needs no resource lookups.
        colorWhite = getContext ().getResources ().getColor (R.color.primaryWhite);
        colorLightBlue = getContext ().getResources ().getColor (R.color.lightBlue);
        transparentBlue = getContext ().getResources ().getColor (R.color.spinnerSelectedItemBackGround);
        darkGray = getContext ().getResources ().getColor (R.color.primaryDarkGray);
        this.selectedPosition = selectedPosition;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        String option = list.get(position);

        view = layoutInflater.inflate (R.layout.custom_spinner_item, null, true);
        TextView textView = view.findViewById (android.R.id.text1);

        textView.setText (option);
        // In the closed field, every item except position 0 gets the selected style; index 0 keeps
        // the layout's default colors.
        if(position != 0) setItemAsSelected(textView);

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        String option = list.get(position);

        view = layoutInflater.inflate (R.layout.custom_spinner_dropdown_item, null, true);
        TextView textView = view.findViewById (android.R.id.text1);

        textView.setText (option);
        // Even positions get white and odd positions light blue, so positions 0, 2 and 4 are white
        // and 1 and 3 are light blue.
        if (position % 2 == 0) {
            //Set alternate background color
            textView.setBackgroundColor (colorWhite);
        } else {
            textView.setBackgroundColor (colorLightBlue);
        }
        // This runs after the alternating background, so the highlight overrides it; position 0 is
        // never highlighted, even when selectedPosition is 0.
        if(position == selectedPosition && position != 0){
            setItemAsSelected(textView);
        }
        return view;
    }

    /**
     * Sets both the text and background colors, replacing whatever background the caller set
     * before.
     */
    private void setItemAsSelected(TextView textView){
        textView.setTextColor(darkGray);
        textView.setBackgroundColor (transparentBlue);
    }

    @Override
    public int getCount() {
        return list.size ();
    }

    public void setSelectedPosition(int item) {
        //Set the current selected item here with the new selected item
        this.selectedPosition = item;
        // Forces the rows to be rebuilt so the dropdown shows the new highlight.
        notifyDataSetChanged();
    }
}
