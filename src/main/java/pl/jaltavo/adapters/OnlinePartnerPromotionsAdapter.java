/*
 * Builds and fills list rows for online partner promotions. createOnlinePartnerPromotionViewHolder
 * binds the row views onto a new holder and adds a touch-point ripple on API 21 and later.
 * fillHolderWithData then writes one promotion into that holder, so a holder has to come from the
 * factory before it is filled, and it can be filled again when the row is reused. Points-type
 * promotions get red styling and their shop's partner logo, while other types get blue styling and
 * an icon looked up by type. Logo URLs that fail to load are added to a set owned by the caller,
 * and later fills that meet the same URL skip the Picasso request.
 */
package pl.jaltavo.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerPromotion;

import timber.log.Timber;

public class OnlinePartnerPromotionsAdapter {

    public static OnlinePartnerPromotionViewHolder createOnlinePartnerPromotionViewHolder(View root) {
        OnlinePartnerPromotionViewHolder holder = new OnlinePartnerPromotionViewHolder();
        ButterKnife.bind(holder, root);

        // setHotspot exists only from API 21, so older devices get no touch listener at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.selectionBackground.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moves the ripple origin to the finger. Returning false leaves the event
                    // unconsumed, so the view's own press and click handling still run.
                    v.getBackground().setHotspot(event.getX(), event.getY());
                    return false;
                }
            });
        }

        return holder;
    }

    /**
     * missingLogos is both read and written here. Passing the same set for every row lets all rows
     * share one record of failed URLs.
     */
    public static void fillHolderWithData(Context c, OnlinePartnerPromotionViewHolder holder,
                                          OnlinePartnerPromotion promotion, Set<String> missingLogos,
                                          View.OnClickListener goToClickListener,
                                          View.OnLongClickListener promotionCodeLongClickListener,
                                          DataProvider dp) {
        holder.mPromotionTitle.setText(promotion.getName());
        // A null or empty description hides the subtitle with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(promotion.getShortDescription())) {
            holder.mPromotionSubTitle.setText(promotion.getShortDescription());
            holder.mPromotionSubTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mPromotionSubTitle.setVisibility(View.GONE);
        }
        // Calling equals on the constant means a null type is simply treated as non-points, which
        // gives the blue branch.
        boolean isPoints = OnlinePartnerPromotion.TYPE_POINTS.equals(promotion.getPromotionType());
        if (isPoints) {
            holder.mGoToShopButton.setBackgroundResource(R.drawable.bg_button_red);
            holder.mPromotionCode.setTextColor(c.getResources().getColor(R.color.brand_red));
        } else {
            holder.mGoToShopButton.setBackgroundResource(R.drawable.bg_button_blue);
            holder.mPromotionCode.setTextColor(c.getResources().getColor(R.color.brand_blue));
        }

        if (!TextUtils.isEmpty(promotion.getPromotionCode())) {
            holder.mPromotionCode.setText(promotion.getPromotionCode());
            // The code is stored as the view tag so that promotionCodeLongClickListener can read
            // it from the view it receives.
            holder.mPromotionCode.setTag(promotion.getPromotionCode());
            holder.mPromotionCode.setOnLongClickListener(promotionCodeLongClickListener);
            holder.mPromotionCodePanel.setVisibility(View.VISIBLE);
        } else {
            // Text and listener are reset because a reused holder would otherwise keep the
            // previous promotion's code and long-click action.
            holder.mPromotionCode.setText(null);
            holder.mPromotionCode.setOnLongClickListener(null);
            holder.mPromotionCodePanel.setVisibility(View.GONE);
        }
        holder.mPromotionEndDate.setText(c.getString(R.string.pattern_valid_till, promotion.getFormattedExpirationDate()));

        holder.mGoToShopButton.setOnClickListener(goToClickListener);
        // The promotion travels in the button's tag so that goToClickListener can get it back.
        holder.mGoToShopButton.setTag(promotion);
        // setOnClickListener(null) does not make a button non-clickable again, so clickability is
        // set explicitly in both cases.
        if (goToClickListener == null) {
            holder.mGoToShopButton.setClickable(false);
        } else {
            holder.mGoToShopButton.setClickable(true);
        }

        // For points promotions the URL is the partner logo of the attached shop, and it stays
        // null when no shop is attached. Other types get an icon looked up by promotion type.
        String logoUrl = null;
        if (isPoints) {
            if (promotion.getShop() != null) {
                logoUrl = dp.getPartnersDictionary().getPartnerLogoUrl(promotion.getShop().getPartnerId());
            }
        } else {
            logoUrl = dp.getPartnersDictionary().getOnlinePartnerPromotionIcon(promotion.getPromotionType());
        }

        // Blanks the icon so a reused row never shows the previous logo while the new one loads.
        holder.mPromotionIcon.setImageDrawable(null);

        final String finalLogoUrl = logoUrl;
        Callback loadLogoCallback = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Timber.d("loadLogo error: " + finalLogoUrl);
                missingLogos.add(finalLogoUrl);
            }
        };

        // For a URL already known to fail, the pending request on this view is cancelled so that
        // an earlier load cannot land in the reused row. The failure path then runs directly, and
        // adding the URL to the set again changes nothing.
        if (missingLogos.contains(logoUrl)) {
            Picasso.get().cancelRequest(holder.mPromotionIcon);
            loadLogoCallback.onError(null);
        } else
            Picasso.get().load(logoUrl).into(holder.mPromotionIcon, loadLogoCallback);
    }

    /**
     * ViewHolder for online partner promotion.
     */
    public static class OnlinePartnerPromotionViewHolder {
        @BindView(R.id.promotion_logo)
        ImageView mPromotionIcon;

        @BindView(R.id.promotion_title)
        TextView mPromotionTitle;
        @BindView(R.id.promotion_subtitle)
        TextView mPromotionSubTitle;

        @BindView(R.id.promotion_code)
        TextView mPromotionCode;
        @BindView(R.id.promotion_time_to_end)
        TextView mPromotionEndDate;

        @BindView(R.id.go_to_btn)
        Button mGoToShopButton;

        @BindView(R.id.list_item_online_partner_promotion_code_panel)
        ViewGroup mPromotionCodePanel;
        @BindView(R.id.selection_bg)
        View selectionBackground;
    }
}
