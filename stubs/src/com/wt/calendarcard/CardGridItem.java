// Stand-in for android-calendar-card (CardGridItem): one cell of a month card; date and day are null for filler cells.
package com.wt.calendarcard;

import java.util.Calendar;

public class CardGridItem {
    private final Integer dayOfMonth;
    private final Calendar date;

    public CardGridItem(Integer dayOfMonth, Calendar date) {
        this.dayOfMonth = dayOfMonth;
        this.date = date;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public Calendar getDate() {
        return date;
    }
}
