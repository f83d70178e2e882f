/*
 * Supplies rows for a coupon list. getView reuses or inflates a row, keeps its CouponViewHolder as
 * the view's tag, and calls the static fillHolderWithData to set every child view from a Coupon
 * and the partner data of the DataProvider. Activation clicks come back to this adapter's onClick,
 * which reads the coupon stored as the button's tag and hands it to the CouponActivateListener.
 * Logo URLs that failed to load are kept in one set shared by all rows, so later rows skip the
 * request and show the partner name; setData empties that set. The static helpers take all their
 * state as arguments and touch no adapter field.
 */
package pl.jaltavo.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.util.FontUtils;

public class CouponsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private CouponActivateListener mCouponActivateListener;
    /**
     * setData stores the caller's list by reference, so clear() empties that same list object.
     */
    private List<Coupon> mCouponsList = new ArrayList<>();
    private final DataProvider mDataProvider;
    /**
     * Partner logo URLs whose load failed; passed by reference into fillHolderWithData, whose
     * error callback adds to it.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    private static FontUtils.CustomFontSpan sActivationsLeftLightFontSpan;

    public interface CouponActivateListener {
        void onCouponActivateClick(Coupon coupon);
    }

    /**
     * The listener may be null; onClick then ignores activation clicks.
     */
    public CouponsAdapter(Context context, CouponActivateListener couponActivateListener, DataProvider dataProvider) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCouponActivateListener = couponActivateListener;
        mDataProvider = dataProvider;
    }

    /**
     * Binds the holder's fields and, on Lollipop or later, moves the ripple hotspot of the
     * selection background to the touch point. onTouch returns false so the event is not consumed
     * and normal click handling still runs.
     */
    public static CouponViewHolder createCouponViewHolder(View view) {
        CouponViewHolder viewHolder = new CouponViewHolder();
        ButterKnife.bind(viewHolder, view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.selectionBackground.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getBackground().setHotspot(event.getX(), event.getY());
                    return false;
                }
            });
        }
        return viewHolder;
    }

    /**
     * Properties are set in both directions (visible and gone, blue and white) because a recycled
     * holder still carries the values of the coupon it showed before.
     */
    public static void fillHolderWithData(final Context context, final CouponViewHolder holder, final Coupon coupon, View.OnClickListener buttonListener, final Set<String> missingLogos, boolean isLoggedIn, DataProvider mDataProvider) {
        // coupon states: 3 = used, 1 = activated
        boolean used = coupon.getCouponState() == Coupon.USED;
        boolean activated = coupon.getCouponState() == Coupon.ACTIVATED;

        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>  COLORS   <<<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<

        if ((coupon.isPromoted()) && !used) {
            holder.background.setBackgroundResource(R.drawable.border_blue);
        } else {
            holder.background.setBackgroundResource(R.color.brand_white);
        }

        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>  IMAGES   <<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<

        holder.partnerName.setText(mDataProvider.getPartnersDictionary().getPartnerName(coupon.getPartnerId()));
        final String logoUrl = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(coupon.getPartnerId());
        // Clearing the drawable first keeps a recycled row from showing the previous coupon's logo
        // while the new one loads.
        holder.partnerLogo.setImageDrawable(null);
        // On success the logo replaces the partner name; on error the URL is remembered as missing
        // and the name is shown instead of the logo.
        Callback logoLoadCallback = new Callback() {
            @Override
            public void onSuccess() {
                holder.partnerName.setVisibility(View.GONE);
                holder.partnerLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                missingLogos.add(logoUrl);
                holder.partnerLogo.setVisibility(View.GONE);
                holder.partnerName.setVisibility(View.VISIBLE);
            }
        };
        // A URL that already failed is not requested again: any load still pending for this view
        // is cancelled so it cannot land later with another coupon's logo, and the error path runs
        // directly with a null exception.
        if (missingLogos.contains(logoUrl)) {
            Picasso.get().cancelRequest(holder.partnerLogo);
            logoLoadCallback.onError(null);
        } else {
            Picasso.get()
                    .load(logoUrl)
                    .into(holder.partnerLogo, logoLoadCallback);
        }

        // FMCG logo
        holder.fmcgImage.setImageDrawable(null);
        holder.fmcgImage.setVisibility(View.GONE);

        // The FMCG image starts hidden and turns visible only in the success callback, so an empty
        // URL or a failed load leaves it hidden; cancelling drops a load still pending from the
        // row's previous coupon.
        if (TextUtils.isEmpty(coupon.getFmcgLogoUrl())) {
            Picasso.get().cancelRequest(holder.fmcgImage);
            holder.fmcgImage.setVisibility(View.GONE);
        } else {
            Picasso.get()
                    .load(coupon.getFmcgLogoUrl())
                    .into(holder.fmcgImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.fmcgImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.fmcgImage.setVisibility(View.GONE);
                        }
                    });
        }

        // Additional image
        holder.additionalImage.setImageDrawable(null);
        holder.additionalImage.setVisibility(View.GONE);

        if (TextUtils.isEmpty(coupon.getAdditionalImageUrl())) {
            Picasso.get().cancelRequest(holder.additionalImage);
            holder.additionalImage.setVisibility(View.GONE);
        } else {
            // Same show-on-success rule as the FMCG image, but drawn without Picasso's fade-in.
            Picasso.get()
                    .load(coupon.getAdditionalImageUrl())
                    .noFade()
                    .into(holder.additionalImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.additionalImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.additionalImage.setVisibility(View.GONE);
                        }
                    });
        }

        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>  BUTTONS >>>>>>>>>>><<<
        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<

        holder.activateButton.setTag(coupon);
        // Branch order sets priority: used beats activated, which beats a start date in the
        // future; only the last case, a currently valid coupon not yet activated, gets the click
        // listener. For example, an ACTIVATED coupon whose start date is still ahead gets the
        // green, non-clickable button.
        if (used) {
            holder.activateButton.setOnClickListener(null);
            holder.activateButton.setClickable(false);
            holder.activateButton.setBackgroundResource(R.drawable.bg_button_light_gray);
            holder.activateButton.setText(R.string.list_item_coupon_used);

        } else if (activated) {
            holder.activateButton.setOnClickListener(null);
            holder.activateButton.setClickable(false);
            holder.activateButton.setBackgroundResource(R.drawable.bg_button_green);
            // The dictionary returns a Boolean that may be null; null counts as offline and shows
            // the plain active text.
            final Boolean isOnline = mDataProvider.getPartnersDictionary().isPartnerOnline(coupon.getPartnerId());
            if (isOnline != null && isOnline) {
                holder.activateButton.setText(R.string.list_item_shop_go);
            } else {
                holder.activateButton.setText(R.string.list_item_coupon_active);
            }
        } else if (coupon.isValidFromInTheFuture()) {
            holder.activateButton.setOnClickListener(null);
            holder.activateButton.setClickable(false);
            holder.activateButton.setBackgroundResource(R.drawable.bg_button_gray);
            holder.activateButton.setText(R.string.list_item_coupon_activate);
        } else {
            holder.activateButton.setClickable(true);
            holder.activateButton.setOnClickListener(buttonListener);
            holder.activateButton.setBackgroundResource(R.drawable.bg_button_blue);
            holder.activateButton.setText(R.string.list_item_coupon_activate);
        }

        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>  LABELS  <<<<<<<<<<<<<<
        // >>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<

        // Titles
        holder.title.setText(coupon.getCouponName());
        // Used coupons get a light gray title, all others the brand black.
        holder.title.setTextColor(context.getResources().getColor(used ? R.color.light_gray : R.color.brand_black));
        holder.subTitle.setText(coupon.getCouponHeader());

        // Coupon valid till
        holder.validTill.setVisibility(used ? View.GONE : View.VISIBLE);
        // The date text is set even for used coupons, whose field was just hidden; a future start
        // date shows "valid from", otherwise the end date is shown.
        if (coupon.isValidFromInTheFuture()) {
            holder.validTill.setText(context.getString(R.string.pattern_valid_from, coupon.getValidFromAsShortString()));
        } else {
            holder.validTill.setText(context.getString(R.string.pattern_valid_till, coupon.getValidToAsShortString()));
        }

        // Button check mark
        holder.checkIcon.setVisibility((used || activated || coupon.isGeneralPromo()) ?
                View.VISIBLE :
                View.GONE);

        // Status label (e.g. activated coupons labels)
        final boolean shouldDisplayStatusLabel = activated || coupon.isGeneralPromo();
        // The contact text is used only when the label is shown and the contact starts with
        // "http"; hasContact is tested first, so getCouponContact is read only when a contact
        // exists. A contact such as a phone number gives the no-contact text.
        holder.statusLabel.setVisibility(shouldDisplayStatusLabel ? View.VISIBLE : View.GONE);
        holder.statusLabel.setText((shouldDisplayStatusLabel && coupon.hasContact() && coupon.getCouponContact().startsWith("http")) ?
                R.string.coupon_activated_contact :
                R.string.coupon_activated_no_contact);

        // Usage types labels
        if (coupon.getUsagesLimitForMember() > 1) {
            // A limit of 2 or more gives the multiple-usage label; 1, 0 or a negative limit gives
            // single usage.
            holder.offerTypeLabel.setText(R.string.coupon_multiple_usage);
        } else {
            holder.offerTypeLabel.setText(R.string.coupon_single_usage);
        }

        // A partner missing from the dictionary counts as not online, so the online shop tag stays
        // hidden.
        final PartnersDictionary.PartnerDescriptor partner = mDataProvider.getPartnersDictionary().getPartner(coupon.getPartnerId());
        final boolean isOnlineCoupon = partner != null && partner.isOnline();
        holder.onlineShopTag.setVisibility((isOnlineCoupon) ? View.VISIBLE : View.GONE);
        // Runs after the button branches and overrides them: the button is hidden when the
        // provider reports no login or the coupon is a general promo.
        holder.activateButton.setVisibility((!mDataProvider.isLoggedIn() || coupon.isGeneralPromo()) ? View.GONE : View.VISIBLE);

    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    ///     GENERAL LIST CODE
    /////////////////////////////////////////////////////////////////////////////////////////////


    public void clear() {
        // Empties the current list in place; no change notification is sent here.
        mCouponsList.clear();
    }

    public void setData(List<Coupon> data) {
        this.mCouponsList = data;
        // Failed logo URLs are forgotten so the new data gets a fresh try at every logo.
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCouponsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCouponsList.get(i);
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        CouponsAdapter.CouponViewHolder viewHolder;
        // A null convertView means a new row: inflate it, bind a holder and store it as the tag;
        // otherwise the tag from the earlier inflation is reused.
        if (v == null) {
            v = mInflater.inflate(R.layout.list_item_coupon, null);
            viewHolder = createCouponViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (CouponsAdapter.CouponViewHolder) v.getTag();
        }
        Coupon coupon = mCouponsList.get(i);
        // This adapter is passed as the button listener, so activation clicks end in onClick
        // below.
        fillHolderWithData(mContext, viewHolder, coupon, this, mMissingLogos, true, mDataProvider);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Only a view whose tag is a Coupon is forwarded, which is what fillHolderWithData puts on
        // the activate button.
        if (mCouponActivateListener != null && v.getTag() != null && v.getTag() instanceof Coupon) {
            mCouponActivateListener.onCouponActivateClick((Coupon) v.getTag());
        }

    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids are not stable across data changes.
        return i;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    ///     VIEW HOLDER
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class CouponViewHolder {

        // bg for custom hotspot, in android 5 and above, otherwise button takes whole view
        @BindView(R.id.selection_bg) View selectionBackground;

        /**
         * Left package-private because the binding class in this package assigns these fields
         * directly.
         */
        @BindView(R.id.coupon_item_logo) ImageView partnerLogo;
        @BindView(R.id.coupon_item_partner_name) TextView partnerName;
        @BindView(R.id.coupon_item_title) TextView title;
        @BindView(R.id.coupon_item_subtitle) TextView subTitle;
        @BindView(R.id.coupon_item_status_label) TextView statusLabel;
        @BindView(R.id.coupon_item_valid_till) TextView validTill;
        @BindView(R.id.coupon_item_fmcg_logo) ImageView fmcgImage;
        @BindView(R.id.coupon_item_additional_image) ImageView additionalImage;
        @BindView(R.id.coupon_item_activate_btn) Button activateButton;
        @BindView(R.id.coupon_item_bg) View background;
        @BindView(R.id.coupon_item_offer_type_label) TextView offerTypeLabel;
        @BindView(R.id.coupon_item_check_icon) ImageView checkIcon;
        @BindView(R.id.coupon_item_online_shop_tag) TextView onlineShopTag;

    }
}
