/*
 * Decides whether a birthday greeting layer should appear, then shows it with up to two birthday
 * coupons, a fade-in and a one-time confetti effect. The static willShowBirthdayCoupons runs
 * before any view exists. It requires today's day and month to match the user's birth date and no
 * record of a showing this calendar year under the user's short card number, and it then returns
 * the coupons. The caller passes that list to setCoupons and calls show. Closing writes the
 * current year to shared preferences, which the yearly check reads next time.
 */
package pl.jaltavo.ui.home.birthday;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jinatonic.confetti.CommonConfetti;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.adapters.CouponsAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

public class BirthdayLayerView extends RelativeLayout implements View.OnClickListener {

    /**
     * Name of the shared preferences file that holds one int year per short card number.
     */
    public static final String BIRTHDAY_LAYER_SHARED_PREFERENCES = "birthdayLayer";
    /**
     * Constant false, so both skip checks in willShowBirthdayCoupons stay active; if set to true
     * they are bypassed.
     */
    private static final boolean mForceShow = false;
    @BindView(R.id.coupons_container)
    LinearLayout mCouponContainer;
    /**
     * Formats today as two-digit day, dot, two-digit month, and is matched against the first five
     * characters of the stored birth date.
     */
    private static SimpleDateFormat sBirthdayDateFormat = new SimpleDateFormat("dd.MM", Locale.US);
    /**
     * Set on the first show, so the fade-in and confetti run only once per view instance even if
     * show is called again.
     */
    private boolean mConfettiShowed;
    private LayoutInflater mInflater;
    private DataProvider mDataProvider;
    private HomeScreenActivity mHomeScreenActivity;
    private List<Coupon> mCurrentCoupons = new ArrayList<>();
    /**
     * Handed to CouponsAdapter.fillHolderWithData for every coupon row and kept across setCoupons
     * calls.
     */
    private Set<String> mMissingLogos = new HashSet<>();

    public BirthdayLayerView(Context context) {
        super(context);
        init(context);
    }

    public BirthdayLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BirthdayLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The cast throws ClassCastException for any other context, so this view can only be
        // created inside a HomeScreenActivity.
        mHomeScreenActivity = (HomeScreenActivity) context;
        mDataProvider = mHomeScreenActivity.getDataProvider();

        mInflater = LayoutInflater.from(mHomeScreenActivity);
        // Attaches the layout's children to this view; binding has to come after so the bound ids
        // exist.
        mInflater.inflate(R.layout.view_birthday_layer, this);

