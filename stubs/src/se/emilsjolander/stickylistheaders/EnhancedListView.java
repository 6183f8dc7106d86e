// Stand-in for EnhancedListView (the swipe-to-dismiss list of StickyListHeadersListViewWithGestures): a row swiped past half the list's width in the allowed direction is dismissed through the dismiss callback; delete(position) does the same from code.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class EnhancedListView extends ListView {
    /**
     * onDismiss returns void here; in the library it returns an Undoable used for undo.
     */
    public interface OnDismissCallback {
        void onDismiss(EnhancedListView listView, int position);
    }

    public enum SwipeDirection {
        BOTH, START, END
    }

    private final int touchSlop;
    private OnDismissCallback dismissCallback;
    private boolean swipeEnabled;
    private SwipeDirection swipeDirection = SwipeDirection.BOTH;
    private int swipingLayoutId;

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View swipedView;
    private boolean swiping;

    public EnhancedListView(Context context) {
        this(context, null);
    }

    public EnhancedListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public EnhancedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Enabling without a dismiss callback is accepted here and leaves touches to ListView, unlike
     * the library, which throws IllegalStateException.
     */
    public void enableSwipeToDismiss() {
        swipeEnabled = true;
    }

    public void setSwipeDirection(SwipeDirection swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /** Id of the view inside a row that moves with the finger; without one the whole row moves. */
    public void setSwipingLayout(int swipingLayoutId) {
        this.swipingLayoutId = swipingLayoutId;
    }

    /** Dismisses the item at this adapter position, as a completed swipe does. */
    public void delete(int position) {
        // Calls the callback at once, with no animation or undo, and does nothing without a
        // callback, where the library throws.
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this, position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || dismissCallback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swipedView = swipeTarget(downPosition);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipedView == null) {
                    break;
                }
                float dx = event.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && allowed(dx)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    swipedView.setTranslationX(allowed(dx) ? dx : 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float distance = event.getX() - downX;
                    // Only the distance counts here; the library also dismisses on a fast fling.
                    boolean dismissed = event.getActionMasked() == MotionEvent.ACTION_UP
                            && allowed(distance) && Math.abs(distance) > getWidth() / 2f;
                    int position = downPosition - getHeaderViewsCount();
                    swipedView.setTranslationX(0);
                    swipedView = null;
                    swiping = false;
                    if (dismissed) {
                        delete(position);
                    }
                    return true;
                }
                swipedView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private View swipeTarget(int position) {
        if (position == INVALID_POSITION || position < getHeaderViewsCount()) {
            return null;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return null;
        }
        View inner = swipingLayoutId == 0 ? null : row.findViewById(swipingLayoutId);
        return inner != null ? inner : row;
    }

    private boolean allowed(float dx) {
        if (dx == 0 || swipeDirection == SwipeDirection.BOTH) {
            return dx != 0;
        }
        boolean towardStart = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? dx > 0 : dx < 0;
        return swipeDirection == SwipeDirection.START ? towardStart : !towardStart;
    }
}
