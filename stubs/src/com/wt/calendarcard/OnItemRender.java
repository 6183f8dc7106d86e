// Stand-in for android-calendar-card (OnItemRender): called for every cell built; the cell's child 0 is its day TextView, its tag its CardGridItem.
package com.wt.calendarcard;

import android.view.ViewGroup;

public interface OnItemRender {
    void onRender(ViewGroup v, CardGridItem item);
}
