// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation): a horizontal bar of tabs,
// each an icon with an optional title, tinted with the accent colour when selected and the
// inactive colour otherwise. Tapping a tab or setCurrentItem tells the listener, with wasSelected
// true when the tab was already current (tab 0 is current at first, as in the original).
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private TitleState titleState = TitleState.ALWAYS_SHOW;

    public AHBottomNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        int position = items.size() - 1;
        tab.setOnClickListener(v -> setCurrentItem(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    /**
     * A listener answering false keeps the current tab.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (listener != null && !listener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * The bar does not hide on scroll here.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    /**
     * Icons are always tinted here.
     */
    public void setForceTint(boolean forceTint) {
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    /**
     * Items carry no colours of their own here, so the bar keeps its default background.
     */
    public void setColored(boolean colored) {
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            TextView tab = (TextView) getChildAt(i);
            int color = i == currentItem ? accentColor : inactiveColor;
            Drawable icon = ContextCompat.getDrawable(getContext(), item.drawableRes).mutate();
            icon.setTint(color);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tab.setText(titleState == TitleState.ALWAYS_HIDE ? null : item.title);
            tab.setTextColor(color);
            tab.setSelected(i == currentItem);
        }
    }
}
