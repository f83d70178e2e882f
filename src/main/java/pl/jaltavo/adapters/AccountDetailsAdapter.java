/*
 * Adapter for the account activity list, built from a flat list of typed ListItem entries passed
 * in through setData. Each entry's ItemTypes value picks the layout to inflate. Group headers,
 * group items and coupons also get a holder kept in the view tag. Transaction rows take their
 * partner name from DataProvider's partners dictionary and their description from a descriptions
 * map read once in the constructor. Coupon rows are built and filled by CouponsAdapter's static
 * helpers, which receive the same missing-logos set on every call. Clicks go back to the owning
 * AccountActivity (show more, expand or shrink a section by position) or to the coupon activate
 * listener.
 */
package pl.jaltavo.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.ui.account.AccountActivity;

public class AccountDetailsAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<ListItem> mItems = new ArrayList<>();
    private CouponsAdapter.CouponActivateListener mCouponActivateListener;
    /**
     * Kept for the adapter's whole life and never cleared by setData. Every coupon row receives
     * this same set.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    /**
     * The empty map from the initializer is replaced in the constructor. It maps a raw transaction
     * description to the text shown.
     */
    private Map<String, String> mTransactionsDescriptions = new HashMap<>();
    private AccountActivity mBaseActivity;
    private final DataProvider mDataProvider;

    public AccountDetailsAdapter(AccountActivity activity,
                                 CouponsAdapter.CouponActivateListener couponActivateListener,
                                 DataProvider dataProvider) {
        mBaseActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mDataProvider = dataProvider;
        mCouponActivateListener = couponActivateListener;

        mTransactionsDescriptions =
                mDataProvider.getTransactionsDecsriptionsDictionary().getTransactionsDescriptions();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever setData supplies a different
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListItem item = mItems.get(position);
        Object tag = null;
        View view = convertView;

        // AdapterView only hands back a convertView of the same view type, which is the enum
        // ordinal here. A recycled view therefore already has the right layout and, where one is
        // used, the right holder in its tag.
        if (view == null) {
            switch (item.mItemType) {
                case ListHeader:
                    view = mLayoutInflater
                            .inflate(R.layout.list_item_account_transactions_last_operations, null);
                    break;
                case Separator:
                    view = mLayoutInflater.inflate(R.layout.list_item_account_transaction_separator, null);
                    break;
                case GroupHeader:
                    view = mLayoutInflater.inflate(R.layout.list_item_account_transaction, null);
                    // true marks a header holder, which sets its description to italics once at
                    // creation.
                    tag = new TransactionViewHolder(view, true);
                    view.setTag(tag);
                    break;
                case CouponItem:
                    view = mLayoutInflater.inflate(R.layout.list_item_coupon, null);
                    // The holder comes from CouponsAdapter so that its fill helper, used below,
                    // can be reused for coupon rows in this list.
                    tag = CouponsAdapter.createCouponViewHolder(view);
                    view.setTag(tag);
                    break;
                case WeHaveCoupon:
                    view = mLayoutInflater.inflate(R.layout.list_item_account_transaction_we_have_coupons, null);
                    break;
                case ShowMore:
                    view = mLayoutInflater.inflate(R.layout.list_item_account_transaction_show_more, null);
                    // The show-more listener is attached only at inflation. A recycled ShowMore
                    // view keeps it, and the binding switch below has no ShowMore case.
                    View showMoreBtn = view.findViewById(R.id.show_more_btn);
                    showMoreBtn.setOnClickListener(mShowMoreClickListener);
                    break;
                case GroupItem:
                    view = mLayoutInflater
                            .inflate(R.layout.list_item_account_transaction_in_group, null);
                    tag = new TransactionViewHolder(view, false);
                    view.setTag(tag);
                    break;
            }
        } else {
            tag = view.getTag();
        }

        // Only three types carry per-position data. ListHeader, Separator, WeHaveCoupon and
        // ShowMore rows are static layouts.
        switch (item.mItemType) {
            case GroupHeader:
                // date, partner, couponSectionCheck and headerBg are optional bindings but are
                // used here without checks. The header layout must contain all four ids, or this
                // throws NullPointerException.
                TransactionViewHolder holder = (TransactionViewHolder) tag;
                holder.date.setText(((Transaction) item.mContent).getDate());
                fillHolderWithPartnerName(holder, (Transaction) item.mContent);
                fillHolderWithPointsAndDescription(holder, (Transaction) item.mContent);
                // Every GroupHeader entry must be a GroupHeaderListItem. A plain ListItem with
                // that type throws ClassCastException here.
                GroupHeaderListItem headerItem = (GroupHeaderListItem) item;
                holder.couponSectionCheck.setImageResource(headerItem.isExpanded() ?
                        R.drawable.ic_transaction_shrink : R.drawable.ic_transaction_expand);
                // A recycled header may have been expandable before, so the listener and enabled
                // state are set explicitly on both branches. INVISIBLE hides the arrow but keeps
                // its space.
                if (headerItem.isExpandable()) {
                    holder.couponSectionCheck.setVisibility(View.VISIBLE);
                    holder.headerBg.setOnClickListener(mGroupHeaderExpandShrinkClickListener);
                    holder.headerBg.setEnabled(true);
                } else {
                    holder.couponSectionCheck.setVisibility(View.INVISIBLE);
                    holder.headerBg.setOnClickListener(null);
                    holder.headerBg.setEnabled(false);
                }
                // Refreshed on every bind because a recycled view may now sit at another position.
                // mGroupHeaderExpandShrinkClickListener reads this value back.
                holder.headerBg.setTag(position);
                break;
            case CouponItem:
                CouponsAdapter.fillHolderWithData(mBaseActivity,
                        (CouponsAdapter.CouponViewHolder) tag,
                        (Coupon) item.mContent, mCouponCheckClickListener, mMissingLogos, true, mDataProvider);
                break;
            case GroupItem:
                // In-group rows bind only points and description.
                fillHolderWithPointsAndDescription((TransactionViewHolder) tag, (Transaction) item.mContent);
        }

        return view;
    }

    /**
     * Picks the partner label. A null partner id leaves the text untouched, so a recycled view
     * keeps whatever it showed before. "pms" shows the voucher string. Ids containing any of four
     * substrings show the online-store string. Any other id is looked up in the partners
     * dictionary, trying a branch-qualified id first when a branch is present.
     */
    private void fillHolderWithPartnerName(TransactionViewHolder holder, Transaction item) {
        String partnerId = item.getPartner();
        if (partnerId != null) {

            if ("pms".equals(partnerId)) {
                holder.partner.setText(mBaseActivity.getString(R.string.account_activity_transaction_voucher));
            } else if (partnerId.contains("tradedoubler") || partnerId.contains("novem") || partnerId.contains("system3") || partnerId.contains("zanox")) {
                holder.partner.setText(R.string.account_activity_transaction_online_store);
            } else {
                if (!TextUtils.isEmpty(item.getBranch())) {
                    // For example, partner "abc" with branch "12" becomes "abc.12", which is then
                    // passed through determineProperPAYBACKCityDictionaryPartnerId before the
                    // dictionary lookup.
                    partnerId = partnerId + "." + item.getBranch();
                    partnerId = PartnersDictionary.determineProperPAYBACKCityDictionaryPartnerId(partnerId, false, mDataProvider);
                    if (mDataProvider.getPartnersDictionary().hasPartner(partnerId)) {
                        holder.partner.setText(mDataProvider.getPartnersDictionary().getPartnerName(partnerId));
                    } else {
                        // Branch id unknown, so fall back to the bare partner id. If the
                        // dictionary echoes the id back as the name (say "abc" gives "abc"), the
                        // branch-qualified id is shown instead. Otherwise the looked-up name is
                        // shown, even when it is empty.
                        String partnerName = mDataProvider.getPartnersDictionary().getPartnerName(item.getPartner());
                        if (!TextUtils.isEmpty(partnerName) && partnerName.equals(item.getPartner())) {
                            holder.partner.setText(partnerId);
                        } else {
                            holder.partner.setText(partnerName);
                        }
                    }
                } else {
                    holder.partner.setText(mDataProvider.getPartnersDictionary().getPartnerName(item.getPartner()));
                }
            }
        }
    }

    /**
     * Points are formatted by Transaction with the pattern_points string. The description is
     * swapped for its dictionary text only when it is non-empty and present as a key. Otherwise it
     * is shown as it is, including null.
     */
    private void fillHolderWithPointsAndDescription(TransactionViewHolder holder, Transaction item) {
        holder.points.setText(item.getPointsAsString(
                mBaseActivity.getString(R.string.pattern_points)));
        String description = item.getDescription();
        if (!TextUtils.isEmpty(description) && mTransactionsDescriptions.containsKey(description)) {
            description = mTransactionsDescriptions.get(description);
        }
        holder.description.setText(description);
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals run from 0 to 6, always below getViewTypeCount, as AdapterView requires.
        return mItems.get(position).mItemType.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Tied to the enum size, so adding a constant keeps the count and the ordinals consistent.
        return ItemTypes.values().length;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list need another setData or
     * notifyDataSetChanged before the list shows them.
     */
    public void setData(List<ListItem> data) {
        mItems = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the top ListHeader row is disabled. Separators and the other static rows stay
        // clickable.
        return mItems.get(position).getItemType() != ItemTypes.ListHeader;
    }

    /**
     * Pairs a row type with untyped content. getView casts the content to Transaction for
     * GroupHeader and GroupItem, and to Coupon for CouponItem.
     */
    public static class ListItem {
        private ItemTypes mItemType;
        private Object mContent;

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
     * Both flags are private with no setters, so changing a section's state means passing new
     * items through setData.
     */
    public static class GroupHeaderListItem extends ListItem {
        private boolean mExpanded;
        private boolean mExpandable;

        public GroupHeaderListItem(Object content, boolean expandable, boolean expanded) {
            super(ItemTypes.GroupHeader, content);
            mExpanded = expanded;
            mExpandable = expandable;
        }

        public boolean isExpandable() {
            return mExpandable;
        }

        public boolean isExpanded() {
            return mExpanded;
        }
    }

    /**
     * Declaration order matters because ordinal() is used as the view type. Reordering constants
     * changes which recycled views match which rows.
     */
    public enum ItemTypes {
        ListHeader,
        Separator,
        GroupHeader,
        GroupItem,
        CouponItem,
        WeHaveCoupon,
        ShowMore
    }

    /**
     * Used for both the header layout and the in-group layout. Only points and description are
     * guaranteed non-null after binding.
     */
    public static class TransactionViewHolder {
        @BindView(R.id.transaction_item_date)
        @Nullable
        TextView date;
        @BindView(R.id.transaction_item_partner)
        @Nullable
        TextView partner;
        @BindView(R.id.transaction_item_points)
        TextView points;
        @BindView(R.id.transaction_item_action)
        TextView description;
        @BindView(R.id.transaction_coupon_section_check)
        @Nullable
        ImageView couponSectionCheck;
        @BindView(R.id.transaction_group_bg)
        @Nullable
        ViewGroup headerBg;

        public TransactionViewHolder(View view, boolean isHeader) {
            // Fills the fields first, so description is bound before the italic style is applied.
            ButterKnife.bind(this, view);

            if (isHeader) {
                description.setTypeface(null, Typeface.ITALIC);
            }
        }
    }

    private View.OnClickListener mCouponCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // instanceof already rejects null. The click reaches the listener only when the
            // clicked view's tag holds a Coupon.
            if (mCouponActivateListener != null
                    && (v.getTag() != null)
                    && (v.getTag() instanceof Coupon)) {
                mCouponActivateListener.onCouponActivateClick((Coupon) v.getTag());
            }
        }
    };

    private View.OnClickListener mShowMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBaseActivity.onShowMoreTransactionsClick();
        }
    };

    private View.OnClickListener mGroupHeaderExpandShrinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored on headerBg in getView.
            int position = (Integer) v.getTag();
            mBaseActivity.onSectionExpandShrinkClick(position);
        }
    };
}
