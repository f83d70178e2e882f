/*
 * Binds SpecialActionActivity's list and its two swipe-refresh layouts to views found under a root
 * view, and sends list item clicks to the activity's onItemClick with the clicked position. No
 * empty-text view is bound here, and the header views are looked up by the activity itself. unbind
 * sets the fields to null and detaches the click listener, and a second call throws.
 */
package pl.jaltavo.ui.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class SpecialActionActivity_ViewBinding implements Unbinder {
    private SpecialActionActivity target;

    private View  listClickView;

    @UiThread
    public SpecialActionActivity_ViewBinding(SpecialActionActivity target) {
        // The window's decor view is the root, so the content view must be set before this runs or
        // the required views will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialActionActivity_ViewBinding(final SpecialActionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, android.R.id.list, "field 'mList' and method 'onItemClick'");
        target.mList = Utils.castView(view, android.R.id.list, "field 'mList'", ListView.class);

        listClickView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The position counts the header row, which onItemClick skips by subtracting one.
                target.onItemClick(p2);
            }
        });

        target.mListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mListSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyViewSwipeRefreshLayout = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyViewSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialActionActivity target = this.target;
        // A null target means unbind has already run, so the bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mListSwipeRefreshLayout = null;
        target.mEmptyViewSwipeRefreshLayout = null;

        ((AdapterView<?>)listClickView).setOnItemClickListener(null);
        listClickView = null;
    }
}
