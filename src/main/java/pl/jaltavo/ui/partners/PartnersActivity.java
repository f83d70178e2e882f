/*
 * Shows partners in two ViewPager tabs, offline at position 0 and online at position 1, plus a
 * search box that, once it holds text, hides the tabs and pager and lists matches from both sets.
 * Typing drives onSearchPhraseChanged through the text watcher. Offline matches are computed from
 * OfflinePartnersFragment on each change. Online matches need the full online list, which
 * handleMessage stores in mAllOnlinePartners. The pager adapter keeps weak references to both tab
 * fragments, which the activity uses for tracking, scroll-to-top and closing the tutorial. A
 * one-time tutorial overlay can appear when the online tab is selected.
 */
package pl.jaltavo.ui.partners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.TabPageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.SearchResultsAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnersResponse;
import pl.jaltavo.model.PAYBACKPartner;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.util.DeviceInfo;

public class PartnersActivity extends BaseMenuFragmentActivity {

    /**
     * Key built from the class's simple name. When it holds a non-empty value, onCreate opens the
     * online tab and the adapter passes the value to the online fragment.
     */
    public static final String EXTRA_ONLINE_CATEGORY_ID = PartnersActivity.class.getSimpleName() + "_EXTRA_ONLINE_CATEGORY_ID";

    /**
     * Largest pager height seen by the global layout listener; it starts at -1, so the first
     * non-negative height replaces it.
     */
    private int mMaxTabsHeight = -1;

    /**
     * Height from the previous layout pass; a new height can raise mMaxTabsHeight only when it
     * differs from this one.
     */
    private int mPreviousTabHeight = -1;

    private PartnersPagerAdapter mAdapter;

    /**
     * Set when an online search result moves the pager to tab 1, so that this tab change does not
     * show the tutorial; onPageSelected clears it right after the check.
     */
    private boolean mSwitchingTabBySearch;

    private String mOnlineCategory;

    /**
     * An empty category string is treated like null and is not put in the intent. The caller then
     * gets a fade-in with no exit animation of its own.
     */
    public static void show(Activity context, String onlineCategory) {
        Intent intent = getLaunchingIntent(context);

        if (!TextUtils.isEmpty(onlineCategory)) {
            intent.putExtra(EXTRA_ONLINE_CATEGORY_ID, onlineCategory);
        }

        context.startActivity(intent);
        BaseFragmentActivity.makeAnimation(context, R.anim.fade_in, R.anim.nothing);
    }

    public static Intent getLaunchingIntent(Context context) {
        Intent intent = new Intent(context, PartnersActivity.class);
        // With CLEAR_TOP, an instance already in the task is brought forward with the activities
        // above it finished, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @BindView(R.id.partners_pager) ViewPager mPartnersPager;

    @BindView(R.id.partners_indicator) TabPageIndicator mTabPageIndicator;

    @BindView(R.id.partners_tab_indicator_panel) LinearLayout mTabPageIndicatorPanel;

    @BindView(R.id.tutorial_frame) ViewGroup mTutorialFrame;

    @BindView(R.id.tutorial_image) ImageView mTutorialImage;

    @BindView(R.id.search_box) ViewGroup mSearchBox;

    @BindView(R.id.close_btn) ImageView mCloseBtn;

    @BindView(R.id.search_phrase_edit) EditText mSearchPhrase;

    @BindView(R.id.search_list) ListView mSearchList;

    /**
     * The ListView shows this view while the results adapter is empty; handleMessage detaches it
     * on message 646.
     */
    @BindView(android.R.id.empty) View mEmptySearchListView;

    @BindView(R.id.tabs_box) ViewGroup mTabsBox;

    /**
     * Only afterTextChanged does any work. hideSearchMode detaches this watcher while clearing the
     * field, so the clear does not call back into onSearchPhraseChanged.
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            onSearchPhraseChanged(editable.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    private SearchResultsAdapter mSearchResultsAdapter;

    @Inject DataProvider mDataProvider;

    @Inject DeviceInfo mDeviceInfo;

    @Inject SolidSwallowTracker mSolidSwallowTracker;

    @Inject SettingsProvider mSettingsProvider;

    /**
     * Stays null until message 645 supplies the list. While it is null, searches return only
     * offline partners and ask for the list again.
     */
    private List<OnlinePartnerHeader> mAllOnlinePartners;

    /**
     * True while the search UI replaces the tabs; onBackPressed checks it before anything else.
     */
    private boolean mIsSearchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_partners);
        ButterKnife.bind(this);

        mAdapter = new PartnersPagerAdapter(getSupportFragmentManager());

        // The adapter has only two pages, so a limit of 2 keeps both tab fragments instantiated
        // and getFragmentAtTab can find either one.
        mPartnersPager.setOffscreenPageLimit(2);

