/*
 * Fills a home-screen banner from the first HomeBanner held by the data provider, and
 * prepareContent() reports whether there is anything to show. The banner is skipped when the list
 * is empty, or when it names a coupon absent from the marketing-filtered coupon list. Otherwise it
 * sets the title, the button, a full-width image, an optional validity date, the subtitle and the
 * partner logo. The button opens either the coupon details or the banner's URL. Every constructor
 * runs init(), which takes the providers from the host HomeScreenActivity before inflating and
 * binding.
 */
package pl.jaltavo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.HomeBanner;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.util.CouponUtil;
import pl.jaltavo.view.PBButton;
import pl.jaltavo.view.PBTextView;

import timber.log.Timber;

public class HomeScreenBannerPanel extends LinearLayout {

    private TrackingManager mTrackingManager;

    private DataProvider mDataProvider;

    @BindView(R.id.home_screen_banner_image)
    ImageView mHomeScreenBannerImage;

    @BindView(R.id.home_screen_partner_image)
    ImageView mHomeScreenPartnerImage;

    @BindView(R.id.home_screen_banner_title)
    PBTextView mHomeScreenBannerTitle;

    @BindView(R.id.home_screen_banner_subtitle)
    PBTextView mHomeScreenBannerSubtitle;

    @BindView(R.id.home_screen_banner_btn)
    PBButton mHomeScreenBannerBtn;

    @BindView(R.id.coupon_item_offer_type_label)
    PBTextView mCouponItemOfferTypeLabel;

    @BindView(R.id.home_screen_banner_valid_till)
    PBTextView mHomeScreenBannerValidTill;

    @BindView(R.id.home_screen_banner_partner_frame)
    ViewGroup mHomeScreenBannerPartnerFrame;

    /**
     * Shows day and month only; day 5 of month 3 reads as 05.03.
     */
    public static final SimpleDateFormat VALIDITY_DATE_DISPLAY_FORMATTER_2 = new SimpleDateFormat("dd.MM", Locale.getDefault());
    /**
     * The T and Z are matched as literal characters, so parsing uses this formatter's default time
     * zone.
     */
    public static final SimpleDateFormat VALIDITY_DATE_INTERNAL_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

    /**
     * All four constructors end in init(), so every inflation path gets the same setup.
     */
    public HomeScreenBannerPanel(Context context) {
        super(context);
        init();
    }

    public HomeScreenBannerPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeScreenBannerPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeScreenBannerPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The cast requires a HomeScreenActivity host; any other context throws a
        // ClassCastException.
        mDataProvider = ((HomeScreenActivity) getContext()).getDataProvider();
        mTrackingManager = ((HomeScreenActivity) getContext()).getTrackingManager();

        LayoutInflater.from(getContext()).inflate(R.layout.home_screen_banner_panel, this);
        ButterKnife.bind(this);
    }

    public boolean prepareContent() {

        List<HomeBanner> homeBanners = mDataProvider.getHomeBanners();

        // A null or empty list returns false before any view is touched, so the caller can leave
        // the panel out.
        if (homeBanners == null || homeBanners.size() <= 0) {
            return false;
        }

        // Only the first banner is ever shown.
        final HomeBanner homeBanner = homeBanners.get(0);

        // A banner tied to a coupon is shown only if that coupon is in the filtered list; a null
        // or empty coupon id skips this check.
        if (homeBanner.getCouponId() != null
                && !homeBanner.getCouponId().isEmpty()
                && !CouponUtil.couponExists(homeBanner.getCouponId(), mDataProvider.getCouponListFilteredByMarketingPermission())) {
            return false;
        }

        mHomeScreenBannerBtn.setText(homeBanner.getButtonLabel());
        mHomeScreenBannerTitle.setText(homeBanner.getTitle());

        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Screen width in pixels, used as the target width for the image.
        int width = size.x;
        // A height of 0 tells Picasso to keep the aspect ratio while resizing to the screen width.
        Picasso.get().load(homeBanner.getImage()).resize(width, 0).into(mHomeScreenBannerImage);

        if (homeBanner.getValidUntil() != null) {
            try {
                mHomeScreenBannerValidTill.setText(VALIDITY_DATE_DISPLAY_FORMATTER_2.format(VALIDITY_DATE_INTERNAL_FORMATTER.parse(homeBanner.getValidUntil())));
            } catch (ParseException e) {
                Timber.e("valid until");
            }
        }

        if (homeBanner.getSubTitle() != null && !homeBanner.getSubTitle().isEmpty()) {
            mHomeScreenBannerSubtitle.setText(homeBanner.getSubTitle());
        } else {
            // Clears any text left from an earlier call when the banner has no subtitle.
            mHomeScreenBannerSubtitle.setText("");
        }

        // With no partner id, the frame's visibility is left as it is.
        if (homeBanner.getPartnerId() != null) {
            mHomeScreenBannerPartnerFrame.setVisibility(VISIBLE);
            Picasso.get().load(mDataProvider.getPartnersDictionary().getPartnerLogoUrl(homeBanner.getPartnerId())).into(mHomeScreenPartnerImage);
        }

        // Each call replaces the listener, which captures this call's banner.
        mHomeScreenBannerBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tracking event is sent before branching, so both kinds of click are counted.
                mTrackingManager.sendEvent(getContext(), "HomeBannerPanelBtnClick");
                // A null or empty coupon id means the button opens the URL, matching the check
                // above.
                if (homeBanner.getCouponId() == null || homeBanner.getCouponId().isEmpty()) {
                    if (homeBanner.getUrl() != null) {
                        try {
                            // Launch failures, such as no app able to handle the URI, are caught
                            // and printed instead of crashing.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeBanner.getUrl()));
                            getContext().startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    CouponDetailsActivity.showDetails(((Activity) getContext()), homeBanner.getCouponId(), false);
                }
            }
        });


        // Returning true tells the caller that the views now hold a banner worth showing.
        return true;
    }
}
