/*
 * Reuses the list adapters' static view-holder helpers to fill the promotion row and the shop row
 * from one OnlinePartnerPromotion, so the details screen matches a list item. onCreate sets the
 * layout, binds the views, unwraps the promotion and fills the rows. The title is set in
 * onPostCreate, and a display is tracked on every resume.
 */
package pl.jaltavo.ui.partners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.adapters.OnlinePartnerPromotionsAdapter;
import pl.jaltavo.adapters.OnlinePartnersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerPromotion;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.IntentHelper;

/**
 * Shows one online partner promotion passed in as a Parceler-wrapped extra: its row (code, end
 * date, go-to button), its description and its shop. It does not need the background service.
 */
public class OnlinePromotionDetailsActivity extends BaseFragmentActivity {

    /**
     * The class-name prefix keeps this key distinct from other extras in the same intent.
     */
    public static final String EXTRA_PROMOTION = OnlinePromotionDetailsActivity.class.getSimpleName() + "_EXTRA_PROMOTION";

    @Inject
    DataProvider mDataProvider;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @Inject
    IntentHelper mIntentHelper;

    @BindView(R.id.promotion_description)
    TextView mDescription;

    private OnlinePartnerPromotion mPromotion;
    OnlinePartnersAdapter.FavoritesClickListener mFavoritesClickListener;

    private View.OnClickListener mGoToClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the promotion's URL in an external browser.
            mIntentHelper.launchExternalWebBrowser(OnlinePromotionDetailsActivity.this, mPromotion.getUrl());
        }
    };

    private View.OnLongClickListener mPromoCodeLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Reads the code from the view's tag rather than its text. Returning true consumes the
            // long click, so no ordinary click follows it.
            IntentHelper.copyToClipboard(OnlinePromotionDetailsActivity.this, (String) view.getTag());
            showNonBlockingMessage(getString(R.string.promo_code_copied_to_clipboard), false);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because ButterKnife.bind and findViewById below both need the
        // inflated views.
        setContentView(R.layout.activity_online_promotion_details);

        // Needs mDataProvider, so it must come after injection.
        mFavoritesClickListener = new OnlinePartnersAdapter.FavoritesClickListener(mDataProvider);

        ButterKnife.bind(this);
        // The promotion must be set before initViews, which dereferences it. show is what puts it
        // in the intent.
        mPromotion = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROMOTION));

        initViews();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The promotion's name becomes the screen title once the base class has finished its
        // post-create setup.
        updateTitle(mPromotion.getName());
    }

    private void initViews() {
        OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder promotionViewHolder =
                OnlinePartnerPromotionsAdapter.createOnlinePartnerPromotionViewHolder(findViewById(R.id.promotion));
        // A new empty HashSet is passed, so the adapter shares no state from this screen.
        OnlinePartnerPromotionsAdapter.fillHolderWithData(this, promotionViewHolder, mPromotion, new HashSet<>(),
                mGoToClickListener, mPromoCodeLongClickListener, mDataProvider);

        mDescription.setText(mPromotion.getDescription());
        // A null or empty description hides the text view entirely.
        mDescription.setVisibility(TextUtils.isEmpty(mPromotion.getDescription()) ? View.GONE : View.VISIBLE);

        // As on the product screen, the shop row is filled only for partners in the dictionary.
        View shopView = findViewById(R.id.shop);
        // getShop() is checked for null first because the dictionary lookup reads its partner id.
        if (mPromotion.getShop() != null && mDataProvider.getPartnersDictionary().hasPartner(mPromotion.getShop().getPartnerId())) {
            OnlinePartnersAdapter.OnlinePartnerViewHolder shopViewHolder = OnlinePartnersAdapter.createOnlinePartnerViewHolder(shopView);

            OnlinePartnersAdapter.fillHolderWithData(this, shopViewHolder, mPromotion.getShop(), new HashSet<>(), mDataProvider, mFavoritesClickListener);

            // Only the shop's details are shown here: its go-to button and promotions count are
            // hidden, and going to the promotion is left to the promotion row.
            shopViewHolder.goToBtn.setVisibility(View.GONE);
            shopViewHolder.promotionsCount.setVisibility(View.GONE);
        } else {
            shopView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking runs on every resume, so coming back from the browser counts as another
        // display.
        mSolidSwallowTracker.trackDisplayShow("OnlinePromotionDetails", mPromotion.getName());
    }

    @Override
    public boolean isServiceNeeded() {
        // Returns false, so this screen never waits for the background service. That is why
        // onAfterServiceConnected and handleMessage do nothing.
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
    public int getOutAnimation() {
        // Paired with the slide-in from the right in show, so the screen leaves the way it came.
        return R.anim.slide_out_to_right;
    }

    public static void show(Activity activity, OnlinePartnerPromotion promotion) {
        Intent intent = new Intent(activity, OnlinePromotionDetailsActivity.class);
        intent.putExtra(EXTRA_PROMOTION, Parcels.wrap(promotion));

        activity.startActivity(intent);
        // Called after startActivity so the transition applies to this launch, sliding the new
        // screen in from the right.
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }
}
