/*
 * Shows the logged-in user's bought vouchers in a list, and lets the user fetch them by entering a
 * zip code that must match the one in the stored authentication data. Requests go through the
 * hosting VouchersListActivity. Results come back as messages on a Handler that the fragment
 * registers with that activity in onStart and removes in onStop. The handler callback switches
 * between the progress view, the list and the zip-entry group, and refreshes the adapter from
 * DataProvider. After each refresh, a Timer task asks the activity to fetch gifts for every
 * voucher still in AWAITING status, and tapping a voucher opens VoucherDetailsActivity.
 */
package pl.jaltavo.ui.vouchers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.DaggerFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.VouchersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;
import pl.jaltavo.view.OnScrollTopPanelListener;

public class BoughtVouchersFragment extends DaggerFragment implements AdapterView.OnItemClickListener {

    private static final int TAB_BAR_HIDE_ITEM_THRESHOLD = 1;
    /**
     * Milliseconds between AWAITING-status checks: 60000 ms is one minute, and it becomes the
     * scheduling delay once the first check has run.
     */
    private static final long CHECK_VOUCHER_STATUS_DELAY = 60000;

    /**
     * Kept so onDestroyView can clear the view fields bound in onCreateView.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.vouchers_progress)
    View mVouchersProgress;
    @BindView(android.R.id.list)
    ListView mVouchersList;
    @BindView(R.id.vouchers_empty_list)
    View mEmptyListView;
    @BindView(R.id.unsync_vouchers_group)
    ScrollView mUnsyncVouchersGroup;
    @BindView(R.id.edit_zip)
    EditText mZipField;

    /**
     * Stays null until the reload button is used or a reload message arrives, because
     * getUserVouchers and reloadVouchers create it lazily; the handler branches and onStart skip
     * the refresh and status check while it is null.
     */
    private VouchersAdapter mAdapter;
    /**
     * Created in onCreateView by initReloadBtn; onPause, onSaveInstanceState and state restoring
     * all use it, so it has to exist before those callbacks run.
     */
    private FormFieldHelper formFieldHelper;
    @Inject
    DataProvider mDataProvider;
    @Inject
    TrackingManager mTrackingManager;

    /**
     * Holds a value only between onStart and onStop, while it is registered with the activity.
     */
    private Handler mHandler;
    /**
     * Handles the activity's result messages; each recognised what-code returns true, and any
     * other code returns false so this callback leaves it unhandled.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Requests the bought vouchers again through reloadVouchers, which also shows the
            // progress view.
            if (msg.what == 110) {
                reloadVouchers();
                return true;
            } else if (msg.what == 2004) {
                // Shows the zip-entry group in place of the list and hides the progress view.
                mUnsyncVouchersGroup.setVisibility(View.VISIBLE);
                mVouchersList.setVisibility(View.GONE);
                mVouchersProgress.setVisibility(View.GONE);
                return true;
            } else if (msg.what == 2010) {
                // Shows the list; if the adapter exists, it then replaces the adapter's contents
                // with DataProvider's current bought-voucher list and schedules an AWAITING check.
                mUnsyncVouchersGroup.setVisibility(View.GONE);
                mVouchersList.setVisibility(View.VISIBLE);
                mVouchersProgress.setVisibility(View.GONE);
                if (getActivity() instanceof BaseFragmentActivity) {
                    if (mAdapter != null) {
                        List<Voucher> list = mDataProvider.getBoughtVouchersList();
                        mAdapter.setVouchersList(list);
                        checkAwaitingVouchers();
                    }
                }
                return true;
            } else if (msg.what == 10001) {
                // Hides the progress view and passes the message to the activity's shared
                // service-error handling.
                mVouchersProgress.setVisibility(View.GONE);
                ((BaseFragmentActivity) getActivity()).handleServiceErrorMessage(getActivity(), msg);
                return true;
            } else if (msg.what == 2012) {
                // Refreshes the adapter in the same way as the branch above, but leaves the
                // visibility of the list, progress view and zip group unchanged.
                if (getActivity() instanceof BaseFragmentActivity) {

                    if (mAdapter != null) {
                        List<Voucher> list = mDataProvider.getBoughtVouchersList();
                        mAdapter.setVouchersList(list);
                        checkAwaitingVouchers();
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Delay for the next scheduled check: 0 until the first task runs, then
     * CHECK_VOUCHER_STATUS_DELAY from then on, because nothing shown resets it, so only the first
     * check after creation is immediate.
     */
    private long mDelay = 0L;
    /**
     * A java.util.Timer cannot be reused once cancelled. onStop cancels it and onStart replaces it
     * with a new one, so polling resumes when the fragment starts again.
     */
    private Timer mTimer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the hosting activity whenever the fragment resumes without a logged-in user.
        if (!mDataProvider.isLoggedIn()) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        FragmentActivity activity = getActivity();
        // A new Handler is made on each start around the same callback, so the instance removed in
        // onStop is the one added here.
        mHandler = new Handler(mHandlerCallback);
        if (activity instanceof VouchersListActivity) {
            ((VouchersListActivity) activity).addFragmentHandler(mHandler);
        }

