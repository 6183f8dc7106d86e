// Stand-in for ViewPagerIndicator (IconPagerAdapter): an adapter that names an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