        mPartnersPager.setAdapter(mAdapter);
        mPartnersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab 0 reports the offline list with its display mode, "grid" or "list". Tab 1
                // may show the tutorial, then clears the search-switch flag and reports the online
                // list.
                if (position == 0) {
                    OfflinePartnersFragment fragment = (OfflinePartnersFragment) getFragmentAtTab(0);
                    if (fragment != null) {
                        mSolidSwallowTracker.trackDisplayShow("PartnersList", fragment.getDisplayMode() == OfflinePartnersFragment.PartnerDisplayMode.Grid ? "grid" : "list");
                    }
                } else if (position == 1) {
                    showOnlinePartnersTutorialIfEligible();
                    // This must come after showOnlinePartnersTutorialIfEligible, which reads the
                    // flag.
                    mSwitchingTabBySearch = false;
                    mSolidSwallowTracker.trackDisplayShow("OnlinePartnersList");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is already set at this point; the indicator builds its tabs from the pager's
        // adapter and page titles.
        mTabPageIndicator.setViewPager(mPartnersPager);

        mPartnersPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mPartnersPager.getHeight();

                // Example: layout heights 0, 800, 800, 700 give a maximum of 800. The repeated 800
                // is skipped, and 700 is lower.
                if (height != mPreviousTabHeight && height > mMaxTabsHeight) {
                    mMaxTabsHeight = height;
                }

                mPreviousTabHeight = height;
            }
        });

        mOnlineCategory = getIntent().getStringExtra(EXTRA_ONLINE_CATEGORY_ID);
        if (!TextUtils.isEmpty(mOnlineCategory)) {
            // Moving to tab 1 makes the adapter build the online fragment with mOnlineCategory.
            // Building it also removes the extra from the intent.
            mTabPageIndicator.setCurrentItem(1);
        }

        initSearchEdit();
    }

    /**
     * The tutorial needs all three: the settings flag unset, no favourite online partners, and no
     * tab switch caused by a search result.
     */
    private void showOnlinePartnersTutorialIfEligible() {
        // If a tutorial hasn't been shown previously and user doesn't have any favorite online partners yet
        if (!mSettingsProvider.getBoolean(SettingsProvider.Keys.TutorialOnlinePartnersShown, false)
                && !mDataProvider.hasFavouriteOnlinePartners()
                && !mSwitchingTabBySearch) {
            showTutorial();
        }
    }

    /**
     * The phrase is cleared while the watcher is detached; otherwise setText(null) would send an
     * empty phrase back into onSearchPhraseChanged. Search results are not cleared here.
     */
    private void hideSearchMode() {
        mIsSearchMode = false;
        mSearchPhrase.removeTextChangedListener(mSearchTextWatcher);
        mSearchPhrase.setText(null);
        mSearchPhrase.addTextChangedListener(mSearchTextWatcher);
        mTabPageIndicator.setVisibility(View.VISIBLE);
        mSearchBox.setVisibility(View.GONE);
        mTabsBox.setVisibility(View.VISIBLE);
        mPartnersPager.setVisibility(View.VISIBLE);
    }

    private void showSearchMode() {
        mIsSearchMode = true;
        mTabPageIndicator.setVisibility(View.GONE);
        mSearchBox.setVisibility(View.VISIBLE);
        mTabsBox.setVisibility(View.GONE);
        mPartnersPager.setVisibility(View.GONE);
    }

    /**
     * An empty phrase leaves search mode and empties the results. Any other phrase collects
     * offline matches, plus online matches when the online list is loaded, and sorts them with
     * SearchUtils against the lowercased phrase.
     */
    private void onSearchPhraseChanged(String phrase) {
        if (phrase.length() == 0) {
            hideSearchMode();
            mSearchResultsAdapter.clearItems();
            return;
        }

        showSearchMode();

        // The phrase is read again from the field and lowercased with the default locale, so
        // matching ignores case.
        String searchWords = mSearchPhrase.getText().toString().toLowerCase();
        List<PAYBACKPartner> results = new ArrayList<>();

        results.addAll(OfflinePartnersFragment.getOfflinePartners(searchWords, mDataProvider).getAllPartners());

        // mAllOnlinePartners is filled only in handleMessage. Online matches therefore appear from
        // the first phrase change after the list arrives; until then each change asks for it
        // again, but only while a service binder exists.
        if (mAllOnlinePartners == null) {
            if (getPaybackServiceBinder() != null) {
                getPaybackServiceBinder().getCMSAPIGateway().cmsGetOnlinePartners(null);
            }
        } else {
            results.addAll(SearchUtils.filterOnlinePartnersToSearchPhrase(mDataProvider.getPartnersDictionary(), mAllOnlinePartners, searchWords));
        }

        results = SearchUtils.sortSearchResult(results, searchWords);

        mSearchResultsAdapter.setPartners(results);
    }

    private void initSearchEdit() {
        mSearchPhrase.addTextChangedListener(mSearchTextWatcher);
        // A tap enters search mode even while the phrase is still empty.
        mSearchPhrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchMode();
            }
        });
        mSearchPhrase.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action only hides the keyboard and consumes the event. Every
                // other action returns false and gets the default handling.
                if (v != null && EditorInfo.IME_ACTION_SEARCH == actionId) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mSearchPhrase.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchResultsAdapter = new SearchResultsAdapter(this, mDataProvider);
        mSearchResultsAdapter.setListener(new SearchResultsAdapter.OnSearchResultsAdapterListener() {
            @Override
            public void onOfflinePartnerClick(String partnerId) {
                // Offline results jump to tab 0 without animation before the details screen opens.
                mPartnersPager.setCurrentItem(0, false);
                PartnerDetailsActivity.showPartnersDetails(PartnersActivity.this, partnerId);
            }

            @Override
            public void onOnlinePartnerClick(String partnerId) {
                // The flag must be set before setCurrentItem, because selecting tab 1 runs
                // onPageSelected, which checks it.
                mSwitchingTabBySearch = true;
                mPartnersPager.setCurrentItem(1, false);
                PartnerDetailsActivity.showPartnersDetails(PartnersActivity.this, partnerId);
            }
        });

        mSearchList.setAdapter(mSearchResultsAdapter);
        mSearchList.setEmptyView(mEmptySearchListView);

        // When the server config has a search-hint partner name, it is formatted into the hint.
        // Otherwise the default hint stays.
        String partnerName = null;
        mSearchPhrase.setHint(R.string.partner_search_hint);
        if (mDataProvider.getServerConfig() != null) {
            partnerName = mDataProvider.getServerConfig().getSearchHintPartnerName();
        }
        if (partnerName == null) {
            mSearchPhrase.setHint(R.string.partner_search_hint);
        } else {
            mSearchPhrase.setHint(String.format(getString(R.string.partner_search_hint_partner), partnerName));
        }

        // The focus listener is attached in a posted runnable, so focus changes made before the
        // runnable runs do not toggle search mode.
        mSearchPhrase.post(new Runnable() {
            @Override
            public void run() {
                mSearchPhrase.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // Losing focus calls hideSearchMode, which also clears the typed phrase.
                        if (b) {
                            showSearchMode();
                        } else {
                            hideSearchMode();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode, then closes a visible tutorial, and only then leaves the
        // activity.
        if (mIsSearchMode) {
            hideSearchMode();
        } else if (mTutorialFrame.getVisibility() == View.VISIBLE) {
            onTutorialCloseClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPageSelected does not fire when returning to the screen, so the online tab view is
        // reported again here.
        if (mPartnersPager.getCurrentItem() == 1) {
            mSolidSwallowTracker.trackDisplayShow("OnlinePartnersList");
        }
    }

    @Override
    protected void onScrollToTop() {
        if (mPartnersPager == null) {
            return;
        }

        int position = mPartnersPager.getCurrentItem();
        // The range 0 to 1 matches the adapter's two pages.
        if (position >= 0 && position < 2) {
            Fragment fragmentAtTab = getFragmentAtTab(position);
            if (fragmentAtTab != null) {

                if (fragmentAtTab instanceof OfflinePartnersFragment) {
                    ((OfflinePartnersFragment) fragmentAtTab).onScrollToTop();
                }
                else if (fragmentAtTab instanceof OnlinePartnersFragment) {
                    ((OnlinePartnersFragment) fragmentAtTab).onScrollToTop();
                }
            }
        }
    }

    @OnClick({ R.id.close_btn, R.id.close_btn_bg })
    void onTutorialCloseClick() {
        // Clearing the drawable drops the overlay image from the view before the frame is hidden.
        mTutorialImage.setImageDrawable(null);
        mTutorialFrame.setVisibility(View.GONE);
        // after closing tutorial we can show supershops popup
        OnlinePartnersFragment fragment = (OnlinePartnersFragment)getFragmentAtTab(1);
        if (fragment != null) {
            fragment.showSuperShops();
        }
    }

    public void showTutorial() {
        // The flag is saved before the image loads, so the tutorial is not offered again even if
        // loading fails.
        mSettingsProvider.putBoolean(SettingsProvider.Keys.TutorialOnlinePartnersShown, true);

        try {
            mTutorialImage.setImageResource(getTutorialImageResource());
        } catch (OutOfMemoryError ex) {
            // On OutOfMemoryError the frame is still shown, without the image.
            ex.printStackTrace();
        }

        mTutorialFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Picks a tutorial drawable by window width and width-to-height ratio. The content view's size
     * is used, and the display size replaces it when either side is still 0. Example: 1080x1920
     * gives a ratio of 0.5625; the width is at most 1440 and the ratio is below 0.625, so the
     * result is tutorial_partners_1440_062.
     */
    private int getTutorialImageResource() {
        int width = 0;
        int height = 0;

        View contentView = getWindow().findViewById(android.R.id.content);
        if (contentView != null) {
            width = contentView.getWidth();
            height = contentView.getHeight();
        }

        if (width == 0 || height == 0) {
            Point screenSize = mDeviceInfo.getDisplaySize();
            width = screenSize.x;
            height = screenSize.y;
        }

        double ratio = (double)width / height;

        if (width <= 640) { // 640
            if (ratio < 0.625) {
                return R.drawable.tutorial_partners_640_06; // 0.6
            } else {
                return R.drawable.tutorial_partners_640_065; // 0.65
            }
        } else if (width <= 720) { //  720
            return R.drawable.tutorial_partners_720_062; // 0.62

        } else if (width <= 960) { // 960
            return R.drawable.tutorial_partners_960_065; // 0.65

        } else if (width <= 1440) { // 1440
            if (ratio < 0.625) {
                return R.drawable.tutorial_partners_1440_062; // 0.62
            } else if (ratio < 0.7f) {
                return R.drawable.tutorial_partners_1440_067; // 0.67
            } else {
                return R.drawable.tutorial_partners_1440_073; // 0.73
            }

        } else { // 2160
            return R.drawable.tutorial_partners_2160_06; // 0.6
        }
    }

    private Fragment getFragmentAtTab(int position) {
        if (mPartnersPager != null && mPartnersPager.getAdapter() != null) {
            return ((PartnersPagerAdapter) mPartnersPager.getAdapter()).getFragmentAtPosition(position);
        }
        return null;
    }

    /**
     * FragmentStatePagerAdapter does not expose its fragments, so this subclass records each
     * instantiated page in mTabFragments as a weak reference.
     */
    private class PartnersPagerAdapter extends FragmentStatePagerAdapter {

        private SparseArray<WeakReference<Fragment>> mTabFragments = new SparseArray<>();

        public PartnersPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Here we can finally safely save a reference to the created
        // Fragment, no matter where it came from (either getItem() or
        // FragmentManager). Simply save the returned Fragment from
        // super.instantiateItem() into an appropriate reference depending
        // on the ViewPager position.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment restored by the FragmentManager or a new one from
            // getItem; both are recorded here.
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            mTabFragments.put(position, new WeakReference<>(createdFragment));
            return createdFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the entry makes getFragmentAtPosition return null for a destroyed page.
            mTabFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getFragmentAtPosition(int pos) {
            // Returns null when the position was never instantiated or its fragment has been
            // collected.
            return mTabFragments.get(pos) != null ? mTabFragments.get(pos).get() : null;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return OfflinePartnersFragment.newInstance();
            } else {
                // The extra is removed from the intent here, but the category still reaches the
                // fragment through mOnlineCategory, which was read in onCreate.
                getIntent().removeExtra(EXTRA_ONLINE_CATEGORY_ID);
                return OnlinePartnersFragment.newInstance(mOnlineCategory);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.partners_activity_offline_tab_label);
            } else {
                return getString(R.string.partners_activity_online_tab_label);
            }
        }
    }

    @Override
    protected MenuEntry getCurrentScreenMenuEntry() {
        return MenuEntry.Partners;
    }

    /**
     * Every message is first forwarded to the fragments, then the codes below are handled. The
     * method returns true for every message.
     */
    @Override
    public boolean handleMessage(Message msg) {

        dispatchMessageToFragments(msg);

        switch (msg.what) {
        case 110:
            getPaybackServiceBinder().getCMSAPIGateway().cmsGetOnlinePartners(null);
            break;
        case 10001:
            handleServiceErrorMessage(this, msg);
            break;
        case 645:
            // Only the first online partners response is kept; later ones are ignored.
            if (mAllOnlinePartners == null) {
                OnlinePartnersResponse response = (OnlinePartnersResponse)msg.obj;
                mAllOnlinePartners = response.getPartners();
            }
            break;
        case 646:
            // With the empty view detached, an empty result list no longer shows
            // mEmptySearchListView.
            mSearchList.setEmptyView(null);
            break;
        }

        return true;
    }

    @Override
    public void onAfterServiceConnected() {
        // Message 110 is handled in handleMessage as a request for the online partner list.
        sendMessage(110);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }

    @Override
    protected boolean shouldShowNewsIconOnActionBar() {
        return true;
    }
}
