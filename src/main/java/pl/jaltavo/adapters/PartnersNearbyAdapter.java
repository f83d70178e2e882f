/*
 * Lists nearby partner venues, one row per venue, using one row layout. setData replaces the list
 * of ListItem entries, each a venue plus a coupon flag, and empties the set of logo URLs that
 * failed to load. getView inflates or reuses a row and passes it to the static
 * fillPartnerNearbyHolder, which writes the venue's text, coupon indicator, logo and service
 * icons. The failed-URL set is shared by all rows, so a logo that failed once is not requested
 * again until the next setData.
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
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Venue;

public class PartnersNearbyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getCount is 0 before setData; setData stores the caller's list by reference.
     */
    private List<ListItem> mData = new ArrayList<>();
    /**
     * Filled from Picasso error callbacks and emptied on each setData, so new data retries every
     * logo.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    private final DataProvider mDataProvider;

    public PartnersNearbyAdapter(Context context, DataProvider dataProvider) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataProvider = dataProvider;
    }

    /**
     * With a single row type, any recycled convertView has the partner layout and carries a
     * PartnerNearbyViewHolder in its tag.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    public void setData(List<ListItem> data) {
        mData = data;
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        PartnerNearbyViewHolder holder = null;

        ListItem item = mData.get(position);

        itemView = convertView;

        if (itemView == null) {
            // Inflated with no parent and attachToRoot false; the list attaches the returned row
            // itself.
            itemView = mInflater.inflate(R.layout.list_item_partners_nearby_partner, null, false);
            holder = createPartnerNearbyViewHolder(itemView);
            // Storing the holder in the tag lets a recycled row skip the view lookups on later
            // binds.
            itemView.setTag(holder);
        } else {
            holder = (PartnerNearbyViewHolder) itemView.getTag();
        }

        fillPartnerNearbyHolder(mContext, holder, item.getVenue(), item.hasCoupons(), mMissingLogos, mDataProvider);
        return itemView;
    }

    public static PartnerNearbyViewHolder createPartnerNearbyViewHolder(View itemView) {
        PartnerNearbyViewHolder holder = null;
        holder = new PartnerNearbyViewHolder(itemView);

        // Drawable.setHotspot exists only from Lollipop, so older devices get no touch listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.selectionBackground.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moves the background's hotspot to the touch point; returning false leaves
                    // the event unconsumed, so the view still handles clicks.
                    final float x = event.getX();
                    final float y = event.getY();
                    v.getBackground().setHotspot(x, y);
                    return false;
                }
            });
        }

        return holder;
    }

    public static void fillPartnerNearbyHolder(Context context, PartnerNearbyViewHolder holder, Venue venue, boolean hasCoupons, final Set<String> missingLogos, DataProvider dataProvider) {
        holder.title.setText(venue.getName());

        final String description = venue.getDescription();
        holder.description.setText(description);
        // A null or empty description is hidden with GONE, so the row collapses instead of leaving
        // a blank line.
        holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

        holder.address.setText(venue.getAddress());
        holder.distance.setText(venue.getDistanceFormatted());

        // INVISIBLE keeps the indicator's space, so title and address stay aligned whether or not
        // the venue has coupons.
        if (hasCoupons) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }

        // A recycled ImageView may still have a load pending for an earlier venue. Cancelling it
        // and clearing the image stops that old logo from landing here, and leaves the slot blank
        // when no load starts.
        Picasso.get().cancelRequest(holder.logo);
        holder.logo.setImageDrawable(null);

        String partnerId = venue.getPartnerId();
        // When the dictionary's city-partner check matches, the logo key is "mpb." plus the branch
        // id instead of the partner id; for example, branch id 42 gives "mpb.42".
        if (PartnersDictionary.isPAYBACKCityPartner(venue.getPartnerId())) {
            partnerId = "mpb." + venue.getBranchId();
        }

        String logoUrl = dataProvider.getPartnersDictionary().getPartnerLogoUrl(partnerId);

        // No load starts when there is no URL or it failed before, so the logo stays as cleared
        // above.
        if (!TextUtils.isEmpty(logoUrl) && !missingLogos.contains(logoUrl)) {
            final String url = logoUrl;
            Picasso.get()
                    .load(logoUrl)
                    .into(holder.logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Records the failing URL so later binds of any row skip it until
                            // setData resets the set.
                            missingLogos.add(url);
                        }
                    });
        }

        // Service icons show only for partner id "bpp" with a non-null services object; every
        // other venue gets all four icons GONE.
        holder.carWashIcon.setVisibility(venue.getPartnerId().equals("bpp") && venue.getBpServices() != null && venue.getBpServices().isCarWash() ? View.VISIBLE : View.GONE);
        holder.shopIcon.setVisibility(venue.getPartnerId().equals("bpp") && venue.getBpServices() != null && venue.getBpServices().isShop() ? View.VISIBLE : View.GONE);
        holder.lpgIcon.setVisibility(venue.getPartnerId().equals("bpp") && venue.getBpServices() != null && venue.getBpServices().isLPG() ? View.VISIBLE : View.GONE);
        holder.cafeIcon.setVisibility(venue.getPartnerId().equals("bpp") && venue.getBpServices() != null && venue.getBpServices().isCafe() ? View.VISIBLE : View.GONE);
    }

    /**
     * Pairs a venue with whether it has coupons; the flag drives only the indicator's visibility.
     */
    public static class ListItem {
        private Venue mVenue;
        private boolean mHasCoupons;

        public ListItem(Venue venue, boolean hasCoupons) {
            mVenue = venue;
            mHasCoupons = hasCoupons;
        }

        public Venue getVenue() {
            return mVenue;
        }

        public boolean hasCoupons() {
            return mHasCoupons;
        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    public static class PartnerNearbyViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.coupons_indicator)
        ImageView indicator;
        @BindView(R.id.selection_bg)
        View selectionBackground;
        @BindView(R.id.bp_partner_car_wash)
        ImageView carWashIcon;
        @BindView(R.id.bp_partner_shop)
        ImageView shopIcon;
        @BindView(R.id.bp_partner_lpg)
        ImageView lpgIcon;
        @BindView(R.id.bp_partner_cafe)
        ImageView cafeIcon;

        public PartnerNearbyViewHolder(View v) {
            // The lookups run once per inflated row, because getView reuses the holder from the
            // tag afterwards.
            ButterKnife.bind(this, v);
        }
    }
}