        ButterKnife.bind(this);
    }

    /**
     * Checks necessary conditions to show birthday coupons in compliment - if birthday layer will not be shown,
     * method returns null, otherwise coupons for birthday will be selected and list returned.
     */
    public static List<Coupon> willShowBirthdayCoupons(Context context, DataProvider dataProvider) {
        // Checks run in order: birthday first, then the per-year record, then the coupon list.
        // Null means the layer is not shown, while a non-null result can still be empty when no
        // coupon is flagged as a birthday coupon.
        if (!mForceShow && !isTodayUsersBirthday(dataProvider)) {
            return null;
        }
        if (!mForceShow && wasBirthdayLayerShownThisYear(context, dataProvider)) {
            return null;
        }
        List<Coupon> couponsList = dataProvider.getCouponListFilteredByMarketingPermission();
        if (couponsList == null || couponsList.size() == 0) {
            return null;
        }
        return selectCoupons(couponsList);
    }

    /**
     * Keeps list order and stops at two; for [A, B*, C*, D*], where starred coupons are birthday
     * coupons, it returns [B, C].
     */
    private static List<Coupon> selectCoupons(List<Coupon> couponsList) {
        List<Coupon> resultingCouponsList = new ArrayList<>();
        for (int i = 0; i < couponsList.size(); i++) {
            Coupon coupon = couponsList.get(i);
            if(coupon.isBirthdayCoupon()) {
                resultingCouponsList.add(coupon);
            }
            if (resultingCouponsList.size() == 2) {
                break;
            }
        }
        return resultingCouponsList;
    }

    /**
     * Shows birthday layer with coupons and confetti over whole entire screen.
     * Animation and necessary events are also performed here.
     */
    public void show() {
        // Visibility is set on every call; only the fade and the confetti are guarded.
        setVisibility(VISIBLE);

        if (!mConfettiShowed) {


            // Starts fully transparent so the 400 ms animator fades the layer in to opaque.
            setAlpha(0);
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1f);
            anim.setDuration(400);
            anim.start();

            mConfettiShowed = true;
            // Confetti starts 300 ms after the fade begins, so it overlaps its end.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showConfetti();
                }
            }, 300);
        }
    }

    @OnClick(R.id.close_btn)
    void onCloseClick() {
        // Passing true makes close notify the activity that the layer was cancelled.
        close(true);
    }

    @OnClick(R.id.see_all_birthday_coupons)
    void onSeeAllBirthdayCoupons() {
        // Passes false because this path opens the coupon list instead of reporting a cancel.
        close(false);
        CouponListActivity.show(mHomeScreenActivity);
    }

    public void close(boolean notify) {
        // Hides the layer and records the year, so willShowBirthdayCoupons returns null for the
        // rest of the year; notify only decides whether onBirthdayLayerCancelled is called.
        setVisibility(GONE);
        markBirthdayLayerShownForCurrentUser();
        if (notify) {
            mHomeScreenActivity.onBirthdayLayerCancelled();
        }
    }

    /**
     * Shows confetti for layer, using Confetti library.
     */
    private void showConfetti() {
        // Rain confetti once in the birthday layer bounds.
        CommonConfetti.rainingConfetti((RelativeLayout) mHomeScreenActivity.findViewById(R.id.birthday_layer),
                new int[]{
                        Color.parseColor("#008daf"),
                        Color.parseColor("#f16522"),
                        Color.parseColor("#d6de23"),
                        Color.parseColor("#ffc10e")
                }).oneShot();
    }

    /**
     * Sets list of coupons and adds a list entry for each of them.
     */
    public void setCoupons(List<Coupon> coupons) {
        // Clears old rows first so repeated calls, such as from refreshCouponsOnList, rebuild the
        // list instead of appending to it.
        mCouponContainer.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            addCoupon(coupons, i);
        }
        // Keeps the same list reference, which refreshCouponsOnList later renders again.
        mCurrentCoupons = coupons;
    }

    /**
     * Adds a Coupon entry to the coupons list.
     */
    private void addCoupon(List<Coupon> coupons, int i) {
        Coupon coupon = coupons.get(i);
        // Inflated without a parent; the container supplies layout params when the row is added.
        View couponItem = mInflater.inflate(R.layout.list_item_coupon, null);
        couponItem.setOnClickListener(this);
        // The tag carries the coupon so onClick can recover it without tracking indexes.
        couponItem.setTag(coupon);
        CouponsAdapter.CouponViewHolder holder = CouponsAdapter.createCouponViewHolder(couponItem);
        // mActivateClickListener only acts on clicked views whose tag is a Coupon.
        CouponsAdapter.fillHolderWithData(mHomeScreenActivity, holder, coupon, mActivateClickListener, mMissingLogos, false, mDataProvider);
        mCouponContainer.addView(couponItem);
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a Coupon tag are ignored; otherwise details open by coupon code.
        if (v == null || !(v.getTag() instanceof Coupon)) {
            return;
        }
        String couponCode = ((Coupon) v.getTag()).getCouponCode();
        CouponDetailsActivity.showDetails(mHomeScreenActivity, couponCode, false);
    }

    /**
     * On activation button click, coupon is given to activation if and only if service is bound.
     * Otherwise, it is simply shown.
     */
    private View.OnClickListener mActivateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!(view.getTag() instanceof Coupon)) {
                return;
            }
            Coupon coupon = (Coupon) view.getTag();
            // With the service bound, the coupon is marked not new, unread indicators refresh, a
            // blocking progress indicator shows and activation is requested by coupon code.
            // Otherwise only the details screen opens.
            if (mHomeScreenActivity.isServiceBound()) {
                coupon.setNew(false);
                mHomeScreenActivity.refreshUnreadItemsIndicators();
                mHomeScreenActivity.showBlockingProgressIndicator();
                mHomeScreenActivity.getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(coupon.getCouponCode());
            } else {
                CouponDetailsActivity.showDetails(mHomeScreenActivity, coupon.getCouponCode(), false);
            }
        }
    };


    public void refreshCouponsOnList() {
        // Rebuilds the current rows, for example after a coupon's state changed.
        if (mCurrentCoupons != null) {
            setCoupons(mCurrentCoupons);
        }
    }

    /**
     * Sets a value in persistent memory (shared preferences)
     * indicating, that current user has already seen the birthday layer during current year.
     * Shared preferences entry is associated by short card number of current user.
     */
    private void markBirthdayLayerShownForCurrentUser() {
        SharedPreferences preferences = mHomeScreenActivity.getSharedPreferences(BIRTHDAY_LAYER_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        String currentUserId = mDataProvider.getShortCardNumberOrNull();

        // Without a short card number nothing is stored, so the layer can appear again that year.
        if (currentUserId != null) {
            preferences.edit().putInt(currentUserId, Calendar.getInstance().get(Calendar.YEAR)).apply();
        }
    }

    /**
     * Checks in shared preferences, if current user has seen the birthday layer during current year.
     */
    public static boolean wasBirthdayLayerShownThisYear(Context context, DataProvider dataProvider) {
        SharedPreferences preferences = context.getSharedPreferences(BIRTHDAY_LAYER_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        String currentUserId = dataProvider.getShortCardNumberOrNull();

        if (currentUserId != null) {
            // A user never recorded reads 0, which never equals the current year.
            int yearSaved = preferences.getInt(currentUserId, 0);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            return currentYear == yearSaved;
        }
        // An unknown user counts as not having seen the layer.
        return false;
    }

    /**
     * Checks if it's current user birthday today.
     */
    public static boolean isTodayUsersBirthday(DataProvider dataProvider) {
        Authenticate authenticate = dataProvider.getAuthenticate();
        if (authenticate != null) {
            String birthDate = authenticate.getBirthDate();
            // Needs more than five characters and compares only the leading five, assuming they
            // are the day and month in dd.MM form, so a birth date in dd.MM.yyyy form matches on
            // that day in any year.
            if (birthDate != null && birthDate.length() > 5) {
                birthDate = birthDate.substring(0, 5);

                String todayDate = sBirthdayDateFormat.format(new Date());

                return todayDate.equals(birthDate);
            }
        }
        return false;
    }
}
