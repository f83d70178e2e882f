/*
 * Shows the list of online partners and the filters that narrow it. A pull to refresh or a
 * category change calls reloadOnlinePartners, which sends a request to the CMS gateway. When the
 * response reaches handleMessage, onOnlinePartnersLoaded stores the partner list and banner, and
 * prepareContent sorts and filters that list into the adapter. The category, favourites,
 * mobile-friendly and super-shop filters live in fields that are saved and restored across
 * recreation. Views are bound in onCreateView and unbound in onDestroyView, and the banner view is
 * paused and resumed with the fragment.
 */
package pl.jaltavo.ui.partners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.OnlinePartnersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnersBanner;
import pl.jaltavo.model.OnlinePartnersCategories;
import pl.jaltavo.model.OnlinePartnersResponse;
import pl.jaltavo.ui.BaseFragment;
import pl.jaltavo.util.FontUtils;

import timber.log.Timber;

public class OnlinePartnersFragment extends BaseFragment {

    /**
     * Argument key for a preselected category id; the class's simple name is the prefix.
     */
    public static final String ARG_CATEGORY_FILTER = OnlinePartnersFragment.class.getSimpleName() + "_ARG_CATEGORY_FILTER";

    private static String STATE_FILTER_TO_MOBILE_FRIENDLY = "STATE_FILTER_TO_MOBILE_FRIENDLY";
    private static String STATE_FILTER_TO_SUPER_SHOPS = "STATE_FILTER_TO_SUPER_SHOPS";
    private static String STATE_FILTER_TO_CATEGORY = "STATE_FILTER_TO_CATEGORY";
    private static String STATE_FILTER_TO_FAVORITES = "STATE_FILTER_TO_FAVORITES";

    @Inject
    DataProvider mDataProvider;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(android.R.id.list)
    ListView mListView;

    @BindView(android.R.id.empty)
    TextView mEmptyListText;

    @BindView(R.id.category_name)
    TextView mCategoryName;

    @BindView(R.id.category_box)
    ViewGroup mCategoryBox;

    private Unbinder mUnbinder;

    /**
     * Starts on, so the first display hides non-favourite partners that are not mobile friendly
     * until the filter is cleared.
     */
    private boolean mFilterToMobileFriendly = true;
    private boolean mFilterToSuperShops;
    private String mCategoryIdFilter;
    private boolean mFilterToFavorites;

    private OnlinePartnersAdapter mPartnersAdapter;

