/*
 * Shows the news list from DataProvider in a ListView. One swipe-refresh layout wraps the list and
 * another wraps the empty view, and both call reloadNews. Reloads go through the bound service's
 * CMS gateway, and the outcome comes back as Handler messages to handleMessage. These set the
 * empty-view text, stop the spinners and give the adapter the current news list. Message 110
 * starts a reload; it is sent once the service connects, or on resume while the adapter is empty
 * and the service is already bound. It reloads only when the network is available and otherwise
 * shows the network-error state.
 */
package pl.jaltavo.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.NewsListAdapter;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.cmsapi.CMSAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

public class NewsListActivity extends BaseFragmentActivity {

    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    DataProvider mDataProvider;
    @Inject
    IntentHelper mIntentHelper;
    @Inject TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @Inject
    SettingsProvider mSettingsProvider;

    @BindView(android.R.id.empty)
    SwipeRefreshLayout mEmptyViewSwipeRefreshLayout;
    @BindView(R.id.empty_news_list_text)
    TextView mEmptyListTextView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mListSwipeRefreshLayout;
    @BindView(android.R.id.list)
    ListView mList;

    private NewsListAdapter mAdapter;

    public static void show(Activity callingActivity) {
        callingActivity.startActivity(getLaunchingIntent(callingActivity));
        makeAnimation(callingActivity, R.anim.fade_in, R.anim.nothing);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing NewsListActivity in the task to the front and
     * closes the activities above it, instead of stacking a second copy.
     */
    public static Intent getLaunchingIntent(Context callingActivity) {
        Intent intent = new Intent(callingActivity, NewsListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            mTrackingManager.sendEvent(this, "NewsScreenEntered");
        }

        setContentView(R.layout.activity_news_list);
        // Must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);

        applySwipeRefreshLayoutColorScheme(mListSwipeRefreshLayout);
        applySwipeRefreshLayoutColorScheme(mEmptyViewSwipeRefreshLayout);

        mListSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);
        mEmptyViewSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);

        mAdapter = new NewsListAdapter(this, mDataProvider, mIntentHelper);
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mListSwipeRefreshLayout.setRefreshing(false);
    }

    private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadNews();
        }
    };

    @Override
    protected int getScreenTitleResId() {
        return R.string.title_news;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTrackingManager.sendEvent(this, "NewsListScreenShow");
        mSolidSwallowTracker.trackDisplayShow("NewsList");

        // An empty adapter asks for a reload through message 110 if the service is bound; if it is
        // not yet bound, onAfterServiceConnected sends the same message later. A non-empty adapter
        // is just redrawn.
        if (mAdapter != null) {
            if (mAdapter.isEmpty()) {
                if (isServiceBound()) {
                    sendMessage(110);
                }
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnItemClick(android.R.id.list)
    void onItemClick(int position) {
        // Assumes every adapter item is a NewsHeader, as the cast requires.
        NewsHeader news = (NewsHeader) mAdapter.getItem(position);
        mTrackingManager.sendEvent(this, "NewsListScreenNewsClick", news.getNewsKey());
        NewsListAdapter.handleNewsItemClick(this, news, mDataProvider, mIntentHelper);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Messages are left unhandled, returning false, until isAfterOnStart reports true.
        if (!isAfterOnStart()) {
            return false;
        }

        switch (msg.what) {
            // Consumed in both branches, but the service error is shown only when DataProvider
            // reports that news is available.
            case 10001:
                if (mDataProvider.areNewsAvailable()) {
                    handleServiceErrorMessage(this, msg);
                    return true;
                }
                return true;

            // Shows the no-news text, then checks whether a forced update is needed.
            case 637:
                onNewsAvailable(false);
                showForceUpdateScreenIfNeeded();
                return true;

            // Treated as a network error, so the empty view gets the network-error message.
            case 640:
                onNewsAvailable(true);
                return true;

            case 110:
                if (mDeviceInfo.isNetworkAvailable()) {
                    reloadNews();
                } else {
                    onNewsAvailable(true);
                }
                return true;
        }
        return false;
    }

    /**
     * Turns on both spinners because either the list or the empty view may be the one visible;
     * onNewsAvailable turns them off again. Needs the service binder to be available.
     */
    private void reloadNews() {
        mListSwipeRefreshLayout.setRefreshing(true);
        mEmptyViewSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getCMSAPIGateway().cmsGetNewsConfigAndNewsletters();
    }

    private void onNewsAvailable(boolean byNetworkError) {
        mListSwipeRefreshLayout.setRefreshing(false);

        if (byNetworkError) {
            String messageNetworkError = ErrorsDictionary.getMessage(this, PaybackService.APIType.CMSAPI.name(),
                    CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters.name(),
                    "$NETWORK", mDataProvider, mTrackingManager);
            mEmptyListTextView.setText(messageNetworkError);
        } else {
            mEmptyListTextView.setText(R.string.newslist_activity_no_news);
        }

        mEmptyViewSwipeRefreshLayout.setRefreshing(false);
        mEmptyViewSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // The ListView shows this view only while the adapter is empty.
        mList.setEmptyView(mEmptyViewSwipeRefreshLayout);

        // Stores the visit time in milliseconds each time a result is shown, including after a
        // network error.
        mSettingsProvider.putLong(SettingsProvider.Keys.LastNewsfeedVisitTimestamp, System.currentTimeMillis());
        // The list always comes from DataProvider, so after a network error any news it already
        // holds is still displayed.
        mAdapter.setData(mDataProvider.getNewsList());
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }
}
