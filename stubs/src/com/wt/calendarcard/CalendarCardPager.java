// Stand-in for android-calendar-card (CalendarCardPager): the ViewPager that shows the month cards of a CustomCardPagerAdapter.
package com.wt.calendarcard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CalendarCardPager extends ViewPager {
    public CalendarCardPager(Context context) {
        super(context);
    }

    public CalendarCardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
