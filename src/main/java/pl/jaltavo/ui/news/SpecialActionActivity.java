/*
 * Shows a special action's details: a header with a picture, a title and a subtitle above a list
 * of partner headers, promotions and products. show() opens the screen with a type and a slug in
 * the intent extras. onCreate binds the views, adds the header and sets the adapter. Once the
 * service connects, message 110 starts reload unless a response is already stored. A response
 * delivered as message 649 is stored, and both 649 and 650 end in onDataAvailable, which fills the
 * header and the adapter. Tapping a row opens a URL in an external browser.
 */
package pl.jaltavo.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.SpecialActionsAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnerProduct;
import pl.jaltavo.model.OnlinePartnerPromotion;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.SpecialActionDetailsResponse;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.IntentHelper;

import timber.log.Timber;

public class SpecialActionActivity extends BaseFragmentActivity {

    /**
     * Extra keys are the simple class name plus a suffix, e.g.
     * "SpecialActionActivity_EXTRA_ACTION_TYPE".
     */
    public static String EXTRA_ACTION_TYPE = SpecialActionActivity.class.getSimpleName() + "_EXTRA_ACTION_TYPE";
    public static String EXTRA_ACTION_SLUG = SpecialActionActivity.class.getSimpleName() + "_EXTRA_ACTION_SLUG";

    @BindView(android.R.id.list)
    ListView mList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mListSwipeRefreshLayout;

    @BindView(android.R.id.empty)
    SwipeRefreshLayout mEmptyViewSwipeRefreshLayout;

    /**
     * These three views belong to the list header inflated in onCreate, so they are looked up
     * there and not bound by ButterKnife.
     */
    ImageView mTopPicture;

    TextView mActionTitle;

    TextView mActionSubtitle;

    /**
     * Stays null until message 649 stores a response; message 110 checks it to decide whether to
     * reload.
     */
    private SpecialActionDetailsResponse mSpecialActionDetailsResponse;

    private String mActionType;

    private String mActionSlug;

    @Inject
    DataProvider mDataProvider;

    @Inject
    IntentHelper mIntentHelper;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    private SpecialActionsAdapter mAdapter;

