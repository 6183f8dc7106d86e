// Stand-in for android-calendar-card (OnCellItemClick): called when a cell that has a date is tapped.
package com.wt.calendarcard;

import android.view.View;

public interface OnCellItemClick {
    void onCellClick(View v, CardGridItem item);
}
