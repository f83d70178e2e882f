/*
 * Shows a mixed list of search results, each entry either an offline partner descriptor or an
 * online partner header, both drawn with the online-partner row layout. setPartners and clearItems
 * replace the list and empty the set of failed logo URLs. getView chooses the builder by the
 * entry's runtime type: createOfflinePartnerView here, or
 * OnlinePartnersAdapter.createOnlinePartnerView for online headers. The two click listeners read
 * the partner id back from the row's go-to button tag and send it to the registered listener, each
 * through its own callback.
 */
package pl.jaltavo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.PAYBACKPartner;
import pl.jaltavo.model.PartnersDictionary;

import timber.log.Timber;

public class SearchResultsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null until setPartners; getCount treats null as an empty list.
     */
    private List<PAYBACKPartner> mPartners;
    private Set<String> mMissingLogos = new HashSet<>();
    private OnSearchResultsAdapterListener mListener;

    DataProvider mDataProvider;
    /**
     * Built once from the data provider and passed to every online row this adapter builds.
     */
    OnlinePartnersAdapter.FavoritesClickListener mFavoritesClickListener;

    public SearchResultsAdapter(Context context, DataProvider dataProvider) {
        mContext = context;
        mDataProvider = dataProvider;
        mFavoritesClickListener = new OnlinePartnersAdapter.FavoritesClickListener(mDataProvider);
    }

    public void setListener(OnSearchResultsAdapterListener listener) {
        mListener = listener;
    }

    public void setPartners(List<PAYBACKPartner> partners) {
        mPartners = partners;
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets an empty list rather than null, so getItem and getView keep a list to read from.
     */
    public void clearItems() {
        mPartners = new ArrayList<>();
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPartners == null ? 0 : mPartners.size();
    }

    @Override
    public Object getItem(int position) {
        return mPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        PAYBACKPartner partner = mPartners.get(position);
        // Only these two types produce a row.
        if (partner instanceof PartnersDictionary.PartnerDescriptor) {
            // getItemViewType is not overridden, so a row recycled from either branch can come
            // back here as convertView.
            view = createOfflinePartnerView(convertView, mContext, (PartnersDictionary.PartnerDescriptor) partner, mMissingLogos, mOnOfflineClickListener, mDataProvider);
        } else if (partner instanceof OnlinePartnerHeader) {
            view = OnlinePartnersAdapter.createOnlinePartnerView(convertView, mContext, (OnlinePartnerHeader) partner, mMissingLogos, mOnOnlinePartnerClickListener, mDataProvider, mFavoritesClickListener);
        }

        return view;
    }

    public static View createOfflinePartnerView(View convertView, Context context, PartnersDictionary.PartnerDescriptor partner, Set<String> missingLogos, View.OnClickListener listener, DataProvider dataProvider) {
        View itemView = null;
        OnlinePartnersAdapter.OnlinePartnerViewHolder holder = null;

        itemView = convertView;

        if (itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent; the list attaches the returned view.
            itemView = inflater.inflate(R.layout.list_item_online_partner, null);
            holder = OnlinePartnersAdapter.createOnlinePartnerViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (OnlinePartnersAdapter.OnlinePartnerViewHolder) itemView.getTag();
        }
        // With a null listener, the row keeps whatever click listener it had when it was recycled.
        if (listener != null) {
            itemView.setOnClickListener(listener);
        }

        // These parts are hidden on every bind, because a recycled row may still show them from an
        // online partner.
        holder.favoritesBtn.setVisibility(View.GONE);
        holder.shopOfMonthBadge.setVisibility(View.GONE);
        holder.superShopBadge.setVisibility(View.GONE);
        holder.promotionsCount.setVisibility(View.GONE);
        holder.newShopBadge.setVisibility(View.GONE);

        // The partner id in the button's tag is what the click listeners read to identify the row.
        holder.goToBtn.setTag(partner.getPartnerId());
        holder.goToBtn.setText(R.string.list_item_search_offline_go);
        holder.partnerName.setText(partner.getName());

        // Setting null clears any points text left on a recycled row.
        if (partner.getPointsInfo() != null) {
            holder.pointsInfo.setText(partner.getPointsInfo());
        } else {
            holder.pointsInfo.setText(null);
        }

        final String logoUrl = dataProvider.getPartnersDictionary().getPartnerLogoUrl(partner.getPartnerId());

        // Clears the recycled row's previous logo before the new one loads.
        holder.partnerLogo.setImageDrawable(null);

        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Timber.d("loadLogo error: " + logoUrl);
                missingLogos.add(logoUrl);
            }
        };

        // For a URL that failed before, the pending request is cancelled so an older load cannot
        // fill the view. The error callback then runs directly: it logs and adds the URL again,
        // which leaves the set unchanged.
        if (missingLogos.contains(logoUrl)) {
            Picasso.get().cancelRequest(holder.partnerLogo);
            callback.onError(null);
        } else {
            Picasso.get()
                    .load(logoUrl)
                    .into(holder.partnerLogo, callback);
        }

        return itemView;
    }

    /**
     * Casts the clicked view's tag to the row holder and forwards the partner id stored on its
     * go-to button.
     */
    private View.OnClickListener mOnOnlinePartnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnlinePartnersAdapter.OnlinePartnerViewHolder holder = (OnlinePartnersAdapter.OnlinePartnerViewHolder) v.getTag();
            String partnerId = (String) holder.goToBtn.getTag();
            if (mListener != null) {
                mListener.onOnlinePartnerClick(partnerId);
            }
        }
    };

    /**
     * Reads the id the same way as the online listener, but reports it through
     * onOfflinePartnerClick.
     */
    private View.OnClickListener mOnOfflineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnlinePartnersAdapter.OnlinePartnerViewHolder holder = (OnlinePartnersAdapter.OnlinePartnerViewHolder) v.getTag();
            String partnerId = (String) holder.goToBtn.getTag();
            if (mListener != null) {
                mListener.onOfflinePartnerClick(partnerId);
            }
        }
    };

    /**
     * Callers get only the partner id, not the row or the position.
     */
    public interface OnSearchResultsAdapterListener {
        void onOfflinePartnerClick(String partnerId);

        void onOnlinePartnerClick(String partnerId);
    }
}
