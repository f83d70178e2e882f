/*
 * Shows the offline partners as one list that can be collapsed and expanded, drawn either as
 * single rows or as a three-column grid. Its data comes from four filtered partner lookups on
 * DataProvider, and getAllPartners() joins them in this order: main, official, promotional,
 * payback city. prepareContent() rebuilds every adapter row from scratch and runs after view
 * creation, after a display-mode switch and after each expand or collapse. Two pieces of state
 * shape those rows. mDisplayMode is read from and saved to SettingsProvider, and
 * mArePartnersExpanded survives recreation through the saved-instance Bundle.
 */
package pl.jaltavo.ui.partners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.OfflinePartnersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.PartnersDictionary.PartnerDescriptor;
import pl.jaltavo.model.PartnersDictionary.PartnerDescriptor.PartnerType;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;

/**
 * Injected fields are package-private so the members injector can assign them directly; they are
 * set before onCreate reads mSettingsProvider.
 */
public class OfflinePartnersFragment extends DaggerFragment implements OfflinePartnersAdapter.SectionExpandListener {
	@Inject
	SettingsProvider mSettingsProvider;
	@Inject
	DataProvider mDataProvider;
	@Inject
	TrackingManager mTrackingManager;
	@Inject
	SolidSwallowTracker mSolidSwallowTracker;

	@BindView(R.id.filter_box)
	ViewGroup mFilterBox;
	@BindView(R.id.list_btn)
	ImageButton mListButton;
	@BindView(R.id.grid_btn)
	ImageButton mGridButton;
	@BindView(android.R.id.list)
	ListView mListView;
	@BindView(android.R.id.empty)
	View mEmptyList;

	private PartnerDisplayMode mDisplayMode;

	private OfflinePartnersAdapter mAdapter;

	/**
	 * False by default; true only after the user expands the "partners" section, and restored in
	 * onCreate.
	 */
	private boolean mArePartnersExpanded;

	private static final String EXPANDABLE_SECTION_ID = "partners";

	public static final int NUMBER_OF_COLUMNS = 3;
	public static final int MIN_NUMBER_OF_PAYBACK_CITY_PARTNERS_BEFORE_SHRINKING = 6;

	/**
	 * The Bundle key is built from PartnersActivity's simple name, not from this fragment's class.
	 */
	private static String STATE_PARTNERS_EXPANDED = PartnersActivity.class.getSimpleName() + "_PARTNERS_SECTION_EXPANDED";

	private static final int TAB_BAR_HIDE_ITEM_THRESHOLD = 3;

	private Unbinder mUnbinder;

	public OfflinePartnersFragment() {
		// Required empty public constructor
	}

	public static OfflinePartnersFragment newInstance() {
		return new OfflinePartnersFragment();
	}

	/**
	 * Appends one section's rows to the list, followed by a footer row. A null or empty
	 * sectionItems list adds nothing, not even the footer.
	 */
	private static void addSection(List<OfflinePartnersAdapter.ListRow> rows,
	                               String sectionId,
	                               List<PartnerDescriptor> sectionItems,
	                               boolean collapsable,
	                               boolean grid,
	                               int numberOfItemsToShow,
	                               DataProvider dataProvider) {
		if ((sectionItems == null) || sectionItems.size() == 0) {
			return;
		}

		// Taken before truncation, so the footer receives the full item count together with the
		// number actually shown.
		int numberOfItems = sectionItems.size();

		if (collapsable) {
			// For example, 16 items with numberOfItemsToShow 15 keep only the first 15. A
			// show-count above the size is clamped by Math.min.
			sectionItems = sectionItems.subList(0, Math.min(numberOfItemsToShow, numberOfItems));
		}

		// Grid mode packs items three to a row. For example, 7 items give rows of 3, 3 and 1, and
		// each row is added only when the next one starts, or after the loop ends.
		if (grid) {
			int nEntries = NUMBER_OF_COLUMNS;
			OfflinePartnersAdapter.ListRow item = null;

			for (int i = 0; i < sectionItems.size(); i++) {
				if (i % nEntries == 0) {
					if (item != null) {
						rows.add(item);
					}

					item = new OfflinePartnersAdapter.ListRow(OfflinePartnersAdapter.RowType.TripleItemContent);
				}

				PartnerDescriptor pd = sectionItems.get(i);

				// The unread count may be null, and then the column carries no badge text.
				// Otherwise the count is passed on as a string.
				Integer unreadCount = dataProvider.getUnreadCouponsVoucherNewsAndNewslettersForPartner(pd.getPartnerId());

				if (item != null) {
					item.getEntries().add(new OfflinePartnersAdapter.ListColumn(pd.getName(),
							pd.getPartnerId(),
							unreadCount == null ? null : unreadCount.toString()));
				}
			}

			if (item != null) {
				rows.add(item);
			}
		} else {
			for (PartnerDescriptor item : sectionItems) {
				Integer unreadCount = dataProvider.getUnreadCouponsVoucherNewsAndNewslettersForPartner(item.getPartnerId());

				rows.add(OfflinePartnersAdapter.ListRow.createSingleItemContent(item.getName(),
						item.getPartnerId(),
						unreadCount == null ? null : unreadCount.toString()));
			}
		}

		rows.add(OfflinePartnersAdapter.ListRow.createSectionFooter(sectionId, collapsable, numberOfItems, numberOfItemsToShow));
	}

