// Stand-in for android-calendar-card (CustomCardPagerAdapter): one month card per Calendar, a header with year/month steps and title, a week-day row and a grid of day cells.
package com.wt.calendarcard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Builds each month card when the pager instantiates a position: step buttons around a title, a
 * week-day row ordered from the Calendar's first day of week, then a grid of day cells. The grid
 * starts with as many blank cells as day 1's weekday lies past the first day of week; for a month
 * beginning on Wednesday with Sunday first, the offset is (4 - 1 + 7) % 7 = 3, and 31 days need (3
 * + 31 + 6) / 7 = 5 rows. Blank cells carry a CardGridItem with null day and date and get no click
 * listener, while onItemRender sees every cell.
 */
public class CustomCardPagerAdapter extends PagerAdapter {
    private static final int DAYS_IN_WEEK = 7;

    private final Context context;
    private final ArrayList<Calendar> months;
    private final OnItemRender onItemRender;
    private final OnCellItemClick onCellItemClick;
    private final View.OnClickListener nextMonth;
    private final View.OnClickListener pastMonth;
    private final View.OnClickListener nextYear;
    private final View.OnClickListener pastYear;
    private final View.OnClickListener cardTitle;

    public CustomCardPagerAdapter(Context context, ArrayList<Calendar> months, OnItemRender onItemRender,
                                  OnCellItemClick onCellItemClick, View.OnClickListener nextMonth,
                                  View.OnClickListener pastMonth, View.OnClickListener nextYear,
                                  View.OnClickListener pastYear, View.OnClickListener cardTitle) {
        this.context = context;
        this.months = months == null ? new ArrayList<>() : months;
        this.onItemRender = onItemRender;
        this.onCellItemClick = onCellItemClick;
        this.nextMonth = nextMonth;
        this.pastMonth = pastMonth;
        this.nextYear = nextYear;
        this.pastYear = pastYear;
        this.cardTitle = cardTitle;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View card = buildCard(months.get(position));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Every card is rebuilt on notifyDataSetChanged, so cells are rendered again with new data. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private View buildCard(Calendar month) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.addView(buildHeader(month), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(buildWeekDays(month), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int offset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (offset + days + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < DAYS_IN_WEEK; column++) {
                int day = row * DAYS_IN_WEEK + column - offset + 1;
                CardGridItem item;
                if (day >= 1 && day <= days) {
                    Calendar date = (Calendar) first.clone();
                    date.set(Calendar.DAY_OF_MONTH, day);
                    item = new CardGridItem(day, date);
                } else {
                    item = new CardGridItem(null, null);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                params.setMargins(1, 1, 1, 1);
                week.addView(buildCell(item), params);
            }
            card.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return card;
    }

    private View buildHeader(Calendar month) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(headerButton("«", pastYear));
        header.addView(headerButton("‹", pastMonth));
        TextView title = headerButton(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), cardTitle);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(headerButton("›", nextMonth));
        header.addView(headerButton("»", nextYear));
        return header;
    }

    private TextView headerButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        return button;
    }

    private View buildWeekDays(Calendar month) {
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(LinearLayout.HORIZONTAL);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            int dayOfWeek = (month.getFirstDayOfWeek() - 1 + i) % DAYS_IN_WEEK + 1;
            TextView name = new TextView(context);
            name.setText(names[dayOfWeek]);
            name.setGravity(Gravity.CENTER);
            week.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return week;
    }

    private View buildCell(CardGridItem item) {
        FrameLayout cell = new FrameLayout(context);
        TextView day = new TextView(context);
        day.setGravity(Gravity.CENTER);
        day.setText(item.getDayOfMonth() == null ? "" : String.valueOf(item.getDayOfMonth()));
        cell.addView(day, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setTag(item);
        if (item.getDate() != null && onCellItemClick != null) {
            cell.setOnClickListener(v -> onCellItemClick.onCellClick(v, item));
        }
        if (onItemRender != null) {
            onItemRender.onRender(cell, item);
        }
        return cell;
    }
}
