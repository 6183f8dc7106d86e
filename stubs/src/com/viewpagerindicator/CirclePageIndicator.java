// Stand-in for ViewPagerIndicator (CirclePageIndicator), over androidx ViewPager: one circle per page of the pager, filled for the current page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlined = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and colours are fixed here; the library reads them from its attributes.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        filled.setStyle(Paint.Style.FILL);
        filled.setColor(0xFF444444);
        outlined.setStyle(Paint.Style.STROKE);
        outlined.setStrokeWidth(density);
        outlined.setColor(0xFF888888);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        // A pager without an adapter is accepted here and shows no circles, unlike the library,
        // whose setViewPager throws IllegalStateException.
        pager = view;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (pager != null) {
            currentPage = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    /**
     * Empty in this stub, so the filled circle jumps on page selection; in the library it slides
     * with the scroll offset unless snap is set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The number of pages of the pager's adapter; 0 without a pager or adapter. */
    public int getPageCount() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The page drawn filled. */
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float spacing = 3 * radius;
        int width = getPaddingLeft() + getPaddingRight()
                + Math.round(count == 0 ? 0 : 2 * radius + (count - 1) * spacing + 2 * outlined.getStrokeWidth());
        int height = getPaddingTop() + getPaddingBottom() + Math.round(2 * radius + 2 * outlined.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = 3 * radius;
        float span = 2 * radius + (count - 1) * spacing;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - span) / 2 + radius;
        float y = getPaddingTop() + innerHeight / 2;
        for (int page = 0; page < count; page++) {
            canvas.drawCircle(x + page * spacing, y, radius, page == currentPage ? filled : outlined);
        }
    }
}
