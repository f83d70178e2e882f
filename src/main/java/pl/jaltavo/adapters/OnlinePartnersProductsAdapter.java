/*
 * Builds and fills list rows that show one online partner product.
 * createOnlinePartnerProductsViewHolder binds a holder to an inflated row and sets up the touch
 * ripple. fillHolderWithData then writes a product into that holder: prices, strike-through,
 * optional shop name, the button's listener and tag, and the thumbnail. The caller owns the
 * missingLogos set of thumbnail URLs that already failed to load, and shares it across rows so
 * those URLs are not requested again.
 */
package pl.jaltavo.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.model.OnlinePartnerProduct;

import timber.log.Timber;

public class OnlinePartnersProductsAdapter {

    public static OnlinePartnerProductsViewHolder createOnlinePartnerProductsViewHolder(View view) {
        OnlinePartnerProductsViewHolder holder = new OnlinePartnerProductsViewHolder();
        ButterKnife.bind(holder, view);
        // View.setHotspot only exists from API 21, so older devices skip the touch listener.
        if (Build.VERSION.SDK_INT >= 21) {

            holder.mSelectionBackground.setOnTouchListener(new View.OnTouchListener() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moves the background's hotspot to the touch point so the press effect starts
                    // under the finger. Returning false leaves the event unconsumed, so the view's
                    // normal press and click handling still runs.
                    v.getBackground().setHotspot(event.getX(), event.getY());
                    return false;
                }
            });
        }
        return holder;

    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    public static class OnlinePartnerProductsViewHolder {
        @BindView(R.id.product_name)
        TextView mProductName;

        @BindView(R.id.product_price)
        TextView mProductPrice;

        @BindView(R.id.product_shop_name)
        TextView mProductShopName;

        @BindView(R.id.product_promo_price)
        TextView mProductPromoPrice;

        @BindView(R.id.go_to_btn)
        Button mGoToShopButton;

        @BindView(R.id.selection_bg)
        View mSelectionBackground;

        @BindView(R.id.product_icon)
        ImageView mProductIcon;
    }

    /**
     * Rows are recycled, so every branch below sets both the shown and the hidden state; otherwise
     * values from the previous product would stay visible.
     */
    public static void fillHolderWithData(Context context, OnlinePartnerProductsViewHolder holder, OnlinePartnerProduct onlinePartnerProduct, boolean isSearch, final Set<String> missingLogos, View.OnClickListener onClickListener) {

        holder.mProductName.setText(onlinePartnerProduct.getTitle());

        // A null or empty base price hides the price view instead of formatting an empty amount.
        if (!TextUtils.isEmpty(onlinePartnerProduct.getBasePricePLN())) {
            holder.mProductPrice.setText(context.getString(R.string.pattern_pln, onlinePartnerProduct.getBasePricePLN()));
            holder.mProductPrice.setVisibility(View.VISIBLE);
        } else {
            holder.mProductPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(onlinePartnerProduct.getPromoPricePLN())) {
            holder.mProductPromoPrice.setText(context.getString(R.string.pattern_pln, onlinePartnerProduct.getPromoPricePLN()));
            holder.mProductPromoPrice.setVisibility(View.VISIBLE);
            // A promo price crosses out the base price. For example, with base "100" and promo
            // "80", both are formatted through pattern_pln, and the base price appears struck
            // through beside the promo.
            holder.mProductPrice.setPaintFlags(holder.mProductPromoPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mProductPromoPrice.setVisibility(View.GONE);
            // Removes the strike-through so a recycled row that earlier showed a promo does not
            // keep it.
            holder.mProductPrice.setPaintFlags(holder.mProductPromoPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // The shop name appears only in search mode and when the product has a shop; the partner
        // details screen passes isSearch false.
        if (onlinePartnerProduct.getShop() != null && isSearch) {
            holder.mProductShopName.setText(onlinePartnerProduct.getShop().getName());
            holder.mProductShopName.setVisibility(View.VISIBLE);
        } else {
            holder.mProductShopName.setText(null);
            holder.mProductShopName.setVisibility(View.GONE);
        }

        holder.mGoToShopButton.setOnClickListener(onClickListener);
        // The tag carries the product, so a single listener shared by all rows can tell which
        // product's button was pressed.
        holder.mGoToShopButton.setTag(onlinePartnerProduct);
        // A null listener also makes the button non-clickable, so it gives no press feedback.
        if (onClickListener == null) {
            holder.mGoToShopButton.setClickable(false);
        } else {
            holder.mGoToShopButton.setClickable(true);
        }
        // Cancels any load still pending for this recycled icon and blanks it, so an older image
        // cannot land on the new product.
        Picasso.get().cancelRequest(holder.mProductIcon);
        holder.mProductIcon.setImageDrawable(null);

        if (!TextUtils.isEmpty(onlinePartnerProduct.getThumbnailImageUrl())) {
            Callback picassoCallback = new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // A failed load records its URL in the shared set so later binds skip the
                    // network.
                    Timber.d("loadLogo error: " + onlinePartnerProduct.getThumbnailImageUrl());
                    missingLogos.add(onlinePartnerProduct.getThumbnailImageUrl());
                }
            };

            // A URL that failed before skips Picasso and goes straight to the error path, leaving
            // the icon empty. Adding the URL to the set again does not duplicate it.
            if (missingLogos.contains(onlinePartnerProduct.getThumbnailImageUrl())) {
                picassoCallback.onError(null);
            } else {
                Picasso.get().load(onlinePartnerProduct.getThumbnailImageUrl()).into(holder.mProductIcon, picassoCallback);
            }
        }
    }
}
