/*
 * Backs a ListView on a partner's detail screen that mixes section headers with coupons, tickets,
 * vouchers, news, newsletters, PAYBACK City promotions, online promotions, similar shops and
 * products. Each ListItem pairs an ItemTypes value with its content object. When no recycled view
 * is given, getView inflates the type's layout and stores the holder in the row tag. It then hands
 * the content to the matching static fill method of the type's own adapter. The view type is the
 * enum ordinal, so recycled rows come back only for items of the same type. All rows share
 * mMissingLogos and the click listeners.
 */
package pl.jaltavo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.model.NewsletterHeader;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnerProduct;
import pl.jaltavo.model.OnlinePartnerPromotion;
import pl.jaltavo.model.PAYBACKCityPromotion;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.IntentHelper;

public class PartnerDetailsAdapter extends BaseAdapter {

    /**
     * setData stores the caller's list itself; getView indexes into it directly.
     */
    private List<ListItem> mItems = new ArrayList<>();
    /**
     * Thumbnail URLs whose load failed, shared by every row type for the adapter's lifetime, so
     * scrolling does not request them again.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    private BaseFragmentActivity mBaseActivity;
    private View.OnClickListener mOnClickListener;
    private LayoutInflater mLayoutInflater;
    private CouponsAdapter.CouponActivateListener mCouponActivateListener;
    private DataProvider mDataProvider;


    /**
     * Built once in the constructor from the data provider and handed to every similar-shop row.
     */
    OnlinePartnersAdapter.FavoritesClickListener mFavoritesClickListener;
    /**
     * Coupon rows get this listener instead of mOnClickListener. It forwards only when an activate
     * listener exists and the clicked view's tag is a Coupon; instanceof is already false for a
     * null tag.
     */
    private View.OnClickListener mCouponCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCouponActivateListener != null
                    && view.getTag() != null && view.getTag() instanceof Coupon) {
                mCouponActivateListener.onCouponActivateClick((Coupon) view.getTag());
            }
        }
    };

    /**
     * The promo-code view's tag must be the code String, or the cast throws. Returning true
     * consumes the long press, so no click follows it.
     */
    private View.OnLongClickListener mPromoCodeLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            IntentHelper.copyToClipboard(mBaseActivity, (String) view.getTag());
            mBaseActivity.showNonBlockingMessage(mBaseActivity.getString(R.string.promo_code_copied_to_clipboard), false);
            return true;
        }
    };

    /**
     * activity provides the inflater, strings and messages. onClickListener is shared by ticket,
     * voucher, online promotion and product rows.
     */
    public PartnerDetailsAdapter(BaseFragmentActivity activity, CouponsAdapter.CouponActivateListener couponActivateListener, View.OnClickListener onClickListener, DataProvider dataProvider) {
        mBaseActivity = activity;
        mOnClickListener = onClickListener;
        mLayoutInflater = LayoutInflater.from(activity);
        mCouponActivateListener = couponActivateListener;
        mDataProvider = dataProvider;

        mFavoritesClickListener = new OnlinePartnersAdapter.FavoritesClickListener(mDataProvider);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change when setData reorders items.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ListItem listItem = mItems.get(i);
        Object holder = null;
        View row = convertView;

        // No recycled row: inflate the layout for this item's type and keep its holder in the row
        // tag for later reuse.
        if (row == null) {
            switch (listItem.mItemType) {
                case SectionHeader:
                    SectionHeaderViewHolder sectionHeader = new SectionHeaderViewHolder();
                    View sectionView = mLayoutInflater.inflate(R.layout.list_item_partner_details_section_header, null);
                    ButterKnife.bind(sectionHeader, sectionView);
                    sectionView.setTag(sectionHeader);
                    row = sectionView;
                    holder = sectionHeader;
                    break;

                case Coupon:
                    View couponView = mLayoutInflater.inflate(R.layout.list_item_coupon, null);
                    CouponsAdapter.CouponViewHolder couponViewHolder = CouponsAdapter.createCouponViewHolder(couponView);
                    couponView.setTag(couponViewHolder);
                    row = couponView;
                    holder = couponViewHolder;
                    break;

                case Ticket:
                    View ticketView = mLayoutInflater.inflate(R.layout.list_item_ticket, null);
                    TicketsAdapter.TicketViewHolder ticketViewHolder = TicketsAdapter.createTicketViewHolder(ticketView);
                    ticketView.setTag(ticketViewHolder);
                    row = ticketView;
                    holder = ticketViewHolder;
                    break;

                case Voucher:
                    View voucherView = mLayoutInflater.inflate(R.layout.list_item_voucher_available, null);
                    VouchersAdapter.VoucherViewHolder voucherViewHolder = VouchersAdapter.createVoucherViewHolder(voucherView);
                    voucherView.setTag(voucherViewHolder);
                    row = voucherView;
                    holder = voucherViewHolder;
                    break;

                // These three types share one layout and NewsViewHolder; only the fill call below
                // differs.
                case News:
                case Newsletter:
                case PAYBACKCityPromotion:
                    View newsView = mLayoutInflater.inflate(R.layout.list_item_news, null);
                    NewsListAdapter.NewsViewHolder newsViewHolder = NewsListAdapter.createNewsViewHolder(newsView);
                    newsView.setTag(newsViewHolder);
                    row = newsView;
                    holder = newsViewHolder;
                    break;

                case OnlinePromotion:
                    View onlineView = mLayoutInflater.inflate(R.layout.list_item_online_partner_promotion, null);
                    OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder onlinePartnerPromotionsViewHolder = OnlinePartnerPromotionsAdapter.createOnlinePartnerPromotionViewHolder(onlineView);
                    onlineView.setTag(onlinePartnerPromotionsViewHolder);
                    row = onlineView;
                    holder = onlinePartnerPromotionsViewHolder;
                    break;

                case OnlineSimiliarShop:
                    View onlinePartnerView = mLayoutInflater.inflate(R.layout.list_item_online_partner, null);
                    OnlinePartnersAdapter.OnlinePartnerViewHolder onlinePartnersViewHolder = OnlinePartnersAdapter.createOnlinePartnerViewHolder(onlinePartnerView);
                    onlinePartnerView.setTag(onlinePartnersViewHolder);
                    row = onlinePartnerView;
                    holder = onlinePartnersViewHolder;
                    break;

                case OnlineProduct:
                    View onlinePartnerProductsView = mLayoutInflater.inflate(R.layout.list_item_online_partner_product, null);
                    OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder onlinePartnerProductsViewHolder = OnlinePartnersProductsAdapter.createOnlinePartnerProductsViewHolder(onlinePartnerProductsView);
                    onlinePartnerProductsView.setTag(onlinePartnerProductsViewHolder);
                    row = onlinePartnerProductsView;
                    holder = onlinePartnerProductsViewHolder;
                    break;
            }
        } else {
            // ListView passes back only a row of the same view type, so the tag holds the holder
            // class this item's type expects.
            holder = row.getTag();
        }

        // Runs for both new and recycled rows, so every fill method must overwrite all state left
        // by a previous item.
        switch (listItem.mItemType) {
            case SectionHeader:
                ((SectionHeaderViewHolder) holder).mSectionTitle.setText((String) listItem.mContent);
                break;

            case Coupon:
                CouponsAdapter.fillHolderWithData(mBaseActivity, (CouponsAdapter.CouponViewHolder) holder, (Coupon) listItem.mContent, mCouponCheckClickListener, mMissingLogos, true, mDataProvider);
                break;

            case Ticket:
                TicketsAdapter.fillHolderWithData(mBaseActivity, (TicketsAdapter.TicketViewHolder) holder, (Ticket) listItem.mContent, mOnClickListener, mMissingLogos, true, mDataProvider);
                break;

            case Voucher:
                VouchersAdapter.fillAvailableHolderWithData(mBaseActivity, (VouchersAdapter.VoucherViewHolder) holder, (Voucher) listItem.mContent, mMissingLogos, mOnClickListener, mDataProvider);
                break;

            case News:
                NewsListAdapter.fillNewsViewHolderWithData(mBaseActivity, (NewsListAdapter.NewsViewHolder) holder, (NewsHeader) listItem.mContent, mMissingLogos, mDataProvider);
                break;

            case Newsletter:
                NewslettersAdapter.fillNewsletterHolderWithData(mBaseActivity, (NewsListAdapter.NewsViewHolder) holder, (NewsletterHeader) listItem.mContent, mMissingLogos, mDataProvider);
                break;

            case PAYBACKCityPromotion:
                PAYBACKCityPromotionsAdapter.fillPAYBACKCityPromotionHolderWithData(mBaseActivity, (NewsListAdapter.NewsViewHolder) holder, (PAYBACKCityPromotion) listItem.mContent, mMissingLogos);
                break;

            case OnlinePromotion:
                OnlinePartnerPromotionsAdapter.fillHolderWithData(mBaseActivity, (OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder) holder,
                        (OnlinePartnerPromotion) listItem.mContent, mMissingLogos, mOnClickListener, mPromoCodeLongClickListener, mDataProvider);
                break;

            case OnlineSimiliarShop:
                OnlinePartnersAdapter.fillHolderWithData(mBaseActivity, (OnlinePartnersAdapter.OnlinePartnerViewHolder) holder, (OnlinePartnerHeader) listItem.mContent, mMissingLogos, mDataProvider, mFavoritesClickListener);
                break;

            case OnlineProduct:
                // isSearch is false, so product rows here never show the shop name.
                OnlinePartnersProductsAdapter.fillHolderWithData(mBaseActivity, (OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder) holder, (OnlinePartnerProduct) listItem.mContent, false, mMissingLogos, mOnClickListener);
                break;
        }

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        // Coupon gives 1 and Ticket gives 9. Because ordinals run from 0 to values().length - 1,
        // they always fall within the range getViewTypeCount reports.
        return mItems.get(position).mItemType.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, 10 in all. Adding a constant raises this count along
        // with the ordinals.
        return ItemTypes.values().length;
    }

    /**
     * Declaration order sets the ordinals used as view types; getView covers every constant in
     * both switches.
     */
    public static enum ItemTypes {
        SectionHeader,
        Coupon,
        Voucher,
        News,
        Newsletter,
        PAYBACKCityPromotion,
        OnlinePromotion,
        OnlineProduct,
        OnlineSimiliarShop,
        Ticket,
    }

    /**
     * Swaps in the whole list and redraws; later changes to the same list need another notify to
     * show.
     */
    public void setData(List<ListItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected; every other type can.
        return mItems.get(position).getItemType() != ItemTypes.SectionHeader;
    }

    /**
     * mContent must match mItemType (a String for SectionHeader, a Coupon for Coupon, and so on).
     * getView casts it by type, so a mismatch throws ClassCastException.
     */
    public static class ListItem {
        private ItemTypes mItemType;
        private Object    mContent;

        public ListItem(ItemTypes itemType, Object content) {
            mItemType = itemType;
            mContent = content;
        }

        public ItemTypes getItemType() {
            return mItemType;
        }

        public Object getContent() {
            return mContent;
        }
    }

    /**
     * The field is package-private so the binding class can assign it.
     */
    public static class SectionHeaderViewHolder {
        @BindView(android.R.id.text1)
        TextView mSectionTitle;
    }
}
