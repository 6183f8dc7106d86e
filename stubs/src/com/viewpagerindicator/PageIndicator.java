// Stand-in for ViewPagerIndicator (PageIndicator), over androidx ViewPager: a view that follows a pager's pages.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void notifyDataSetChanged();
}