    /**
     * Passed to the adapter. It clears the mobile-friendly and super-shop filters and re-filters
     * the list already loaded, without a new request; the category and favourites filters stay as
     * they are.
     */
    private View.OnClickListener mShowAllButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mFilterToSuperShops = false;
            mFilterToMobileFriendly = false;
            prepareContent();
        }
    };

    /**
     * Null means no banner; an empty banner list from a response is turned into null.
     */
    private List<OnlinePartnersBanner> mBannerData;
    private OnlinePartnersBannerView mBannerView;
    /**
     * Unfiltered partner list from the last response; prepareContent always filters again from
     * this list.
     */
    private List<OnlinePartnerHeader> mAllOnlinePartners;

    public OnlinePartnersFragment() {
    }

    public static OnlinePartnersFragment newInstance(String partnerShopId) {
        OnlinePartnersFragment fragment = new OnlinePartnersFragment();

        Bundle args = new Bundle();
        // A null or empty id leaves the key out, so onCreate reads null and no category filter
        // applies.
        if (!TextUtils.isEmpty(partnerShopId)) {
            args.putString(ARG_CATEGORY_FILTER, partnerShopId);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state takes priority over the arguments; the mobile-friendly default of true
        // matches the field initializer.
        if (savedInstanceState != null) {
            mCategoryIdFilter = savedInstanceState.getString(STATE_FILTER_TO_CATEGORY);
            mFilterToMobileFriendly = savedInstanceState.getBoolean(STATE_FILTER_TO_MOBILE_FRIENDLY, true);
            mFilterToSuperShops = savedInstanceState.getBoolean(STATE_FILTER_TO_SUPER_SHOPS, false);
            mFilterToFavorites = savedInstanceState.getBoolean(STATE_FILTER_TO_FAVORITES, false);
        } else {
            // pre-selected category from arguments
            mCategoryIdFilter = getArguments().getString(ARG_CATEGORY_FILTER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_FILTER_TO_CATEGORY, mCategoryIdFilter);
        outState.putBoolean(STATE_FILTER_TO_MOBILE_FRIENDLY, mFilterToMobileFriendly);
        outState.putBoolean(STATE_FILTER_TO_SUPER_SHOPS, mFilterToSuperShops);
        outState.putBoolean(STATE_FILTER_TO_FAVORITES, mFilterToFavorites);
        super.onSaveInstanceState(outState);
    }

    /**
     * Setup listview with initial adapter and refresh listener.
     */
    private void initListView() {
        // The adapter must exist before any data arrives, because onOnlinePartnersLoaded and
        // prepareContent use it; onCreateView calls this before anything can load.
        mPartnersAdapter = new OnlinePartnersAdapter(getActivity(), mShowAllButtonClickListener, mDataProvider);
        mListView.setAdapter(mPartnersAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadOnlinePartners();
            }
        });

        // No empty view until prepareContent finds the list empty, so the empty text stays hidden
        // while loading.
        mListView.setEmptyView(null);
    }

    /**
     * Invoke cms request for online partners list
     */
    private void reloadOnlinePartners() {
        // Disabling the swipe stops a second pull from sending another request; the success path
        // and the failure branch in handleMessage both turn it back on.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setEnabled(false);
        mListView.setEmptyView(null);

        // This call returns nothing; the list changes only when handleMessage passes the response
        // on to onOnlinePartnersLoaded.
        getBaseActivity().getPaybackServiceBinder().getCMSAPIGateway().cmsGetOnlinePartners(mCategoryIdFilter);
    }

    /**
     * Handler for online partners response
     */
    private void onOnlinePartnersLoaded(OnlinePartnersResponse onlinePartnersResponse) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        mAllOnlinePartners = onlinePartnersResponse.getPartners();

        // The banner is rebuilt only when its content differs by equals from the held list; while
        // mBannerData is null, this block runs on every load.
        if (mBannerData == null || !mBannerData.equals(onlinePartnersResponse.getBanner())) {
            mBannerData = onlinePartnersResponse.getBanner();

            if (mBannerData == null || mBannerData.size() == 0) {
                mBannerData = null;
            }

            // The banner has gone away, so the old view is paused and dropped, and a fresh adapter
            // without a banner replaces the old one.
            if (mBannerData == null && mBannerView != null) {
                mBannerView.pause();
                mBannerView = null;
                mPartnersAdapter = new OnlinePartnersAdapter(getActivity(), mShowAllButtonClickListener, mDataProvider);
                mListView.setAdapter(mPartnersAdapter);
            }

            // Each changed, non-empty banner list gets a newly built banner view.
            if (mBannerData != null) {
                mBannerView = new OnlinePartnersBannerView(getActivity(), getChildFragmentManager());
                mBannerView.setOnBannerSwipeStateChange(new OnlinePartnersBannerView.OnBannerSwipeStateChange() {
                    @Override
                    public void onBannerSwipeStateChange(boolean enabled) {
                        // While the banner is being swiped, the refresh gesture and the list are
                        // disabled so they don't take the touch.
                        mSwipeRefreshLayout.setEnabled(enabled);
                        mListView.setEnabled(enabled);
                    }
                });
                // Marks the view as having transient state, so the ListView keeps it rather than
                // recycling it for other rows.
                mBannerView.setHasTransientState(true);

                mPartnersAdapter.setBanner(mBannerView, onlinePartnersResponse.getBanner());
            }
        }

        // Filtering runs on every load, even when the banner is unchanged.
        prepareContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBannerView != null) {
            // The banner is told it is on screen only when the list is scrolled to its first row.
            mBannerView.setVisibleOnList(mListView.getFirstVisiblePosition() == 0);
            mBannerView.resume();
        }

        if (mPartnersAdapter != null) {
            mPartnersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the fragment is not resumed return false and are not handled
        // here.
        if (!isResumed()) {
            return false;
        }

        switch (msg.what) {
            case 645: {
                // This message's obj carries the OnlinePartnersResponse.
                onOnlinePartnersLoaded((OnlinePartnersResponse) msg.obj);
                return true;
            }

            case 646: {
                // Ends the refresh state and leaves the current list as it is.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mListView.setEmptyView(null);
                return true;
            }

            case 10001: {
                getBaseActivity().handleServiceErrorMessage(getBaseActivity(), msg);
                return true;
            }

            case 110: {
                // Requests the categories again and reloads the partners with the current category
                // filter.
                getBaseActivity().getPaybackServiceBinder().getCMSAPIGateway().cmsGetOnlinePartnersCategories();
                reloadOnlinePartners();
                return true;
            }
        }

        return false;
    }

    public void showSuperShops() {
        // Re-filters the loaded list locally; no request is sent.
        mFilterToSuperShops = true;
        prepareContent();
    }

    /**
     * Filter and order partners
     */
    private void prepareContent() {
        // Result order is: new, shop of the month, mobile-friendly favourites, other favourites,
        // mobile-friendly non-favourites, then the remaining non-favourites only when the
        // mobile-friendly filter is off.
        List<OnlinePartnerHeader> partnerHeaders = new ArrayList<>();

        // These flags record whether an active filter hid at least one partner; they decide the
        // second argument passed to setPartners.
        boolean superShopFilterHasElementsForFilter = false;
        boolean mobileFriendlyFilterHasElementsForFilter = false;

        if (mAllOnlinePartners != null) {
            List<OnlinePartnerHeader> newOnlinePartners = new ArrayList<>();
            List<OnlinePartnerHeader> newOfMonthOnlinePartners = new ArrayList<>();
            List<OnlinePartnerHeader> favouritesOnlinePartnersMobileFriendly = new ArrayList<>();
            List<OnlinePartnerHeader> favouritesNotMobileFriendlyOnlinePartners = new ArrayList<>();
            List<OnlinePartnerHeader> notFavouritesOnlinePartnersMobileFriendly = new ArrayList<>();
            List<OnlinePartnerHeader> notFavouritesOnlinePartnersNotMobileFriendly = new ArrayList<>();

            for (OnlinePartnerHeader onlinePartner : mAllOnlinePartners) {
                // Partners without an id, or missing from the partners dictionary, are dropped and
                // logged.
                if (onlinePartner.getPartnerId() != null && mDataProvider.getPartnersDictionary().getPartner(onlinePartner.getPartnerId()) != null) {
                    if (mFilterToSuperShops && !onlinePartner.isSuperShop()) {
                        superShopFilterHasElementsForFilter = true;
                        continue;
                    }
                    // The favourites filter skips partners without setting either flag.
                    if (mFilterToFavorites && !mDataProvider.isOnlinePartnerFavourite(onlinePartner.getPartnerId())) {
                        continue;
                    }

                    // Each partner goes into the first bucket it matches; a partner that is both
                    // new and not mobile friendly lands in the new bucket and is shown even with
                    // the mobile-friendly filter on.
                    if (mDataProvider.isOnlinePartnerNew(onlinePartner.getPartnerId())) {
                        newOnlinePartners.add(onlinePartner);
                    } else if (onlinePartner.isShopOfMonth()) {
                        newOfMonthOnlinePartners.add(onlinePartner);
                    } else if (mDataProvider.isOnlinePartnerFavourite(onlinePartner.getPartnerId())) {
                        if (onlinePartner.isMobileFriendly()) {
                            favouritesOnlinePartnersMobileFriendly.add(onlinePartner);
                        } else {
                            favouritesNotMobileFriendlyOnlinePartners.add(onlinePartner);
                        }
                    } else {
                        if (onlinePartner.isMobileFriendly()) {
                            notFavouritesOnlinePartnersMobileFriendly.add(onlinePartner);
                        } else {
                            notFavouritesOnlinePartnersNotMobileFriendly.add(onlinePartner);
                            // Only non-favourite partners that are not mobile friendly count as
                            // hidden by the mobile-friendly filter.
                            mobileFriendlyFilterHasElementsForFilter = true;
                        }
                    }
                } else {
                    Timber.d("Partner: " + onlinePartner.getPartnerId() + " is not available in dictionary.");
                }
            }

            partnerHeaders.addAll(newOnlinePartners);
            partnerHeaders.addAll(newOfMonthOnlinePartners);
            partnerHeaders.addAll(favouritesOnlinePartnersMobileFriendly);
            partnerHeaders.addAll(favouritesNotMobileFriendlyOnlinePartners);
            partnerHeaders.addAll(notFavouritesOnlinePartnersMobileFriendly);

            // The mobile-friendly filter removes only this last bucket; favourites that are not
            // mobile friendly are still listed.
            if (!mFilterToMobileFriendly) {
                partnerHeaders.addAll(notFavouritesOnlinePartnersNotMobileFriendly);
            }

            //reset filtering if there are no results
            if (partnerHeaders.size() == 0 && (mFilterToMobileFriendly || mFilterToSuperShops)) {
                mFilterToMobileFriendly = false;
                mFilterToSuperShops = false;
                prepareContent();
                return;
            }
        }

        // The flag is true only for a non-empty list where an active filter hid something.
        // Example: four mobile-friendly partners shown and one hidden gives true; if nothing was
        // hidden it gives false.
        mPartnersAdapter.setPartners(partnerHeaders, partnerHeaders.size() > 0 && ((mFilterToMobileFriendly && mobileFriendlyFilterHasElementsForFilter) || (mFilterToSuperShops && superShopFilterHasElementsForFilter)));

        // Also reached with an empty list when no response has loaded yet.
        if (partnerHeaders.size() == 0) {
            if (mFilterToFavorites) {
                setEmptyListTextFavouritesMode();
            } else {
                setEmptyListTextDefaultText();
            }
            mEmptyListText.setVisibility(View.VISIBLE);

            // When a banner exists, the list is hidden and the text is shown directly; otherwise
            // the list's own empty-view handling shows the text.
            if (mBannerData != null) {
                mListView.setVisibility(View.INVISIBLE);
            } else {
                mListView.setEmptyView(mEmptyListText);
            }
        } else {
            // Restores the list after an earlier empty result may have made it INVISIBLE.
            mListView.setVisibility(View.VISIBLE);
            mEmptyListText.setVisibility(View.GONE);
        }
    }

    private void setEmptyListTextFavouritesMode() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.partners_list_empty_favs_lavel)).append("  ");
        // The last of the two appended spaces is replaced on screen by the icon through the
        // ImageSpan; the first space separates the icon from the label.
        spannableStringBuilder.setSpan(new ImageSpan(getActivity(), R.drawable.ic_favorites_add), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
        spannableStringBuilder.append(".");

        mEmptyListText.setText(spannableStringBuilder);
    }

    private void setEmptyListTextDefaultText() {
        mEmptyListText.setText(getString(R.string.partners_list_empty_label));
    }

    @OnClick(R.id.categories_filter_btn)
    void onCategoryFilterClick() {
        // Dialog indexes: 0 is all, 1 is the favourites pseudo-category, and from 2 on they map to
        // categories offset by two.
        final List<OnlinePartnersCategories.Category> categories = mDataProvider.getOnlinePartnersCategories().getCategories();

        List<String> categoriesNames = new ArrayList<>();
        categoriesNames.add(getString(R.string.online_partners_fragment_category_all));
        categoriesNames.add(getString(R.string.online_partners_favorites_pseudo_category));

        for (OnlinePartnersCategories.Category category : categories) {
            categoriesNames.add(category.getName());
        }

        Typeface typeface = FontUtils.getTypeface(getString(R.string.pb2_font_bold), getActivity());

        new MaterialDialog.Builder(getActivity())
                .titleColorRes(R.color.brand_blue)
                .title(R.string.online_partners_fragment_select_category)
                .typeface(typeface, typeface)
                .items(categoriesNames)
                .listSelector(R.drawable.bg_selectable_white)
                .itemsCallback((dialog, itemView, which, text) -> {
                    onScrollToTop();

                    // Set before filterToCategory because getCategoryName reads this flag to pick
                    // the label when the id is null.
                    mFilterToFavorites = which == 1;

                    // Choices 0 and 1 clear the category filter; choice 3 selects
                    // categories.get(1).
                    filterToCategory(which <= 1 ? null : categories.get(which - 2).getId());
                })
                .show();
    }

    private void filterToCategory(String categoryId) {
        mCategoryIdFilter = categoryId;
        mCategoryName.setText(getCategoryName(categoryId));

        reloadOnlinePartners();
    }

    private String getCategoryName(String categoryId) {
        if (categoryId == null) {
            // A null id means no category, labelled as favourites or all depending on the
            // favourites flag.
            return getString(mFilterToFavorites ? R.string.online_partners_favorites_pseudo_category : R.string.online_partners_fragment_category_all);
        }

        List<OnlinePartnersCategories.Category> categories = mDataProvider.getOnlinePartnersCategories().getCategories();

        for (OnlinePartnersCategories.Category category : categories) {
            if (categoryId.equals(category.getId())) {
                return category.getName();
            }
        }

        // An id not found among the categories gives null.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partners_online, null);
        mUnbinder = ButterKnife.bind(this, view);

        initListView();
        // The label is set from the possibly restored category filter each time the view is
        // created.
        mCategoryName.setText(getCategoryName(mCategoryIdFilter));

        return view;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clearing the banner data makes the next view's first load build a new banner view for
        // the new list.
        mBannerData = null;
        mBannerView = null;
        super.onDestroyView();
    }

    public void onScrollToTop() {
        mListView.smoothScrollToPosition(0);
    }

    @OnItemClick(android.R.id.list)
    void onItemClick(int position) {
        OnlinePartnerHeader onlinePartner = (OnlinePartnerHeader) mPartnersAdapter.getItem(position);

        // Items that are not partner headers, or null positions, open nothing.
        if (onlinePartner != null) {
            PartnerDetailsActivity.showPartnersDetails(getActivity(), onlinePartner.getPartnerId());
        }
    }

    private static final int TAB_BAR_HIDE_ITEM_THRESHOLD = 3;
}
