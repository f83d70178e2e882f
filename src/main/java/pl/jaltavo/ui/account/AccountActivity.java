/*
 * Shows a logged-in member's account screen: a header with a welcome line, point balance and
 * blocked points, then a list of transaction groups with optional coupons, show-more paging and an
 * ad. When the service connects, message 110 reaches handleMessage, which calls refreshData.
 * refreshData fires five gateway requests and raises one waiting flag per request. handleMessage
 * clears each flag on that request's success or failure code, and the swipe spinner stops once all
 * five are clear. buildListContent groups provider transactions by day, then by partner, branch,
 * blocked state and a one-hour window, and flattens the groups into adapter items. Expanded groups
 * are remembered by receipt number across rebuilds.
 */
package pl.jaltavo.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.AccountDetailsAdapter;
import pl.jaltavo.adapters.CouponsAdapter;
import pl.jaltavo.api.commonapi.soap.GetMemberResponseType;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.view.NativeContentDFPAd;

public class AccountActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, CouponsAdapter.CouponActivateListener {

    /**
     * Size of one page of transaction groups: the initial render limit and the amount each
     * show-more click adds.
     */
    private static final int TRANSACTIONS_PAGE_SIZE = 10;

    @Inject
    TrackingManager mTrackingManager;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.welcome_label)
    TextView mWelcomeLabel;

    @BindView(R.id.account_total_points_header)
    TextView mTotalPointsHeader;

    @BindView(R.id.account_total_points)
    TextView mTotalPoints;

    @BindView(R.id.account_balance_date)
    TextView mBalanceDateView;

    @BindView(R.id.account_blocked_points)
    TextView mBlockedPoints;

    @BindView(R.id.dfp_ad)
    NativeContentDFPAd mNativeContentDFPAd;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    DataProvider mDataProvider;

    /**
     * Number of transaction groups buildListContent renders. It starts at one page (10), grows by
     * 10 per onShowMoreTransactionsClick and is not lowered anywhere in this class.
     */
    private int mCurrentTransactionsGroupLimit = TRANSACTIONS_PAGE_SIZE;
    private ListView mListView;
    /**
     * Each of these five flags is set in refreshData just before its request and cleared in
     * handleMessage on the matching success or failure code. updateRefreshingState stops the
     * spinner only when all of them are false.
     */
    private boolean mWaitingForAccountDetails;
    private boolean mWaitingForTransactionsHistory;
    private boolean mWaitingForCoupons;
    private boolean mWaitingForMember;
    private boolean mWaitingForMarketingComponents;

    /**
     * Receipt numbers of expanded group headers. buildListContent recreates every item, so this
     * set is what keeps a group open across rebuilds and refreshes. Two groups sharing a receipt
     * number expand and collapse together.
     */
    private Set<String> mExpandedSections = new HashSet<>();

    private AccountDetailsAdapter mAdapter;

    /**
     * Filled only by the marketing-components success reply. loadAd does nothing while it is null.
     */
    private Map<String, String> mMarketingComponents;

    /**
     * Latest get-member result. It stays null until that request succeeds, and until then
     * showAccountDetails leaves the welcome label untouched.
     */
    private GetMemberResponseType mGetMemberResponseType;

    // newest transactions first
    private Comparator<Transaction> mByTimeTransactionsComparator = new Comparator<Transaction>() {
        @Override
        public int compare(Transaction lhs, Transaction rhs) {
            // The operands are swapped to give descending order, e.g. a dateTime of 2000 sorts
            // before 1000.
            return Long.valueOf(rhs.getDateTime()).compareTo(Long.valueOf(lhs.getDateTime()));
        }
    };

    @Override
    protected int getScreenTitleResId() {
        return R.string.account_activity_title;
    }

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);

        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setOnItemClickListener(this);

        // Set up the SwipeRefreshLayout and the refresh listener
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        applySwipeRefreshLayoutColorScheme(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //account details
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_item_account_account_details_header, null);
        // ButterKnife binds the @BindView fields against the inflated list header, not the
        // activity layout. The welcome, points, date and ad views therefore all live in this
        // header, and binding must happen before showAccountDetails touches them.
        ButterKnife.bind(this, headerView);
        mListView.addHeaderView(headerView);

        // Create an empty adapter we will use to display the loaded data.
        mAdapter = new AccountDetailsAdapter(this, this, mDataProvider);

        // The adapter starts empty. Items arrive only through buildListContent, once transactions
        // or coupons have loaded.
        mListView.setAdapter(mAdapter);

        //if user is logged in we can show our amount
        showAccountDetails();
    }

    /**
     * Returns silently when the service is not bound, leaving the flags and spinner as they were.
     * Otherwise it starts the spinner and issues the five requests, whose results come back
     * asynchronously through handleMessage. Calling it again before earlier replies arrive simply
     * re-raises all five flags.
     */
    private void refreshData() {

        if (!isServiceBound()) {
            return;
        }

        mWaitingForAccountDetails = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(true);

        mWaitingForTransactionsHistory = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(true, false);

        mWaitingForMember = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMember();

        mWaitingForCoupons = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(true);

        mWaitingForMarketingComponents = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMarketingComponentsRequest();
    }

    /**
     * Called after every flag change, so the spinner stops on whichever reply is the last to
     * arrive, in any order.
     */
    private void updateRefreshingState() {
        if (!mWaitingForAccountDetails
                && !mWaitingForCoupons
                && !mWaitingForTransactionsHistory
                && !mWaitingForMember
                && !mWaitingForMarketingComponents) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTrackingManager.sendEvent(this, "AccountScreenShow");
    }

    /**
     * Dispatches gateway replies by message.what and returns true when a message is consumed.
     * Unknown codes return false, as do coupon-activation replies that carry no String or name a
     * coupon the provider does not hold.
     */
    @Override
    public boolean handleMessage(Message message) {

        switch (message.what) {
            case 12028: // get member succeeded
                mWaitingForMember = false;
                // Assumes the success reply carries a GetMemberResponseType in obj; the cast fails
                // otherwise.
                mGetMemberResponseType = (GetMemberResponseType) message.obj;
                updateRefreshingState();

                // The header is redrawn only after both the member and balance requests have
                // answered. Whichever arrives second calls showAccountDetails, so the name and
                // balance appear together.
                if (!mWaitingForAccountDetails) {
                    showAccountDetails();
                }
                return true;

            case 12029: // get member failed
                mWaitingForMember = false;
                updateRefreshingState();

                if (!mWaitingForAccountDetails) {
                    showAccountDetails();
                }
                return true;

            case 12009: // coupon activated
                // The blocking indicator from onCouponActivateClick is hidden only when the reply
                // carries a String coupon code. The matching coupon is marked ACTIVATED in place
                // and the adapter redraws without rebuilding the list.
                if (message.obj != null && message.obj instanceof String) {

                    hideBlockingProgressIndicator();

                    String couponCode = (String) message.obj;
                    Coupon coupon = mDataProvider.getCouponWithId(couponCode);
                    if (coupon != null) {
                        coupon.setCouponState(Coupon.ACTIVATED);
                        mAdapter.notifyDataSetChanged();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;

            case 12005: // account balance succeeded
                mWaitingForAccountDetails = false;
                updateRefreshingState();

                // Mirrors the member cases: whichever of the two replies arrives last refreshes
                // the header.
                if (!mWaitingForMember) {
                    showAccountDetails();
                }
                return true;

            case 12006: // account balance failed

                mWaitingForAccountDetails = false;
                updateRefreshingState();

                if (!mWaitingForMember) {
                    showAccountDetails();
                }
                return true;

            case 12003: // account transactions succeeded

                mWaitingForTransactionsHistory = false;
                updateRefreshingState();

                // The list can be built from transactions before coupons arrive. It is built again
                // on the coupons reply so coupon items appear. Failure codes do not rebuild, so
                // the previous list stays.
                buildListContent();
                return true;

            case 12004: // account transactions failed

                mWaitingForTransactionsHistory = false;
                updateRefreshingState();
                return true;

            case 12007: // coupons succeeded

                mWaitingForCoupons = false;
                updateRefreshingState();
                buildListContent();
                // loadAd needs coupons finished and marketing components present. It is called
                // from both success replies, so the ad loads after whichever arrives last. After a
                // coupon failure it still loads once the marketing components succeed.
                loadAd();
                return true;

            case 12008: // coupons failed
                mWaitingForCoupons = false;
                updateRefreshingState();
                return true;

            case 12020: // marketing components succeeded
                mWaitingForMarketingComponents = false;
                // Unchecked cast; obj is expected to be a HashMap of strings.
                mMarketingComponents = (HashMap) message.obj;
                updateRefreshingState();
                loadAd();
                return true;

            case 12021: // marketing components failed
                mWaitingForMarketingComponents = false;
                updateRefreshingState();
                return true;

            case 110: // refresh data
                refreshData();
                return true;

            // Hides the blocking indicator but clears no waiting flag, so the spinner keeps
            // running until the outstanding replies arrive.
            case 10001: // service error
                hideBlockingProgressIndicator();
                handleServiceErrorMessage(this, message);
                return true;

            default:
                return false;
        }
    }

    /**
     * Splits the list into runs of consecutive transactions with equal getDate strings, keeping
     * input order. For example, dates A, A, B, A give [A, A], [B], [A], so same-day entries that
     * are not adjacent are not merged. An empty input gives an empty list.
     */
    private static List<List<Transaction>> groupByDay(List<Transaction> allTransactions) {

        List<List<Transaction>> groups = new ArrayList();
        String prevDate = null;
        List<Transaction> currentGroup = null;

        for (Transaction transaction : allTransactions) {

            // initialize the date field in first iteration
            if (prevDate == null) {
                prevDate = transaction.getDate();
            }

            // day has changed, create a new and empty list of transactions
            if (currentGroup == null || !prevDate.equals(transaction.getDate())) {
                currentGroup = new ArrayList<>();
                groups.add(currentGroup);
            }

            currentGroup.add(transaction);
            prevDate = transaction.getDate();
        }
        return groups;
    }

    /**
     * Rebuilds the full item list from the data provider. It adds a list header, then for each
     * rendered group a group header, the expanded member rows, a coupon or coupon button, and a
     * separator, and finally a show-more item if groups remain. The groups are fresh on each call,
     * so the summary rows prepended below are not duplicated.
     */
    private void buildListContent() {

        List<AccountDetailsAdapter.ListItem> listItems = new ArrayList<>();

        //adding list header
        listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.ListHeader, null));

        List<Transaction> allTransactions = mDataProvider.getTransactionList();
        if (allTransactions != null && allTransactions.size() > 0) {

            List<List<Transaction>> dayGroups = splitTransactionsIntoGroups(allTransactions);

            //if any subgroups contains more than one item - synthesize a transaction with description - Here is your gathered points
            for (List<Transaction> subGroup : dayGroups) {

                // Multi-member groups get a summary row prepended. Each member contributes its
                // blocked points when positive, otherwise its points. Two members with points 5
                // and 7 and no positive blocked points give points 12 and blocked -1. Blocked 3
                // and blocked 4 give 7 in both fields.
                if (subGroup.size() > 1) {
                    Transaction gatheredPointsTransaction = new Transaction();

                    boolean containsConfirmed = false;
                    int points = 0;
                    Transaction firstTransaction;
                    for (int i = 0; i < subGroup.size(); i++) {
                        Transaction transaction = subGroup.get(i);

                        if (transaction.getBlockedPoints() > 0) {
                            containsConfirmed = true;
                            points += transaction.getBlockedPoints();
                        } else {
                            points += transaction.getPoints();
                        }
                    }

                    if (containsConfirmed) {
                        gatheredPointsTransaction.setBlockedPoints(points);
                        gatheredPointsTransaction.setPoints(points);
                    } else {
                        gatheredPointsTransaction.setPoints(points);
                        gatheredPointsTransaction.setBlockedPoints(-1L);
                    }

                    firstTransaction = subGroup.get(0);
                    gatheredPointsTransaction.setPartner(firstTransaction.getPartner());
                    gatheredPointsTransaction.setBranch(firstTransaction.getBranch());
                    gatheredPointsTransaction.setDate(firstTransaction.getDate());
                    gatheredPointsTransaction.setDateTime(firstTransaction.getDateTime());
                    gatheredPointsTransaction.setDescription(getString(R.string.account_activity_transaction_desc_gathered_points));
                    gatheredPointsTransaction.setReceiptNumber(firstTransaction.getReceiptNumber());

                    // At index 0 the summary becomes the group header and its copied receipt
                    // number becomes the expansion key, while the real members sit at indexes 1
                    // and up. Single-member groups get no summary, so their header is the
                    // transaction itself.
                    subGroup.add(0, gatheredPointsTransaction);
                }
            }

            // Holds partner values only. A coupon is looked up just for the first rendered group
            // of each partner, so later groups of that partner get none, even at another branch.
            Set<String> affectedPartnerBranch = new HashSet();

            int countLimit = 0;
            Coupon coupon;
            for (List<Transaction> subGroup : dayGroups) {

                // After the loop, countLimit equals min(limit, group count). With 25 groups and
                // limit 10, 10 are rendered and show-more is added. After two clicks the limit is
                // 30, all 25 render and show-more disappears.
                if (countLimit >= mCurrentTransactionsGroupLimit) {
                    break;
                }
                countLimit++;

                Transaction firstTransactionInGroup = subGroup.get(0);

                //we will show the coupon only once on the list for given partner
                if (!affectedPartnerBranch.contains(firstTransactionInGroup.getPartner())) {
                    coupon = getCouponForTransaction(firstTransactionInGroup, mDataProvider);
                    affectedPartnerBranch.add(firstTransactionInGroup.getPartner());
                } else {
                    coupon = null;
                }

                // A header is marked expandable when it has a coupon or more than one row.
                boolean isGrouped = coupon != null || subGroup.size() > 1;
                boolean isExpanded = mExpandedSections.contains(firstTransactionInGroup.getReceiptNumber());

                //add group header
                listItems.add(new AccountDetailsAdapter.GroupHeaderListItem(firstTransactionInGroup, isGrouped, isExpanded));

                if (isExpanded) {

                    // add items from the given subgroup to make them visible in details
                    for (int j = 1; j < subGroup.size(); j++) {
                        Transaction transactionToAdd = subGroup.get(j);
                        listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.GroupItem, transactionToAdd));
                    }
                }

                if (coupon != null) {
                    if (isExpanded) {
                        //add coupon directly
                        listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.CouponItem, coupon));
                    } else {
                        //add button to show the coupon
                        listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.WeHaveCoupon, null));
                    }
                }

                //add separator
                listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.Separator, null));
            }

            //if indeed we have more transactions to display we need to allow user to load more
            if (countLimit < dayGroups.size()) {

                //add show more button
                listItems.add(new AccountDetailsAdapter.ListItem(AccountDetailsAdapter.ItemTypes.ShowMore, null));
            }
        }

        //now fill the data
        mAdapter.setData(listItems);
    }

    /**
     * Looks up coupons stored under the key "partner.branch". Returns the first UNUSED coupon,
     * else the first in the list, or null when there are none.
     */
    private static Coupon getCouponForTransaction(Transaction transaction, DataProvider dataProvider) {

        List<Coupon> coupons = dataProvider.getCouponList(transaction.getPartner() + "." + transaction.getBranch());
        if (coupons == null || coupons.size() == 0) {
            return null;
        } else {
            //search for inactive coupon first, if such does not exist, go for the first one
            for (Coupon coupon : coupons) {
                if (coupon.getCouponState() == Coupon.UNUSED) {
                    return coupon;
                }
            }
            return coupons.get(0);
        }
    }

    /**
     * Result order is day runs in input order, and within each day, groups in creation order.
     */
    private static List<List<Transaction>> splitTransactionsIntoGroups(List<Transaction> allTransactions) {

        List<List<Transaction>> combinedGroups = new ArrayList<>();

        // We divide transactions into groups assigned to the respective days
        List<List<Transaction>> groups = groupByDay(allTransactions);

        // There we analyze the content of each of the groups,
        // it is possible to create additional groups. These combined groups are placed in a separate list
        for (List<Transaction> subGroup : groups) {

            List<List<Transaction>> additionalGroups = splitIntoTargetGroups(subGroup);

            for (List<Transaction> targetSubGroup : additionalGroups) {
                combinedGroups.add(targetSubGroup);
            }
        }

        return combinedGroups;
    }

    //this method exists to split the main group into subgroups where each subgroup contains only transactions from the same partner and branch
    //and possibly all of them gathered points in timespan of 1h
    //we assume that transactions coming to this method are from the same day, and come sorted by time
    private static List<List<Transaction>> splitIntoTargetGroups(List<Transaction> sameDayTransactions) {

        List<List<Transaction>> targetGroups = new ArrayList<>();

        // The input is assumed sorted by time within one day. Each transaction joins the first
        // compatible existing group or starts a new one.
        for (Transaction transaction : sameDayTransactions) {

            boolean transactionAdded = false;

            // we don't want to process negative points transactions
            if (transaction.getPoints() < 0) {
                transactionAdded = false;
            } else {
                //we'd like to add this transaction to an existing subgroup,
                //so we need to verify if such group exists, if not we finally create a new transaction group
                transactionAdded = tryToAddToExistingGroup(targetGroups, transaction);
            }

            if (!transactionAdded) {
                List<Transaction> newGroup = new ArrayList<>();
                newGroup.add(transaction);
                targetGroups.add(newGroup);
            }
        }
        return targetGroups;
    }

    /**
     * Scans groups in creation order and appends to the first compatible one. The first member
     * must have non-negative points, the blocked state must match, partner and branch must match,
     * and the gap to the group's last member must be under one hour. Because the gap is measured
     * to the last member, a chain of 0:00, 0:50 and 1:40 forms one group spanning 100 minutes.
     */
    private static boolean tryToAddToExistingGroup(List<List<Transaction>> targetGroups, Transaction transaction) {

        for (List<Transaction> targetGroup : targetGroups) {

            if (targetGroup.size() == 0) {
                continue;
            }

            Transaction firstTransactionInSubGroup = targetGroup.get(0);
            Transaction lastTransactionInSubGroup = targetGroup.get(targetGroup.size() - 1);

            // We can not join the confirmed transactions with unconfirmed, so detect if both are confirmed or unconfirmed
            if ((firstTransactionInSubGroup.getPoints() >= 0)
                    && ((transaction.getBlockedPoints() > 0 || firstTransactionInSubGroup.getBlockedPoints() <= 0)
                        && (transaction.getBlockedPoints() <= 0 || firstTransactionInSubGroup.getBlockedPoints() > 0))) {

                // Test whether they are from the same branch
                if (areTransactionsFromSamePartner(transaction, firstTransactionInSubGroup)) {

                    // Finally check if their date difference is less than 1 hour
                    if (Math.abs(lastTransactionInSubGroup.getDateTime() - transaction.getDateTime()) < 3600000L) {
                        // The gap is an absolute difference, so order does not matter. It is
                        // compared with 3600000, the hour from the comment above taken in
                        // milliseconds.
                        targetGroup.add(transaction);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Equal means the partner and branch strings, concatenated, are equal. A null transaction or
     * null partner on either side gives false, so such transactions never join an existing group.
     */
    private static boolean areTransactionsFromSamePartner(Transaction transaction1, Transaction transaction2) {

        if (transaction1 == null || transaction1.getPartner() == null || transaction2 == null || transaction2.getPartner() == null) {
            return false;
        }

        String code1 = transaction1.getPartner() + transaction1.getBranch();
        String code2 = transaction2.getPartner() + transaction2.getBranch();

        return code1.equals(code2);
    }

    /**
     * Does nothing when logged out. The date line always shows today's device date, not a date
     * from the balance data. Salutation 1 or 2 picks the male or female points header; any other
     * value leaves the current text. Null balance leaves the point fields unchanged.
     */
    private void showAccountDetails() {

        if (this.mDataProvider.isLoggedIn()) {

            AccountBalance accountBalance = this.mDataProvider.getAccountBalance();

            if (mGetMemberResponseType != null) {
                // The name is skipped when null or equal to the literal "{brak}", and the label
                // then keeps its layout visibility.
                if (mGetMemberResponseType.MasterInfo.FirstName != null &&
                        !"{brak}".equals(mGetMemberResponseType.MasterInfo.FirstName)) {
                    mWelcomeLabel.setVisibility(View.VISIBLE);
                    mWelcomeLabel.setText(String.format(getString(R.string.account_welcome_label), mGetMemberResponseType.MasterInfo.FirstName));

                    if (mGetMemberResponseType.MasterInfo.Salutation == 1) {
                        mTotalPointsHeader.setText(R.string.account_gathered_points_male);
                    } else if (mGetMemberResponseType.MasterInfo.Salutation == 2) {
                        mTotalPointsHeader.setText(R.string.account_gathered_points_female);
                    }
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String balanceDate = sdf.format((new GregorianCalendar()).getTime());
            mBalanceDateView.setText(String.format(getString(R.string.account_activity_balance_date), balanceDate));

            if (accountBalance != null) {
                mTotalPoints.setText(accountBalance.getAvailableAsString(getString(R.string.account_available_points_label)));
                mBlockedPoints.setText(String.format(getString(R.string.account_blocked_points_label),
                        accountBalance.getBlockedAsString(getString(R.string.pattern_points))));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNativeContentDFPAd.onResume();

        mSolidSwallowTracker.trackDisplayShow("Account");
    }

    @Override
    public void onAfterServiceConnected() {
        // Message 110 reaches handleMessage, which calls refreshData. The first load therefore
        // waits for the service connection, and the list is empty until then.
        sendMessage(110);
    }

    /**
     * itemPosition is an adapter index. Adding 1 converts it to a ListView position that counts
     * the header view, e.g. adapter item 0 is list position 1. Only GroupHeader items toggle.
     * Expanding rebuilds the list and then scrolls to the group's coupon; collapsing only
     * rebuilds.
     */
    public void onSectionExpandShrinkClick(int itemPosition) {

        // take into consideration offset caused by the header item in list view
        int contentPosition = itemPosition + 1;

        AccountDetailsAdapter.ListItem clickedItem = (AccountDetailsAdapter.ListItem) mListView.getItemAtPosition(contentPosition);
        if (clickedItem.getItemType() != AccountDetailsAdapter.ItemTypes.GroupHeader) {
            return;
        }

        boolean shouldScrollToCoupon = false;
        Transaction transaction = (Transaction) clickedItem.getContent();
        if (mExpandedSections.contains(transaction.getReceiptNumber())) {
            mExpandedSections.remove(transaction.getReceiptNumber());
        } else {
            mExpandedSections.add(transaction.getReceiptNumber());
            shouldScrollToCoupon = true;
        }

        buildListContent();

        if (shouldScrollToCoupon) {
            scrollToCouponForExpandedTransaction(transaction.getReceiptNumber());
        }
    }

    /**
     * Walks the rebuilt adapter items to the group header with this receipt, then takes the first
     * CouponItem found after it. If none is found nothing scrolls. The +1 below converts the
     * adapter index to a ListView position.
     */
    private void scrollToCouponForExpandedTransaction(String receiptNumber) {

        int itemPosition = -1;
        boolean reachedTransactionItem = false;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            AccountDetailsAdapter.ListItem listItem = (AccountDetailsAdapter.ListItem) mAdapter.getItem(i);
            if (listItem.getItemType() == AccountDetailsAdapter.ItemTypes.GroupHeader) {
                if (receiptNumber.equals(((Transaction) listItem.getContent()).getReceiptNumber())) {
                    reachedTransactionItem = true;
                }
            } else if (reachedTransactionItem) {
                if (listItem.getItemType() == AccountDetailsAdapter.ItemTypes.CouponItem) {
                    itemPosition = i;
                    break;
                }
            }
        }

        if (itemPosition >= 0) {
            //take into consideration offset caused by header item in list view when scrolling
            mListView.smoothScrollToPosition(itemPosition + 1);
        }
    }

    /**
     * position is a ListView position, so getItemAtPosition resolves it including the header view.
     * That view was added without data, so clicking it yields null and returns. Only coupon items
     * react, opening the coupon details.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AccountDetailsAdapter.ListItem clickedListItem
                = (AccountDetailsAdapter.ListItem) (mListView.getItemAtPosition(position));
        if (clickedListItem == null) {
            return;
        }

        switch (clickedListItem.getItemType()) {
            case CouponItem:
                Coupon coupon = (Coupon) clickedListItem.getContent();
                CouponDetailsActivity.showDetails(this, coupon.getCouponCode(), false);
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward instead of stacking a new one.
     * When logged out, the same intent is handed to LoginActivity.show instead of being started.
     */
    public static void show(Activity activity, DataProvider dataProvider) {

        Intent intent = new Intent(activity, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (dataProvider.isLoggedIn()) {
            activity.startActivity(intent);
            BaseFragmentActivity.makeAnimation(activity, R.anim.fade_in, R.anim.nothing);

        } else {
            LoginActivity.show(activity, intent);
        }
    }

    /**
     * The blocking indicator stays up until a 12009 reply with a String code or a 10001 service
     * error hides it.
     */
    @Override
    public void onCouponActivateClick(Coupon coupon) {

        mTrackingManager.sendEvent(this, "AccountScreenCouponActivateClick", coupon.getCouponCode());

        showBlockingProgressIndicator();
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(coupon.getCouponCode());
    }

    public void onShowMoreTransactionsClick() {

        mTrackingManager.sendEvent(this, "AccountScreenShowMoreTransactionsClick");

        // Only the group limit changes; no request is made, since all transactions are already
        // held by the data provider.
        mCurrentTransactionsGroupLimit += TRANSACTIONS_PAGE_SIZE;
        buildListContent();
    }

    /**
     * Loads the ad only after the coupon request has finished and marketing components exist,
     * using coupons filtered by marketing permission.
     */
    private void loadAd() {
        // if we waiting for coupons, load ad just when coupons will be retrieved
        // if we have all coupons or error occurred, go ahead
        if (!mWaitingForCoupons && mMarketingComponents != null) {
            List<Coupon> coupons = mDataProvider.getCouponListFilteredByMarketingPermission();
            mNativeContentDFPAd.loadAd(mDataProvider.getHashedCardNumber(), getString(R.string.account_ad_unit_id),
                    coupons, mDataProvider, mMarketingComponents);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad view receives the activity's pause and destroy lifecycle calls after the
        // superclass handles them.
        mNativeContentDFPAd.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNativeContentDFPAd.onDestroy();
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }

}