        // Cancelling first ends the previous timer's thread, including the one created with the
        // field, before the fresh timer is installed.
        mTimer.cancel();
        mTimer = new Timer();
        // Restarts AWAITING polling only when vouchers were requested earlier; on the first start
        // the adapter is still null.
        if (mAdapter != null) {
            checkAwaitingVouchers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops pending status checks; any later schedule call on this timer throws
        // IllegalStateException, which checkAwaitingVouchers catches.
        mTimer.cancel();

        FragmentActivity activity = getActivity();
        if (activity instanceof VouchersListActivity) {
            ((VouchersListActivity) activity).removeFragmentHandler(mHandler);
        }
        mHandler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vouchers_bought, container, false);
        // Binds the annotated view fields to this layout; onDestroyView undoes the binding through
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);

        // The list shows mEmptyListView whenever its adapter has no items.
        mVouchersList.setEmptyView(mEmptyListView);
        mVouchersList.setOnItemClickListener(this);
        // On a recreated view this re-attaches the adapter kept from before; on first creation the
        // adapter is still null until vouchers are requested.
        mVouchersList.setAdapter(mAdapter);
        // Shows or hides the activity's tab indicator as the list scrolls; both callbacks cast the
        // host to VouchersListActivity.
        mVouchersList.setOnScrollListener(new OnScrollTopPanelListener(TAB_BAR_HIDE_ITEM_THRESHOLD, mVouchersList) {

            @Override
            protected void onShowTopPanel(boolean hideFirst) {
                ((VouchersListActivity) getActivity()).showTabPageIndicator(hideFirst);
            }

            @Override
            protected void onHideTopPanel() {
                ((VouchersListActivity) getActivity()).hideTabPageIndicator();
            }
        });

        // Has to run before the restore below, because it creates the formFieldHelper that
        // onRestore uses.
        initReloadBtn(view);

        if (savedInstanceState != null) {
            formFieldHelper.onRestore(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        formFieldHelper.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the zip-field state so that onCreateView can restore it after recreation.
        formFieldHelper.onSave(outState);
        super.onSaveInstanceState(outState);
    }

    private void initReloadBtn(View view) {
        formFieldHelper = new FormFieldHelper((BaseFragmentActivity) getActivity(), mDataProvider);
        formFieldHelper.setZipField(mZipField);
        formFieldHelper.init();


        view.findViewById(R.id.reload_bought_vouchers).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTrackingManager.sendEvent(getActivity(), "VouchersScreenBoughtDownloadClick");

                // When rv is null, the click does nothing further.
                FormFieldHelper.RetrievedValues rv = formFieldHelper.retrieveFieldsValues();

                if (rv != null) {
                    // The entered zip must equal the stored authentication zip code. For example,
                    // with 12345 stored, entering 12345 fetches the vouchers, while 12346 or a
                    // null zip shows the invalid-zip message.
                    if (rv.zip != null && rv.zip.equals(mDataProvider.getAuthenticate().getZipCode())) {

                        // Hides the soft keyboard before the request starts.
                        InputMethodManager imm =
                                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mZipField.getWindowToken(), 0);

                        getUserVouchers(rv.zip);
                    } else {
                        String title = getString(R.string.titlebar_default_title);

                        String msg = ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_ZipCodeInvalid,
                                                                 mDataProvider);
                        ((BaseFragmentActivity) getActivity()).showBlockingMessage(title, msg);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Voucher voucher = (Voucher) adapterView.getItemAtPosition(position);

        // Returns early when the tapped position holds no voucher.
        if (voucher == null) {
            return;
        }

        mTrackingManager.sendEvent(getActivity(), "VouchersScreenBoughtVoucherClick", voucher.getNumber());

        Intent intent = new Intent(getActivity(), VoucherDetailsActivity.class);

        // The number, transaction id and coupon code identify the voucher for the details screen,
        // and the boolean extra marks it as a bought voucher.
        intent.putExtra("pl.jaltavo.EXTRA_VOUCHER_NUMBER", voucher.getNumber());
        intent.putExtra("pl.jaltavo.EXTRA_VOUCHER_TRANSACTION_ID", voucher.getTransactionId());
        intent.putExtra("pl.jaltavo.EXTRA_VOUCHER_COUPON_CODE", voucher.getCouponCode());
        intent.putExtra("pl.jaltavo.EXTRA_BOUGHT_VOUCHER", true);

        startActivity(intent);
        // Applies the slide-in transition to the activity started above.
        BaseFragmentActivity.makeAnimation(getActivity(), R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Creates the adapter on first use, asks the activity to fetch the vouchers for this zip and
     * shows the progress view; results arrive later through the handler callback.
     */
    private void getUserVouchers(String zip) {
        FragmentActivity activity = getActivity();
        if (activity instanceof VouchersListActivity) {
            if (mAdapter == null) {
                mAdapter = new VouchersAdapter(getActivity(), VouchersAdapter.Type.BOUGHT_VOUCHERS, null, mDataProvider);
                mVouchersList.setAdapter(mAdapter);
            }

            ((VouchersListActivity) activity).requestGetUserVouchers(zip);
        }

        mVouchersProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same flow as getUserVouchers, but requests the bought vouchers without a zip.
     */
    private void reloadVouchers() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VouchersListActivity) {
            if (mAdapter == null) {
                mAdapter = new VouchersAdapter(getActivity(), VouchersAdapter.Type.BOUGHT_VOUCHERS, null, mDataProvider);
                mVouchersList.setAdapter(mAdapter);
            }

            ((VouchersListActivity) activity).requestBoughtVouchers();
        }

        mVouchersProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Schedules a single one-shot task on mTimer; each later check comes from a new call made
     * after the next refresh message, not from a repeating timer.
     */
    private void checkAwaitingVouchers() {
        final Activity activity = getActivity();
        if (activity instanceof VouchersListActivity) {
            try {
                // First check runs immediately, later ones after CHECK_VOUCHER_STATUS_DELAY
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Runs on the Timer's background thread, not the main thread, and requests
                        // a gift for every voucher in DataProvider's current list whose status is
                        // AWAITING.
                        List<Voucher> list = mDataProvider.getBoughtVouchersList();
                        // Set before the loop, so every check scheduled after this one waits the
                        // full minute.
                        mDelay = CHECK_VOUCHER_STATUS_DELAY;
                        for (Voucher v : list) {
                            if (v.getStatus() == Voucher.Status.AWAITING) {
                                ((VouchersListActivity) activity).requestGetGift(v);
                            }
                        }
                    }
                }, mDelay);
            } catch (IllegalStateException ex) {
                // timer already cancelled
            }
        } else {
            // Stops polling when the host is not a VouchersListActivity.
            mTimer.cancel();
        }
    }

    /**
     * Scrolls whichever is showing, the zip group or the list, back to its top.
     */
    public void onScrollToTop() {
        if (mUnsyncVouchersGroup.getVisibility() == View.VISIBLE) {
            mUnsyncVouchersGroup.smoothScrollTo(0, 0);
        } else {
            mVouchersList.smoothScrollToPosition(0);
        }
    }
}