	/**
	 * Runs four separate getFiltered queries with the same search string. The first three each
	 * select one PartnerType, and the last passes a null type with a different flag combination to
	 * get the payback city partners.
	 */
	public static GetOfflinePartnersResult getOfflinePartners(String searchString, DataProvider dataProvider) {
		List<PartnerDescriptor> mainPartners = dataProvider.getPartnersDictionary()
				.getFiltered(PartnerType.MAIN,
						false,
						false,
						searchString);

		List<PartnerDescriptor> officialPartners = dataProvider.getPartnersDictionary()
				.getFiltered(PartnerType.OFFICIAL,
						false,
						false,
						searchString);

		List<PartnerDescriptor> promotionalPartners = dataProvider.getPartnersDictionary()
				.getFiltered(PartnerType.PROMOTIONAL,
						false,
						false,
						searchString);

		List<PartnerDescriptor> paybackCityPartners = dataProvider.getPartnersDictionary()
				.getFiltered(null,
						null,
						true,
						searchString);

		return new GetOfflinePartnersResult(mainPartners, promotionalPartners, officialPartners, paybackCityPartners);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to grid when no preference has been stored.
		if (mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowPartnersAsList, false)) {
			mDisplayMode = PartnerDisplayMode.List;
		} else {
			mDisplayMode = PartnerDisplayMode.Grid;
		}

