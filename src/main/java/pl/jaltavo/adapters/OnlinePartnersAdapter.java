/*
 * Supplies rows for a partner list: an optional banner at position 0, one row per
 * OnlinePartnerHeader, and an optional "show all" row at the end. Row positions are mapped to view
 * types and list indexes by getCount, getItemViewType and getItem, which shift shop positions by
 * one whenever banner data is set. Shop rows are built by the static createOnlinePartnerView and
 * fillHolderWithData, which other code can call with its own set of failed logo URLs. setPartners
 * and clearItems clear that set so failed logos are tried again on new data.
 */
package pl.jaltavo.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnersBanner;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.ui.partners.OnlinePartnersBannerView;

import timber.log.Timber;

public class OnlinePartnersAdapter extends BaseAdapter {
    /**
     * View types must run from 0 to VIEW_TYPE_COUNT minus 1, because ListView uses them as indexes
     * into its recycling pools.
     */
    private static final int VIEW_TYPE_SHOP = 0;
    private static final int VIEW_TYPE_MORE_BUTTON = 1;
    private static final int VIEW_TYPE_BANNER = 2;
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private List<OnlinePartnerHeader> mData;
    private List<OnlinePartnersBanner> mBannerData;
    private LayoutInflater mInflater;
    private boolean mShowAllButtonVisible;
    private View.OnClickListener mShowAllButtonClickListener;
    private final DataProvider mDataProvider;
    /**
     * Logo URLs whose load has failed. Shop rows skip these URLs until the data is replaced.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    /**
     * A single listener shared by every row; it finds the partner through each button's tag.
     */
    private FavoritesClickListener mFavoritesClickListener;
    /**
     * The same view instance is returned for the banner row every time.
     */
    private OnlinePartnersBannerView mBannerView;

    /**
     * The list starts empty and banner data starts null, so the first count is only the show-all
     * row, and only if it is enabled.
     */
    public OnlinePartnersAdapter(Context c, View.OnClickListener showAllButtonClickListener, DataProvider dp) {
        mData = new ArrayList<>();
        mContext = c;
        mShowAllButtonClickListener = showAllButtonClickListener;
        mInflater = LayoutInflater.from(c);
        mDataProvider = dp;
        mFavoritesClickListener = new FavoritesClickListener(dp);
    }

