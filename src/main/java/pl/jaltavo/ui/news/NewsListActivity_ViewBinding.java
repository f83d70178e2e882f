/*
 * Binds NewsListActivity's list, its two swipe-refresh layouts and its empty-list text view to
 * views found under a root view, and sends list item clicks to the activity's onItemClick with the
 * clicked position. All binding happens in the constructor. unbind clears the activity's fields
 * and the click listener, and a second call throws.
 */
package pl.jaltavo.ui.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    /**
     * Keeps the list view so that unbind can detach the click listener after the activity's mList
     * field has been set to null.
     */
    private View  listClickView;

    @UiThread
    public NewsListActivity_ViewBinding(NewsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, android.R.id.list, "field 'mList' and method 'onItemClick'");
        target.mList = Utils.castView(view, android.R.id.list, "field 'mList'", ListView.class);
        listClickView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the parent view, the row view and the row id are
                // dropped.
                target.onItemClick(p2);
            }
        });
        target.mListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mListSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyViewSwipeRefreshLayout = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyViewSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyListTextView = Utils.findRequiredViewAsType(source, R.id.empty_news_list_text, "field 'mEmptyListTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListActivity target = this.target;
        // A null target means unbind has already run, so the bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mListSwipeRefreshLayout = null;
        target.mEmptyViewSwipeRefreshLayout = null;
        target.mEmptyListTextView = null;

        ((AdapterView<?>)listClickView).setOnItemClickListener(null);
        listClickView = null;
    }
}