    /**
     * Shared by both refresh layouts, so pulling either the list or the empty view calls reload.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mListSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen label joins type and slug with a slash, e.g. type "promo" and slug "summer"
        // give "promo/summer".
        mSolidSwallowTracker.trackDisplayShow("SpecialAction", mActionType + "/" + mActionSlug);
    }

    private void reload() {
        // Both spinners are started because either the list or the empty view may be on screen,
        // depending on whether the list has rows.
        mListSwipeRefreshLayout.setRefreshing(true);
        mEmptyViewSwipeRefreshLayout.setRefreshing(true);

        getPaybackServiceBinder().getCMSAPIGateway().cmsGetSpecialActionDetails(mActionType, mActionSlug);
    }

    @OnItemClick(android.R.id.list)
    void onItemClick(int position) {
        // Position 0 is the header view added in onCreate, so adapter items start at position 1;
        // e.g. a tap at position 3 reads adapter item 2.
        if (position < 1) {
            return;
        }
        Object item = mAdapter.getItem(position - 1); //skip header

        if (item instanceof OnlinePartnerHeader) {
            OnlinePartnerHeader entry = (OnlinePartnerHeader)item;

            String partnerId = entry.getPartnerId();

            PartnersDictionary partnersDictionary = mDataProvider.getPartnersDictionary();

            // A partner id missing from the dictionary gives null, and the tap is then ignored.
            PartnersDictionary.PartnerDescriptor topPartner = partnersDictionary.getPartner(partnerId);
            if (topPartner == null) {
                return;
            }

            mIntentHelper.launchExternalWebBrowser(this, topPartner.getUrl());
        }
        else if (item instanceof OnlinePartnerPromotion) {
            OnlinePartnerPromotion entry = (OnlinePartnerPromotion)item;

            String url = entry.getUrl();

            // A null or empty URL makes the tap do nothing; the same holds for products below.
            if (!TextUtils.isEmpty(url)) {
                mIntentHelper.launchExternalWebBrowser(this, url);
            }
        }
        else if (item instanceof OnlinePartnerProduct) {
            OnlinePartnerProduct entry = (OnlinePartnerProduct)item;

            String url = entry.getUrl();

            if (!TextUtils.isEmpty(url)) {
                mIntentHelper.launchExternalWebBrowser(this, url);
            }
        }
    }

    public static void show(Activity activity, String actionType, String actionSlug) {
        Intent in = new Intent(activity, SpecialActionActivity.class);
        in.putExtra(EXTRA_ACTION_TYPE, actionType);
        in.putExtra(EXTRA_ACTION_SLUG, actionSlug);
        activity.startActivity(in);
        // Runs after startActivity so that the new screen slides in from the right while the
        // current one stays still.
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_action);

        // Must follow setContentView, because the binding looks up the list and the refresh
        // layouts in the window's views.
        ButterKnife.bind(this);

        mActionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);
        mActionSlug = getIntent().getStringExtra(EXTRA_ACTION_SLUG);

        Timber.d("Type: " + mActionType + ", Slug: " + mActionSlug);

        applySwipeRefreshLayoutColorScheme(mListSwipeRefreshLayout);
        applySwipeRefreshLayoutColorScheme(mEmptyViewSwipeRefreshLayout);

        mListSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);
        mEmptyViewSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);

        View headerView = LayoutInflater.from(this).inflate(R.layout.list_item_special_action_details_header, null);

        // The header is added before setAdapter, which ListView on older platform versions
        // requires.
        mList.addHeaderView(headerView);

        mTopPicture = (ImageView)headerView.findViewById(R.id.top_picture);
        mActionTitle = (TextView)headerView.findViewById(R.id.action_title);
        mActionSubtitle = (TextView)headerView.findViewById(R.id.action_subtitle);

        mAdapter = new SpecialActionsAdapter(this);
        mList.setAdapter(mAdapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for the three codes handled here and false for any other code.
        switch (msg.what) {
            case 649: {
                mSpecialActionDetailsResponse = (SpecialActionDetailsResponse)msg.obj;
                onDataAvailable();
                return true;
            }
            case 650: {
                onDataAvailable();
                return true;
            }
            case 110: {
                // Reloads only when no response is stored yet, so a later reconnect does not fetch
                // again.
                if (mSpecialActionDetailsResponse == null) {
                    reload();
                }
                return true;
            }
        }
        return false;
    }

    void onDataAvailable() {
        mListSwipeRefreshLayout.setRefreshing(false);
        mEmptyViewSwipeRefreshLayout.setRefreshing(false);
        mEmptyViewSwipeRefreshLayout.setVisibility(View.VISIBLE);

        // The empty view is set only once a load has finished, so the empty state is not shown
        // during the first load.
        mList.setEmptyView(mEmptyViewSwipeRefreshLayout);

        if (mSpecialActionDetailsResponse != null) {
            // Each header value is applied only when non-empty; otherwise the previous text,
            // visibility or image stays.
            if (!TextUtils.isEmpty(mSpecialActionDetailsResponse.getTitle())) {
                mActionTitle.setText(mSpecialActionDetailsResponse.getTitle());

                updateTitle(mSpecialActionDetailsResponse.getTitle());
            }

            if (!TextUtils.isEmpty(mSpecialActionDetailsResponse.getSubtitle())) {
                mActionSubtitle.setText(mSpecialActionDetailsResponse.getSubtitle());
                mActionSubtitle.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mSpecialActionDetailsResponse.getImageUrl())) {
                Picasso.get().load(mSpecialActionDetailsResponse.getImageUrl()).into(mTopPicture);
            }

            // The adapter is updated only when a response exists; on 650 with no stored response
            // the list stays empty and the empty view shows.
            mAdapter.setData(mSpecialActionDetailsResponse);
        }
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @Override
    protected int getScreenTitleResId() {
        return 0; //title is set from the loaded data
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }
}
