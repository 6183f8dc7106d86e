// Stand-in for StickyListHeadersListViewWithGestures: a StickyListHeadersAdapter shown in an EnhancedListView, each section's header drawn above its first row (headers scroll with the rows; they are not pinned).
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class StickyListHeadersListViewWithGestures extends FrameLayout {
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListViewWithGestures l, View header, int itemPosition, long headerId,
                           boolean currentlySticky);
    }

    private final EnhancedListView list;
    private StickyListHeadersAdapter adapter;
    private boolean areHeadersSticky = true;
    private boolean drawingListUnderStickyHeader = true;

    public StickyListHeadersListViewWithGestures(Context context) {
        this(context, null);
    }

    public StickyListHeadersListViewWithGestures(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListViewWithGestures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        list = new EnhancedListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EnhancedListView getEnhancedListView() {
        return list;
    }

    public StickyListHeadersAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    public Drawable getDivider() {
        return list.getDivider();
    }

    public void setDivider(Drawable divider) {
        list.setDivider(divider);
    }

    public int getDividerHeight() {
        return list.getDividerHeight();
    }

    public void setDividerHeight(int height) {
        list.setDividerHeight(height);
    }

    public View getEmptyView() {
        return list.getEmptyView();
    }

    public void setEmptyView(View emptyView) {
        list.setEmptyView(emptyView);
    }

    public boolean getAreHeadersSticky() {
        return areHeadersSticky;
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        // The flag is only stored here and changes nothing that is drawn, unlike the library,
        // where it decides whether the top section's header stays pinned while that section's rows
        // scroll under it.
        this.areHeadersSticky = areHeadersSticky;
    }

    public boolean isDrawingListUnderStickyHeader() {
        return drawingListUnderStickyHeader;
    }

    public boolean getDrawingListUnderStickyHeader() {
        return drawingListUnderStickyHeader;
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        // This flag is also only stored, unlike the library, where it decides whether list rows
        // are drawn beneath a pinned header or begin below it.
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
    }

    /**
     * Shows the sticky adapter's items at their own positions and ids; a row that starts a
     * section (first item, or a header id other than the previous item's) carries the header
     * above the item. Rows are built anew each time (never recycled).
     */
    private static final class SectionAdapter implements ListAdapter {
        private final StickyListHeadersAdapter delegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                row.addView(delegate.getHeaderView(position, null, row));
            }
            row.addView(delegate.getView(position, null, row));
            return row;
        }

        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            delegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }
    }
}
