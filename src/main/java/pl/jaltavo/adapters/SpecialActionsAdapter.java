/*
 * Lists the contents of a special-action details response, showing one kind of entry at a time:
 * shops, products or promotions. setData picks the kind with detectType, preferring products, then
 * promotions, then shops, and empties the set of failed logo URLs. getCount, getItem and getView
 * switch on that kind and read the matching list from the response. Rows are built and filled by
 * static helpers of the online partner, product and promotion adapters, and promotion rows get a
 * long-click listener that copies the promo code and shows a message.
 */
package pl.jaltavo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnerProduct;
import pl.jaltavo.model.OnlinePartnerPromotion;
import pl.jaltavo.model.SpecialActionDetailsResponse;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.IntentHelper;

public class SpecialActionsAdapter extends BaseAdapter {

    private BaseFragmentActivity mBaseFragmentActivity;
    private LayoutInflater mInflater;
    private SpecialActionDetailsResponse mData;
    /**
     * Each constant's ordinal is used as the row view type, so the declaration order sets the type
     * numbers 0 to 2.
     */
    public enum SpecialActionType {
        Shop,
        Product,
        Promotion
    }

    private Set<String> mMissingLogos = new HashSet<>();

    /**
     * Null when the response has nothing to show, which makes getCount return 0.
     */
    private SpecialActionType mActionType;

    DataProvider mDataProvider;
    OnlinePartnersAdapter.FavoritesClickListener mFavoritesClickListener;

    public SpecialActionsAdapter(BaseFragmentActivity baseActivity) {
        mBaseFragmentActivity = baseActivity;
        mDataProvider = baseActivity.getDataProvider();
        mInflater = LayoutInflater.from(baseActivity);
        mFavoritesClickListener = new OnlinePartnersAdapter.FavoritesClickListener(mDataProvider);
    }

    @Override
    public int getCount() {
        if (mActionType == null) { return 0; }

        switch (mActionType) {
            case Shop:
                // detectType picks a kind only when its list is non-null and non-empty, so the
                // list read here is the one it checked.
                return mData.getShops().size();
            case Product:
                return mData.getProducts().size();
            case Promotion:
                return mData.getPromotions().size();
            default:
                return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Expects mActionType to be set, which any count above zero implies.
        switch (mActionType) {
            case Shop:
                return mData.getShops().get(position);
            case Product:
                return mData.getProducts().get(position);
            case Promotion:
                return mData.getPromotions().get(position);
            default:
                return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // All three types are declared so views recycled under an earlier kind are not reused
        // after setData switches to another kind.
        return SpecialActionType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, which changes only when setData picks a different kind.
        return mActionType.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Object holder = null;

        view = convertView;

        if (view == null) {
            // Views are recycled per type, so a reused view always matches the current layout.
            switch (mActionType) {
                case Shop:
                    view = mInflater.inflate(R.layout.list_item_online_partner, null, false);
                    holder = OnlinePartnersAdapter.createOnlinePartnerViewHolder(view);
                    break;
                case Product:
                    view = mInflater.inflate(R.layout.list_item_online_partner_product, null, false);
                    holder = OnlinePartnersProductsAdapter.createOnlinePartnerProductsViewHolder(view);
                    break;
                case Promotion:
                    view = mInflater.inflate(R.layout.list_item_online_partner_promotion, null, false);
                    holder = OnlinePartnerPromotionsAdapter.createOnlinePartnerPromotionViewHolder(view);
                    break;
            }

            // The holder's class depends on the kind, so it is stored as an Object and cast by the
            // same switch below.
            view.setTag(holder);
        } else {
            holder = view.getTag();
        }

        switch (mActionType) {
            case Shop:
                // Shop rows get the shared favorites listener; product and promotion rows get a
                // null argument in that position.
                OnlinePartnersAdapter.fillHolderWithData(mBaseFragmentActivity, (OnlinePartnersAdapter.OnlinePartnerViewHolder)holder,
                        mData.getShops().get(position),
                        mMissingLogos, mDataProvider, mFavoritesClickListener);
                break;
            case Product:
                OnlinePartnersProductsAdapter.fillHolderWithData(mBaseFragmentActivity, (OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder)holder,
                        mData.getProducts().get(position),
                        true,
                        mMissingLogos, null);
                break;
            case Promotion:
                OnlinePartnerPromotionsAdapter.fillHolderWithData(mBaseFragmentActivity, (OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder)holder,
                        mData.getPromotions().get(position),
                        mMissingLogos, null,
                        mPromoCodeLongClickListener, mDataProvider);
                break;
        }

        return view;
    }

    /**
     * Only one kind is shown, by precedence: a response with both products and shops yields
     * Product, and its shops are ignored.
     */
    private static SpecialActionType detectType(SpecialActionDetailsResponse response) {
        if (response == null) { return null; }

        if (response.getProducts() != null && response.getProducts().size() > 0) { return SpecialActionType.Product; }
        if (response.getPromotions() != null && response.getPromotions().size() > 0) { return SpecialActionType.Promotion; }
        if (response.getShops() != null && response.getShops().size() > 0) { return SpecialActionType.Shop; }

        // A null response, or one with every list null or empty, gives null, and the list shows no
        // rows.
        return null;
    }

    public void setData(SpecialActionDetailsResponse data) {
        mData = data;
        mActionType = detectType(data);
        // Emptied so logos that failed for earlier data are tried again.
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    /**
     * Expects the long-pressed view's tag to hold the promo code as a String. Returning true
     * consumes the long press, so no click follows it.
     */
    private View.OnLongClickListener mPromoCodeLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String promoCode = (String) v.getTag();
            IntentHelper.copyToClipboard(mBaseFragmentActivity, promoCode);
            mBaseFragmentActivity.showNonBlockingMessage(mBaseFragmentActivity.getString(R.string.promo_code_copied_to_clipboard), false);
            return true;
        }
    };


}
