/*
 * Shows one voucher from DataProvider's cached lists and lets the user start buying it.
 * showVoucherDetails marks the voucher as read and opens the screen with its number. onCreate
 * picks the lookup by the bought flag and closes the screen when nothing matches; only after a
 * match does it fill the bound views in initView. mVoucher and mIsBought are set once in onCreate
 * and later read by initView, onBuyClick and onResume. Injection has to have filled mDataProvider
 * by the time onCreate reads it after super.onCreate.
 */
package pl.jaltavo.ui.vouchers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.VouchersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.PointsHelper;

/**
 * Shows one voucher: an available one (number extra, from the cached voucher list) with its buy
 * button, or a bought one (EXTRA_BOUGHT_VOUCHER, looked up by transaction id in the bought list)
 * with its status and code. Closes when the voucher is not cached.
 */
public class VoucherDetailsActivity extends BaseFragmentActivity {

    /**
     * Intent keys. showVoucherDetails puts only EXTRA_VOUCHER_NUMBER, so a screen opened through
     * it always takes the available-voucher path.
     */
    private static final String EXTRA_VOUCHER_NUMBER = "pl.jaltavo.EXTRA_VOUCHER_NUMBER";
    private static final String EXTRA_VOUCHER_TRANSACTION_ID = "pl.jaltavo.EXTRA_VOUCHER_TRANSACTION_ID";
    private static final String EXTRA_VOUCHER_COUPON_CODE = "pl.jaltavo.EXTRA_VOUCHER_COUPON_CODE";
    private static final String EXTRA_BOUGHT_VOUCHER = "pl.jaltavo.EXTRA_BOUGHT_VOUCHER";

