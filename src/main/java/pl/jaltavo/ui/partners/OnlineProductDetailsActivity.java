/*
 * Shows the details of one online product, passed in as a Parceler-wrapped extra built by show.
 * onCreate unwraps the product and fills the views from it: prices, bonus points, an image loaded
 * with Picasso, an optional link button, and the shop row drawn with OnlinePartnersAdapter's view
 * holder. The product must be unwrapped before initViews, onPostCreate and onResume, because all
 * of them read it. The activity needs no service and handles no messages.
 */
package pl.jaltavo.ui.partners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashSet;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.adapters.OnlinePartnersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerProduct;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.IntentHelper;

public class OnlineProductDetailsActivity extends BaseFragmentActivity {

    public static final String EXTRA_PRODUCT = OnlineProductDetailsActivity.class.getSimpleName() + "_EXTRA_PRODUCT";

    @Inject
    DataProvider mDataProvider;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @Inject
    IntentHelper mIntentHelper;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.product_name)
    TextView mName;

    @BindView(R.id.product_promo_price)
    TextView mPromoPrice;

    @BindView(R.id.bonus_points)
    TextView mBonusPoints;

    @BindView(R.id.product_price)
    TextView mPrice;

    @BindView(R.id.go_to_btn)
    Button mGoToButton;

    private OnlinePartnerProduct mProduct;
    OnlinePartnersAdapter.FavoritesClickListener mFavoritesClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_product_details);

        // The favourites listener is built from the injected DataProvider and later passed into
        // the shop row.
        mFavoritesClickListener = new OnlinePartnersAdapter.FavoritesClickListener(mDataProvider);

        ButterKnife.bind(this);
        // Every later method reads mProduct, so this unwrap has to come before initViews.
        mProduct = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PRODUCT));

        initViews();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTitle(mProduct.getTitle());
    }

    @OnClick(R.id.go_to_btn)
    void onGoToClick() {
        // The product URL opens in an external browser; the button is visible only when that URL
        // is non-empty.
        mIntentHelper.launchExternalWebBrowser(this, mProduct.getUrl());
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
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    private void initViews() {
        mName.setText(mProduct.getTitle());

        mPrice.setText(getString(R.string.pattern_pln, mProduct.getBasePricePLN()));

        if (!TextUtils.isEmpty(mProduct.getPromoPricePLN())) {
            // With a promo price, both prices show: the promo price appears, and the base price
            // gets the promo view's paint flags plus strike-through.
            mPromoPrice.setText(getString(R.string.pattern_pln, mProduct.getPromoPricePLN()));
            mPromoPrice.setVisibility(View.VISIBLE);

            mPrice.setPaintFlags(mPromoPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Bonus points are hidden when empty or exactly "0"; a value such as "15" appears in the
        // bonus pattern.
        if (!TextUtils.isEmpty(mProduct.getBonusPoints()) && !"0".equals(mProduct.getBonusPoints())) {
            mBonusPoints.setText(getString(R.string.pattern_bonus_points, mProduct.getBonusPoints()));
            mBonusPoints.setVisibility(View.VISIBLE);
        }

        // A failed image load hides the image view so no empty space remains; a successful load
        // needs no further step.
        Picasso.get().load(mProduct.getImageUrl()).into(mImage, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                mImage.setVisibility(View.GONE);
            }
        });

        if (!TextUtils.isEmpty(mProduct.getUrl())) {
            mGoToButton.setVisibility(View.VISIBLE);
        }

        // The shop row is filled only when the shop's partner is in the partners dictionary;
        // otherwise the layout is left as inflated.
        if (mDataProvider.getPartnersDictionary().hasPartner(mProduct.getShop().getPartnerId())) {
            OnlinePartnersAdapter.OnlinePartnerViewHolder shopViewHolder = OnlinePartnersAdapter.createOnlinePartnerViewHolder(findViewById(R.id.shop));

            // An empty set is passed, and the go-to and promotions-count parts of the row are
            // hidden, because here the row stands alone instead of being part of the partner list.
            OnlinePartnersAdapter.fillHolderWithData(this, shopViewHolder, mProduct.getShop(), new HashSet<>(), mDataProvider, mFavoritesClickListener);

            shopViewHolder.goToBtn.setVisibility(View.GONE);
            shopViewHolder.promotionsCount.setVisibility(View.GONE);

            // Opening a product from a shop newer than 30 days sets that partner's new-badge due
            // time in the DataProvider.
            if (mProduct.getShop().isNewerThan30Days()) {
                mDataProvider.setOnlinePartnerNewBadgeDueTime(mProduct.getShop().getPartnerId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking runs on every resume, so returning to this screen counts as another display.
        mSolidSwallowTracker.trackDisplayShow("OnlineProductDetails", mProduct.getTitle());
    }

    public static void show(Activity activity, OnlinePartnerProduct product) {
        Intent intent = new Intent(activity, OnlineProductDetailsActivity.class);
        intent.putExtra(EXTRA_PRODUCT, Parcels.wrap(product));

        activity.startActivity(intent);
        // The slide-in runs on entry; getOutAnimation supplies the matching slide-out to the
        // right.
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }
}
