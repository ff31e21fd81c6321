/*
 * Builds one equal-width item per title, each an icon above a text. It marks one index as selected
 * by switching that item to its selected icon and colour. A tap changes the selection and also
 * tells the listener; a pager page change changes it without telling the listener. The index is
 * kept across setupItems, so a rebuild keeps the current item.
 */
package com.smart.cleaner.app.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tool.fast.smart.cleaner.R;

/** The main screen's bottom bar: one item (icon and title) per page, following the pager. */
public class BottomNavigationBar extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Indexed like the titles passed to setupItems, and both arrays must be at least that long or
     * setSelectedItem fails.
     */
    private int[] icons;
    private int[] selectedIcons;
    private int selectedIndex;
    private OnItemSelectedListener listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupItems(int[] titles, int[] icons, int[] selectedIcons) {
        this.icons = icons;
        this.selectedIcons = selectedIcons;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // Zero height with weight 1 lets the icon take the space left above the title.
            item.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            item.addView(title);
            final int index = i;
            item.setOnClickListener(v -> {
                setSelectedItem(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the stored index so the new items get their icons and colours. Before any
        // selection this is item 0.
        setSelectedItem(selectedIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * There is no range check: an index outside the items leaves every item unselected.
     */
    public void setSelectedItem(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            item.setSelected(selected);
            ((ImageView) item.getChildAt(0)).setImageResource(selected ? selectedIcons[i] : icons[i]);
            ((TextView) item.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.start_tab_selected : R.color.start_tab));
        }
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    @Override
    public void onPageSelected(int position) {
        setSelectedItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
