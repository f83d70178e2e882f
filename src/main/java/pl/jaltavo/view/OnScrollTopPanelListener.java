/*
 * Works out the scroll direction of a ListView on each onScroll callback and asks a subclass to
 * hide or show a top panel. Direction comes from comparing the first visible position and the top
 * pixel of its row with the values kept from the previous callback. A signed counter of
 * consecutive direction events sets how long a movement must last before the panel reacts. The
 * counter is reset whenever the scroll state changes.
 */
package pl.jaltavo.view;

import android.widget.AbsListView;
import android.widget.ListView;

public abstract class OnScrollTopPanelListener implements AbsListView.OnScrollListener {

    private int mTabBarHideItemThreshold = 1;
    private int mPreviousFirstVisibleItem = -1;
    private int mPreviousTopRowVerticalPosition = -1;
    private int mScrollingCounter;
    private int mTopRowVerticalPosition;
    private ListView mListView;

    public OnScrollTopPanelListener(int hideItemThreshold, ListView listView) {
        mTabBarHideItemThreshold = hideItemThreshold;
        mListView = listView;
    }

    abstract protected void onHideTopPanel();

    abstract protected void onShowTopPanel(boolean isMostTopPosition);

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Reads the top offset from the list given to the constructor, not from the callback
        // argument; a null or empty list counts as offset 0.
        if (mListView != null && mListView.getChildCount() != 0) {
            mTopRowVerticalPosition = mListView.getChildAt(0).getTop();
        } else {
            mTopRowVerticalPosition = 0;
        }

        // When the same item stays first, a smaller top offset means the content moved up, which
        // counts as scrolling down. On the first callback the previous position is -1, so this is
        // true.
        boolean scrollDown = mPreviousFirstVisibleItem == firstVisibleItem ? (mPreviousTopRowVerticalPosition > mTopRowVerticalPosition) :
                (mPreviousFirstVisibleItem < firstVisibleItem);

        // Counts down events up and up events down, e.g. three up callbacks after a reset give -3.
        mScrollingCounter = scrollDown ? mScrollingCounter + 1 : mScrollingCounter - 1;

        // this condition is true if scroll delta is big or we are going from top
        if ((mPreviousTopRowVerticalPosition != mTopRowVerticalPosition) &&
                ((!scrollDown && mScrollingCounter < -2) || (mTopRowVerticalPosition >= 0))) {
            // The argument is true only when item 0 sits flush at offset 0, which includes an
            // empty list.
            onShowTopPanel(firstVisibleItem == 0 && mTopRowVerticalPosition == 0);
        }

        // Needs the counter at 6 or more, i.e. at least six more down than up callbacks since the
        // last scroll-state change.
        if (firstVisibleItem >= mTabBarHideItemThreshold && scrollDown &&
                mScrollingCounter > 5) {
            onHideTopPanel();
        }

        mPreviousTopRowVerticalPosition = mTopRowVerticalPosition;
        mPreviousFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        mScrollingCounter = 0;
    }

    public int getTopRowVerticalPosition() {
        return mTopRowVerticalPosition;
    }
}