    /**
     * Filled by VoucherDetailsActivity_MembersInjector; these are the activity's own fields, set
     * in addition to the base class fields with the same names.
     */
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    /**
     * Set by ButterKnife.bind through VoucherDetailsActivity_ViewBinding; every id must exist in
     * activity_voucher_details, or binding fails.
     */
    @BindView(R.id.partner_logo) ImageView mPartnerLogo;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.points) TextView mPoints;
    @BindView(R.id.valid_till) TextView mValidTill;
    @BindView(R.id.voucher_status) TextView mStatus;
    @BindView(R.id.coupon_code) TextView mCouponCode;
    @BindView(R.id.details) TextView mDetails;
    @BindView(R.id.specification) TextView mSpecification;
    @BindView(R.id.buy_btn) Button mBuyButton;

    /**
     * Non-null once onCreate gets past the lookup; onResume and onBuyClick use it without a check.
     */
    private Voucher mVoucher;
    private boolean mIsBought;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_details);
        ButterKnife.bind(this);

        // A missing flag reads as false, which means an available voucher.
        mIsBought = getIntent().getBooleanExtra(EXTRA_BOUGHT_VOUCHER, false);
        mVoucher = mIsBought ? findBoughtVoucher() : findVoucher(mDataProvider.getVouchersList());
        if (mVoucher == null) {
            // Calling finish() inside onCreate makes Android skip onStart and onResume, so neither
            // initView nor onResume runs with a null voucher.
            finish();
            return;
        }

        initView();
    }

    private Voucher findVoucher(List<Voucher> vouchers) {
        String voucherNumber = getIntent().getStringExtra(EXTRA_VOUCHER_NUMBER);
        // A missing cached list or a missing number extra gives null, and onCreate then closes the
        // screen.
        if (vouchers == null || voucherNumber == null) {
            return null;
        }
        for (Voucher voucher : vouchers) {
            // The comparison starts from the extra, so a voucher with a null number is skipped
            // instead of throwing. The first match wins: number "A1" among ["B2", "A1"] returns
            // the second entry.
            if (voucherNumber.equals(voucher.getNumber())) {
                return voucher;
            }
        }
        return null;
    }

    /**
     * A voucher can be bought more than once, so a bought one is told apart by its transaction id
     * when it has one.
     */
    private Voucher findBoughtVoucher() {
        String transactionId = getIntent().getStringExtra(EXTRA_VOUCHER_TRANSACTION_ID);
        // Without a transaction id the bought voucher is matched by number, which returns the
        // first entry with that number in the bought list.
        if (transactionId == null) {
            return findVoucher(mDataProvider.getBoughtVouchersList());
        }
        for (Voucher voucher : mDataProvider.getBoughtVouchersList()) {
            if (transactionId.equals(voucher.getTransactionId())) {
                return voucher;
            }
        }
        return null;
    }

    private void initView() {
        mName.setText(mVoucher.getName());
        mValidTill.setText(getString(R.string.voucher_valid_till_for_use_stub, mVoucher.getValidUntilShort()));
        mDetails.setText(mVoucher.getDetails());
        mSpecification.setText(mVoucher.getSpecification());
        // A null or empty specification hides its view instead of leaving a blank line.
        mSpecification.setVisibility(TextUtils.isEmpty(mVoucher.getSpecification()) ? View.GONE : View.VISIBLE);

        // A bought voucher shows its status and, if one was passed, a code, in place of the price
        // and buy button.
        if (mIsBought) {
            mPoints.setVisibility(View.GONE);
            mBuyButton.setVisibility(View.GONE);
            mStatus.setText(getStatusResId(mVoucher.getStatus()));
            mStatus.setVisibility(View.VISIBLE);
            // The coupon code comes only from the intent, not from the voucher; when it is absent,
            // mCouponCode keeps the visibility set in the layout.
            String couponCode = getIntent().getStringExtra(EXTRA_VOUCHER_COUPON_CODE);
            if (!TextUtils.isEmpty(couponCode)) {
                mCouponCode.setText(couponCode);
                mCouponCode.setVisibility(View.VISIBLE);
            }
        } else {
            // getPoints() is text and must hold a whole number within long range; anything else
            // makes Long.parseLong throw here.
            String points = PointsHelper.formatNumberWithGroupingSeparator(getString(R.string.pattern_points),
                    Long.parseLong(mVoucher.getPoints()));
            mPoints.setText(getString(R.string.voucher_points_stub, points));
        }

        // Picasso loads the logo asynchronously, so the image appears once the request finishes.
        Picasso.get()
                .load(VouchersAdapter.getVoucherLogoUrl(mVoucher, mDataProvider))
                .into(mPartnerLogo);
    }

    private static int getStatusResId(Voucher.Status status) {
        if (status == Voucher.Status.AWAITING) {
            return R.string.voucher_status_awaiting;
        } else if (status == Voucher.Status.CANCELLED) {
            return R.string.voucher_status_cancelled;
        } else if (status == Voucher.Status.USED) {
            return R.string.voucher_status_used;
        }
        // Any other status, null included, is shown as ready for use.
        return R.string.voucher_status_for_use;
    }

    @OnClick(R.id.buy_btn)
    void onBuyClick() {
        // The click event goes out, carrying the voucher number, before the confirmation screen
        // opens.
        mTrackingManager.sendEvent(this, "VoucherDetailsScreenBuyClick", mVoucher.getNumber());
        VoucherBuyConfirmationActivity.show(this, mVoucher.getNumber(), mDataProvider);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the confirmation screen records another display.
        mSolidSwallowTracker.trackDisplayShow("VoucherDetails", mVoucher.getNumber(), mVoucher.getPartnerId());
    }

    @Override
    public boolean isServiceNeeded() {
        // The voucher comes from the DataProvider's cached lists.
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled by this screen.
        return false;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.voucher_details_title;
    }

    @Override
    public int getOutAnimation() {
        // Slides out to the right, the reverse of the slide_in_from_right used in
        // showVoucherDetails.
        return R.anim.slide_out_to_right;
    }

    /**
     * Opening the details counts the voucher as seen by the user.
     */
    public static void showVoucherDetails(Activity source, String voucherNumber, DataProvider dataProvider) {
        // Marked before the screen starts, so it counts as read even if the lookup then fails and
        // the screen closes.
        dataProvider.markVoucherAsRead(voucherNumber);

        Intent intent = new Intent(source, VoucherDetailsActivity.class);
        intent.putExtra(EXTRA_VOUCHER_NUMBER, voucherNumber);
        source.startActivity(intent);
        // Applied right after startActivity, so the transition belongs to the launch just made.
        BaseFragmentActivity.makeAnimation(source, R.anim.slide_in_from_right, R.anim.nothing);
    }
}
