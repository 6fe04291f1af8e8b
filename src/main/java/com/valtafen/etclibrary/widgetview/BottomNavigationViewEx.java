package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.valtafen.etclibrary.R;

/**
 * Material bottom navigation with switches for item shifting and label animation, and selection
 * by position.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: only the selected item shows its label and the items shift toward it; false: every
     * item keeps its label and place.
     */
    public void enableItemShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * false gives the selected and the other labels one text size, so selecting an item does not
     * grow its label.
     */
    public void enableAnimation(boolean enable) {
        if (!enable) {
            setItemTextAppearanceActive(R.style.TextAppearance_AppCompat_Caption);
            setItemTextAppearanceInactive(R.style.TextAppearance_AppCompat_Caption);
        }
    }

    /**
     * Selects the item at this position of the menu, as a tap on it would.
     */
    public void setCurrentItem(int position) {
        setSelectedItemId(getMenu().getItem(position).getItemId());
    }
}