		if (savedInstanceState != null) {
			// Only restored on recreation; on a fresh start the section begins collapsed.
			mArePartnersExpanded = savedInstanceState.getBoolean(STATE_PARTNERS_EXPANDED, false);
		}
	}

	//region UI.

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Written before calling super so the flag is in the Bundle that gets saved.
		savedInstanceState.putBoolean(STATE_PARTNERS_EXPANDED, mArePartnersExpanded);
		super.onSaveInstanceState(savedInstanceState);
	}

	@OnClick(R.id.grid_btn)
	void onGridButtonClick() {
		// Persisting the choice makes the next onCreate start in the same mode.
		mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowPartnersAsList, false);
		mDisplayMode = PartnerDisplayMode.Grid;
		updateDisplayMode();
		mSolidSwallowTracker.trackDisplayShow("PartnersList", "grid");
		mTrackingManager.sendEvent(getActivity(), "PartnersScreenSwitchToGridClick");
	}

	@OnClick(R.id.list_btn)
	void onListButtonClick() {
		mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowPartnersAsList, true);
		mDisplayMode = PartnerDisplayMode.List;
		updateDisplayMode();
		mSolidSwallowTracker.trackDisplayShow("PartnersList", "list");
		mTrackingManager.sendEvent(getActivity(), "PartnersScreenSwitchToListClick");
	}

	public PartnerDisplayMode getDisplayMode() {
		return mDisplayMode;
	}

	private void updateDisplayModeIndicators() {
		if (mDisplayMode == PartnerDisplayMode.Grid) {
			mGridButton.setImageResource(R.drawable.ic_partners_grid_on);
			mListButton.setImageResource(R.drawable.ic_partners_list_off);
			// The button for the active mode is disabled, so tapping it again cannot trigger a
			// redundant rebuild and tracking event.
			mGridButton.setEnabled(false);
			mListButton.setEnabled(true);
		} else {
			mGridButton.setImageResource(R.drawable.ic_partners_grid_off);
			mListButton.setImageResource(R.drawable.ic_partners_list_on);
			mGridButton.setEnabled(true);
			mListButton.setEnabled(false);
		}
	}

	//endregion.

	//region Setup.

	private List<OfflinePartnersAdapter.ListRow> prepareContentInternal(boolean expanded) {
		List<OfflinePartnersAdapter.ListRow> rows = new ArrayList<>();

		// Unread counts are recalculated here, before addSection reads them per partner.
		mDataProvider.calculateUnreadCouponsVoucherNewsAndNewslettersForPartners();

		GetOfflinePartnersResult result = getOfflinePartners(null, mDataProvider);

		// In the all-partners order the first three groups come before the payback city partners.
		// Because this count always includes all of those groups, collapsing only trims the
		// payback city tail, leaving at most six of them plus alignment.
		int collapsedCount = result.getMainPartners().size() + result.getOfficialPartners().size() + result.getPromotionalPartners()
				.size() + Math.min(MIN_NUMBER_OF_PAYBACK_CITY_PARTNERS_BEFORE_SHRINKING, result.getPaybackCityPartners().size());
		// Pads the collapsed view toward a full grid row. For example, with 2 main, 3 official, 1
		// promotional and 10 payback city partners, the count is 6 + 6 = 12 and align is 3. Since
		// 3 + 6 < 10, the count becomes 15.
		int align = NUMBER_OF_COLUMNS - (collapsedCount % NUMBER_OF_COLUMNS);

		// Padding is applied only when enough payback city partners remain beyond it. If it were
		// not, the collapsed view could show every partner while still offering to expand.
		if (align > 0 && (align + MIN_NUMBER_OF_PAYBACK_CITY_PARTNERS_BEFORE_SHRINKING) < result.getPaybackCityPartners().size()) {
			collapsedCount += align;
		}

		// The flag is inverted because expanded means show everything: only a collapsed section is
		// truncated.
		addSection(rows,
				EXPANDABLE_SECTION_ID,
				result.getAllPartners(),
				!expanded,
				mDisplayMode == PartnerDisplayMode.Grid,
				collapsedCount,
				mDataProvider);

		return rows;
	}

	private void prepareContent() {
		List<OfflinePartnersAdapter.ListRow> rows = prepareContentInternal(mArePartnersExpanded);
		mAdapter.setData(rows);
	}

	//endregion.

	//region Callbacks.

	@Override
	public void onSectionExpandClick(String sectionId) {
		// The content is rebuilt even for an unknown section id; only the expanded flag depends on
		// the id.
		if (EXPANDABLE_SECTION_ID.equals(sectionId)) {
			mArePartnersExpanded = true;
		}

		prepareContent();
	}

	@Override
	public void onSectionCollapseClick(String sectionId) {
		if (EXPANDABLE_SECTION_ID.equals(sectionId)) {
			mArePartnersExpanded = false;
		}

		prepareContent();
	}

	@Override
	public boolean isSectionExpandable(String sectionId) {
		return EXPANDABLE_SECTION_ID.equals(sectionId);
	}

	//endregion.

	public void updateDisplayMode() {
		updateDisplayModeIndicators();
		prepareContent();
	}

	public void onScrollToTop() {
		mListView.smoothScrollToPosition(0);
	}

	//region Fragment overrides.

	@Override
	public
	@Nullable
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passes no parent, so the layout is inflated without a container.
		View view = inflater.inflate(R.layout.fragment_partners_offline, null);
		// Must run before any use of the @BindView fields, such as mListView below.
		mUnbinder = ButterKnife.bind(this, view);

		// The adapter must exist before prepareContent(), which pushes rows into it.
		mAdapter = new OfflinePartnersAdapter(getActivity(), mDataProvider, mTrackingManager);
		mAdapter.setSectionExpandListener(this);

		prepareContent();
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(mEmptyList);

		updateDisplayModeIndicators();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		mSolidSwallowTracker.trackDisplayShow("PartnersList", mDisplayMode == PartnerDisplayMode.Grid ? "grid" : "list");
	}

	@Override
	public void onDestroyView() {
		if (mUnbinder != null) {
			// Unbinding clears the bound view references; the null check covers a destroy with no
			// prior view creation.
			mUnbinder.unbind();
		}

		super.onDestroyView();
	}

	//endregion.

	public enum PartnerDisplayMode {
		Grid,
		List
	}

	/**
	 * Holds the four partner lists plus a combined list built once in the constructor. Each input
	 * must be non-null, because addAll is called on all four.
	 */
	public static class GetOfflinePartnersResult {
		private final List<PartnerDescriptor> mMainPartners;
		private final List<PartnerDescriptor> mPromotionalPartners;
		private final List<PartnerDescriptor> mOfficialPartners;
		private final List<PartnerDescriptor> mPaybackCityPartners;
		private final List<PartnerDescriptor> mAllPartners;

		public GetOfflinePartnersResult(List<PartnerDescriptor> mainPartners, List<PartnerDescriptor> promotionalPartners,
		                                List<PartnerDescriptor> officialPartners, List<PartnerDescriptor> paybackCityPartners) {
			mMainPartners = mainPartners;
			mPromotionalPartners = promotionalPartners;
			mOfficialPartners = officialPartners;
			mPaybackCityPartners = paybackCityPartners;

			// The combined order is main, official, promotional, payback city, which differs from
			// the constructor's parameter order. The collapsing count in prepareContentInternal
			// relies on the payback city partners coming last.
			mAllPartners = new ArrayList<>();
			mAllPartners.addAll(mainPartners);
			mAllPartners.addAll(officialPartners);
			mAllPartners.addAll(promotionalPartners);
			mAllPartners.addAll(paybackCityPartners);
		}

		public List<PartnerDescriptor> getMainPartners() {
			return mMainPartners;
		}

		public List<PartnerDescriptor> getPromotionalPartners() {
			return mPromotionalPartners;
		}

		public List<PartnerDescriptor> getOfficialPartners() {
			return mOfficialPartners;
		}

		public List<PartnerDescriptor> getPaybackCityPartners() {
			return mPaybackCityPartners;
		}

		public List<PartnerDescriptor> getAllPartners() {
			return mAllPartners;
		}
	}
}