    public static OnlinePartnerViewHolder createOnlinePartnerViewHolder(View root) {
        OnlinePartnerViewHolder holder = new OnlinePartnerViewHolder();
        ButterKnife.bind(holder, root);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.selectionBackground.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getBackground().setHotspot(event.getX(), event.getY());
                    return false;
                }
            });
        }

        return holder;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Clearing missing logos gives previously
     * failed URLs another try.
     */
    public void setPartners(List<OnlinePartnerHeader> partnerHeaders, boolean showAllButtonVisible) {
        mShowAllButtonVisible = showAllButtonVisible;
        mData = partnerHeaders;
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    /**
     * Banner data and the show-all flag are left unchanged, so those rows survive.
     */
    public void clearItems() {
        mData = new ArrayList<>();
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    /**
     * Any non-null list, even an empty one, makes getCount add the banner row at position 0.
     */
    public void setBanner(OnlinePartnersBannerView bannerView, List<OnlinePartnersBanner> banners) {
        this.mBannerData = banners;
        mBannerView = bannerView;
        mBannerView.setBanner(mBannerData);
    }

    @Override
    public int getCount() {
        // Example: with 3 partners, the show-all row visible and banner data set, the count is 3 +
        // 1 + 1 = 5.
        int count = mData != null ? mData.size() : 0;
        count += mShowAllButtonVisible ? 1 : 0;
        count += mBannerData != null ? 1 : 0;
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mBannerData != null) {
            // With a banner, position 0 holds no item and shop positions 1 to n map to mData
            // indexes 0 to n-1. Example: position 2 returns mData.get(1), and the show-all
            // position returns null.
            return position == 0 ? null : (mData != null && getItemViewType(position) == VIEW_TYPE_SHOP ? mData.get(position - 1) : null);
        }
        return (mData != null && getItemViewType(position) == VIEW_TYPE_SHOP) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Plain positions serve as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (mBannerData != null) {
            // Example with a banner and 3 partners: 0 is the banner, 1 to 3 are shops and 4 is the
            // show-all button. Without a banner, 0 to 2 are shops and 3 is the show-all button.
            return position == 0 ? VIEW_TYPE_BANNER : (position <= mData.size() ? VIEW_TYPE_SHOP : VIEW_TYPE_MORE_BUTTON);
        }
        return position < mData.size() ? VIEW_TYPE_SHOP : VIEW_TYPE_MORE_BUTTON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_BANNER) {
            // ListView only recycles views of the same type here, so a non-null convertView is an
            // earlier banner view.
            return convertView == null ? mBannerView : convertView;
        } else if (getItemViewType(position) == VIEW_TYPE_MORE_BUTTON) {
            if (convertView == null) {
                // The listener is attached only on first inflation; a recycled show-all view
                // already has it.
                convertView = mInflater.inflate(R.layout.list_item_online_partner_show_more, null);
                convertView.findViewById(R.id.show_all_btn).setOnClickListener(mShowAllButtonClickListener);
            }
            return convertView;
        } else {
            // A null click listener means createOnlinePartnerView leaves the row's click handling
            // as it is.
            return createOnlinePartnerView(convertView, mContext, (OnlinePartnerHeader) getItem(position),
                    mMissingLogos, null, mDataProvider, mFavoritesClickListener);
        }
    }

    /**
     * A non-null convertView must have been made by this method, because its tag is cast to
     * OnlinePartnerViewHolder. The holder is created once per inflated view and then reused from
     * the tag.
     */
    public static View createOnlinePartnerView(View convertView, Context mContext,
                                               OnlinePartnerHeader onlinePartnerHeader,
                                               Set<String> missingLogos,
                                               View.OnClickListener onClickListener, DataProvider dp,
                                               FavoritesClickListener favoritesClickListener) {
        View view = convertView;
        OnlinePartnerViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_online_partner, null);

            holder = createOnlinePartnerViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OnlinePartnerViewHolder) view.getTag();
        }
        // Only a non-null listener is set, so a reused view keeps any listener it already had.
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }

        fillHolderWithData(mContext, holder, onlinePartnerHeader, missingLogos, dp, favoritesClickListener);

        return view;
    }

    public static void fillHolderWithData(Context mContext, OnlinePartnerViewHolder holder, OnlinePartnerHeader onlinePartnerHeader,
                                          Set<String> missingLogos, DataProvider dp, FavoritesClickListener favoritesClickListener) {
        // The go-to button carries the partner id in its tag for whatever click handling is
        // attached to it elsewhere.
        holder.goToBtn.setTag(onlinePartnerHeader.getPartnerId());
        holder.goToBtn.setText(R.string.list_item_shop_go);

        holder.favoritesBtn.setVisibility(View.VISIBLE);

        // The display name and points info come from the partners dictionary entry for this id,
        // not from the header.
        PartnersDictionary.PartnerDescriptor partnerDescriptor = dp.getPartnersDictionary().getPartner(onlinePartnerHeader.getPartnerId());
        holder.partnerName.setText(partnerDescriptor.getName());

        // The shop-of-month badge uses INVISIBLE and keeps its space, while the super-shop and
        // new-shop badges below use GONE and collapse.
        int shopOfMonthViewVisibility = onlinePartnerHeader.isShopOfMonth() ? View.VISIBLE : View.INVISIBLE;
        holder.shopOfMonthBadge.setVisibility(shopOfMonthViewVisibility);

        int superShopVisibility = onlinePartnerHeader.isSuperShop() ? View.VISIBLE : View.GONE;
        holder.superShopBadge.setVisibility(superShopVisibility);

        boolean newPartner = dp.isOnlinePartnerNew(onlinePartnerHeader.getPartnerId());
        int newPartnerVisibility = newPartner ? View.VISIBLE : View.GONE;
        holder.newShopBadge.setVisibility(newPartnerVisibility);

        boolean favorites = dp.isOnlinePartnerFavourite(onlinePartnerHeader.getPartnerId());
        // A partner that is already a favourite shows the remove icon, and any other partner shows
        // the add icon, which matches what FavoritesClickListener does on tap.
        holder.favoritesBtn.setImageResource(favorites ? R.drawable.ic_favorites_remove : R.drawable.ic_favorites_add);
        // The header in the tag is what FavoritesClickListener reads the partner id from.
        holder.favoritesBtn.setTag(onlinePartnerHeader);
        holder.favoritesBtn.setOnClickListener(favoritesClickListener);

        int promotionsCount = onlinePartnerHeader.getPromotionsCount();
        // Example: with 3 promotions, the plural string for quantity 3 is formatted with 3 and the
        // button turns red. With 0 promotions, the count is hidden and the button is blue.
        if (promotionsCount > 0) {
            holder.goToBtn.setBackgroundResource(R.drawable.bg_button_red);

            holder.promotionsCount.setText(String.format(mContext.getResources().getQuantityString(R.plurals.promotions, promotionsCount),
                    promotionsCount));
            holder.promotionsCount.setVisibility(View.VISIBLE);
        } else {
            holder.goToBtn.setBackgroundResource(R.drawable.bg_button_blue);
            holder.promotionsCount.setVisibility(View.GONE);
        }

        if (partnerDescriptor.getPointsInfo() != null) {
            holder.pointsInfo.setText(partnerDescriptor.getPointsInfo());
        } else {
            // Text is cleared explicitly so a reused row does not keep the previous partner's
            // points info.
            holder.pointsInfo.setText(null);
        }

        final String logoUrl = dp.getPartnersDictionary().getPartnerLogoUrl(onlinePartnerHeader.getPartnerId());
        // Cancels any load still pending for this ImageView so a logo meant for the row's previous
        // partner cannot arrive after reuse.
        Picasso.get().cancelRequest(holder.partnerLogo);
        holder.partnerLogo.setImageDrawable(null);

        Callback loadLogoCallback = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Timber.d("loadLogo error: " + logoUrl);
                missingLogos.add(logoUrl);
            }
        };

        // URLs that have already failed go straight to the failure path without a network request;
        // adding such a URL to the set again has no effect.
        if (missingLogos.contains(logoUrl))
            loadLogoCallback.onError(null);
        else
            Picasso.get().load(logoUrl).into(holder.partnerLogo, loadLogoCallback);
    }

    /**
     * Toggles favourite status for the partner in the clicked view's tag. The icon is switched
     * before the DataProvider is updated, and the view is cast to ImageView.
     */
    public static class FavoritesClickListener implements View.OnClickListener {
        private final DataProvider mDataProvider;

        public FavoritesClickListener(DataProvider dataProvider) {
            mDataProvider = dataProvider;
        }

        @Override
        public void onClick(View v) {
            // Views whose tag is null or is not an OnlinePartnerHeader are ignored.
            if (v.getTag() instanceof OnlinePartnerHeader) {
                String partnerId = ((OnlinePartnerHeader) v.getTag()).getPartnerId();
                if (mDataProvider.isOnlinePartnerFavourite(partnerId)) {
                    ((ImageView) v).setImageResource(R.drawable.ic_favorites_add);
                    mDataProvider.removeOnlinePartnerFromFavourites(partnerId);
                } else {
                    ((ImageView) v).setImageResource(R.drawable.ic_favorites_remove);
                    mDataProvider.addOnlinePartnerToFavourites(partnerId);
                }
            }
        }
    }

    /**
     * Row views filled by fillHolderWithData. goToBtn and promotionsCount are public, while the
     * other fields stay package-private.
     */
    public static class OnlinePartnerViewHolder {
        @BindView(R.id.partner_logo)
        ImageView partnerLogo;
        @BindView(R.id.partner_name)
        TextView partnerName;
        @BindView(R.id.points_info)
        TextView pointsInfo;
        @BindView(R.id.shop_of_month_badge)
        TextView shopOfMonthBadge;
        @BindView(R.id.badge_super_shop)
        ImageView superShopBadge;
        @BindView(R.id.badge_new_shop)
        ImageView newShopBadge;
        @BindView(R.id.go_to_btn)
        public Button goToBtn;
        @BindView(R.id.promotions_count)
        public TextView promotionsCount;
        @BindView(R.id.selection_bg)
        View selectionBackground;
        @BindView(R.id.favorites_btn)
        ImageView favoritesBtn;
    }
}
