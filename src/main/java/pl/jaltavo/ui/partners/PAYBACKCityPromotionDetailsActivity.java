/*
 * Screen that displays one city promotion. show() packs the promotion and partner id into an
 * intent, and onCreate unpacks them, sets the title and loads the photo with Picasso. onResume
 * then reports the display, with the title and partner id, to the SolidSwallow tracker. The
 * service hooks only return false or do nothing, because no service is used.
 */
package pl.jaltavo.ui.partners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.model.PAYBACKCityPromotion;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;

/**
 * Shows one city promotion of a partner branch (title and photo), passed in as a Parceler-wrapped
 * extra with the partner id it is tracked under. It does not need the background service.
 */
public class PAYBACKCityPromotionDetailsActivity extends BaseFragmentActivity {

    /**
     * Keys are prefixed with the class's simple name, so they cannot clash with extras that other
     * screens set under the same suffix.
     */
    private static final String EXTRA_PROMOTION = PAYBACKCityPromotionDetailsActivity.class.getSimpleName() + "_EXTRA_PROMOTION";
    private static final String EXTRA_PARTNER_ID = PAYBACKCityPromotionDetailsActivity.class.getSimpleName() + "_EXTRA_PARTNER_ID";

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.promotion_photo)
    ImageView mPhoto;

    @BindView(R.id.promotion_title)
    TextView mTitle;

    private PAYBACKCityPromotion mPromotion;
    private String mPartnerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paybackcity_promotion_details);
        ButterKnife.bind(this);

        // The promotion must be present in the intent: it is dereferenced right after for the
        // title, and again in onResume.
        mPromotion = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROMOTION));
        mPartnerId = getIntent().getStringExtra(EXTRA_PARTNER_ID);

        mTitle.setText(mPromotion.getTitle());
        // Both a null and an empty photo URL hide the image view instead of starting a load.
        if (TextUtils.isEmpty(mPromotion.getPhoto())) {
            mPhoto.setVisibility(View.GONE);
        } else {
            Picasso.get().load(mPromotion.getPhoto()).into(mPhoto, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // A failed load also hides the view, so the screen looks the same as when no
                    // photo was given.
                    mPhoto.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen reports another
        // display.
        mSolidSwallowTracker.trackDisplayShow("PAYBACKCityPromotionDetails", mPromotion.getTitle(), mPartnerId);
    }

    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.partner_details_promotions_section_title;
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    public static void show(Activity activity, PAYBACKCityPromotion promotion, String partnerId) {
        Intent intent = new Intent(activity, PAYBACKCityPromotionDetailsActivity.class);
        intent.putExtra(EXTRA_PROMOTION, Parcels.wrap(promotion));
        intent.putExtra(EXTRA_PARTNER_ID, partnerId);

        activity.startActivity(intent);
        // Called right after startActivity, so the slide-in from the right applies to the screen
        // just started.
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }
}
