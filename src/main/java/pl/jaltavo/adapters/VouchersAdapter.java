/*
 * Shows vouchers in one of two modes fixed at construction: available vouchers with a buy button
 * and a points price, or bought vouchers with a coloured status label. setVouchersList stores the
 * list, fills in missing partner ids from partner names for bought vouchers, and refreshes the
 * list. getView then picks the layout and the fill method by mode. Both modes share one holder
 * class and loadLogo, which builds the logo key from partner and branch ids and remembers failed
 * URLs until the next setVouchersList.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.util.PointsHelper;

import timber.log.Timber;

public class VouchersAdapter extends BaseAdapter {
    protected final static String TAG = "VouchersAdapter";

    private Context mContext;
    /**
     * Null until setVouchersList is first called. While it is null, getCount reports 0 and getItem
     * returns null.
     */
    private List<Voucher> mVouchersList;
    private Type mType;
    private View.OnClickListener mBuyClickListener;
    private Set<String> mMissingLogos = new HashSet<>();
    private final DataProvider mDataProvider;

    public VouchersAdapter(Context context, Type type, View.OnClickListener buyClickListener, DataProvider dataProvider) {
        mContext = context;
        mType = type;
        mBuyClickListener = buyClickListener;
        mDataProvider = dataProvider;
    }

    /**
     * In bought mode this changes the given vouchers, because repairPartnerIdFromPartnerName
     * writes ids into them.
     */
    public void setVouchersList(List<Voucher> vouchers) {
        mVouchersList = vouchers;
        if (mType == Type.BOUGHT_VOUCHERS) {
            repairPartnerIdFromPartnerName();
        }
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    private void repairPartnerIdFromPartnerName() {
        if (mVouchersList != null) {
            for (Voucher voucher : mVouchersList) {
                // Only vouchers with no partner id but a partner name are looked up. An id is set
                // only when the name matches exactly one partner. For example, a name shared by
                // two partners gives a list of size 2, and the id stays null.
                if (voucher.getPartnerId() == null && voucher.getPartnerName() != null) {
                    List<String> partnerIdList = mDataProvider.getPartnersDictionary().getPartnerIdByPartnerName(
                            voucher.getPartnerName());
                    if (partnerIdList != null && partnerIdList.size() == 1) {
                        voucher.setPartnerId(partnerIdList.get(0));
                    }
                }
            }
        }
    }

    public static VoucherViewHolder createVoucherViewHolder(View convertView) {
        VoucherViewHolder result = new VoucherViewHolder();
        ButterKnife.bind(result, convertView);

        // On Lollipop and later the ripple hotspot follows the touch point. Returning false lets
        // the touch go on to click handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result.selectionBackground.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getBackground().setHotspot(motionEvent.getX(), motionEvent.getY());
                    return false;
                }
            });
        }

        return result;
    }

    public static void fillAvailableHolderWithData(Context context, VoucherViewHolder voucherHolder,
                                                   Voucher voucher, Set<String> missingLogos,
                                                   View.OnClickListener buyClickListener,
                                                   DataProvider dataProvider) {
        // Both branches set the background, because the row may be recycled from a voucher with
        // the other promotion state.
        if (voucher.isPromoted()) {
            voucherHolder.background.setBackgroundResource(R.drawable.border_blue);
        } else {
            voucherHolder.background.setBackgroundResource(R.color.brand_white);
        }

        voucherHolder.button.setOnClickListener(buyClickListener);
        voucherHolder.button.setTag(voucher);
        voucherHolder.name.setText(voucher.getName());
        // The points string is parsed as a long, so a non-numeric value throws
        // NumberFormatException. The number is grouped with the pattern's separator and then put
        // into the description text.
        final String points = PointsHelper.formatNumberWithGroupingSeparator(context.getString(R.string.pattern_points),
                Long.parseLong(voucher.getPoints()));
        voucherHolder.description.setText(context.getString(R.string.voucher_points_stub, points));

        loadLogo(context, voucherHolder.logo, voucher, missingLogos, dataProvider);
    }

    /**
     * The dictionary key is the partner id alone, or the partner id, a dot and the first branch id
     * when branches exist. For partner "12" with branches ["3","7"] the key is "12.3". A null
     * voucher gives null.
     */
    public static String getVoucherLogoUrl(Voucher voucher, DataProvider dataProvider) {
        if (voucher == null) {
            return null;
        }

        String partnerId;
        String[] branchIds = voucher.getBranchIds();
        String partnetIdAll = voucher.getPartnerId();
        if (branchIds != null && branchIds.length > 0) {
            partnerId = partnetIdAll + "." + branchIds[0];
        } else {
            partnerId = partnetIdAll;
        }
        return dataProvider.getPartnersDictionary().getPartnerLogoUrl(partnerId);
    }

    private static void loadLogo(final Context context, final ImageView logoView, final Voucher voucher,
                                 final Set<String> missingLogos, final DataProvider provider) {
        // Cancels any load still pending for this recycled view and blanks it, so a previous
        // voucher's logo cannot appear here.
        Picasso.get().cancelRequest(logoView);
        logoView.setImageDrawable(null);
        final String logoUrl = getVoucherLogoUrl(voucher, provider);
        // Unlike the ticket rows, a failure only logs and records the URL. The view stays empty,
        // with no fallback text.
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

        // A URL that already failed is not requested again. The error path just records it once
        // more, which the set ignores.
        if (missingLogos.contains(logoUrl)) {
            callback.onError(null);
        } else {
            Picasso.get().load(logoUrl).into(logoView, callback);
        }
    }

    private static void fillBoughtHolderWithData(Context context, VoucherViewHolder voucherHolder, Voucher voucher,
                                                 Set<String> missingLogos,
                                                 final DataProvider provider) {

        // In bought mode the button acts as a status label, so its listener is removed and it
        // cannot be clicked.
        voucherHolder.button.setOnClickListener(null);
        voucherHolder.button.setClickable(false);

        voucherHolder.name.setText(voucher.getName());
        // The valid-until date is shown only for vouchers that are for use or awaiting. Other
        // statuses hide and clear the description, so a recycled row shows no stale date.
        if (voucher.getStatus() == Voucher.Status.FOR_USE
                || voucher.getStatus() == Voucher.Status.AWAITING) {
            voucherHolder.description.setText(context.getString(R.string.voucher_valid_till_for_use_stub,
                    voucher.getValidUntilShort()));
            voucherHolder.description.setVisibility(View.VISIBLE);
        } else {
            voucherHolder.description.setText(null);
            voucherHolder.description.setVisibility(View.GONE);
        }
        // Each listed status sets both colour and text. Any other status value leaves whatever the
        // recycled row had.
        switch (voucher.getStatus()) {
            case AWAITING:
                voucherHolder.button.setBackgroundColor(context.getResources().getColor(R.color.brand_blue));
                voucherHolder.button.setText(context.getString(R.string.voucher_status_awaiting));
                break;
            case CANCELLED:
                voucherHolder.button.setBackgroundColor(context.getResources().getColor(R.color.brand_red));
                voucherHolder.button.setText(context.getString(R.string.voucher_status_cancelled));
                break;
            case FOR_USE:
                voucherHolder.button.setBackgroundColor(context.getResources().getColor(R.color.green));
                voucherHolder.button.setText(context.getString(R.string.voucher_status_for_use));
                break;
            case USED:
                voucherHolder.button.setBackgroundColor(context.getResources().getColor(R.color.x_light_gray));
                voucherHolder.button.setText(context.getString(R.string.voucher_status_used));
                break;
        }

        loadLogo(context, voucherHolder.logo, voucher, missingLogos, provider);
    }

    @Override
    public int getCount() {
        if (mVouchersList != null) {
            return mVouchersList.size();
        }
        return 0;
    }

    @Override
    public Voucher getItem(int position) {
        if (mVouchersList != null) {
            return mVouchersList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The mode never changes after construction, so every recycled row already has this mode's
        // layout.
        if (mType == Type.BOUGHT_VOUCHERS) {
            return getBoughtVoucherView(position, convertView, parent);
        } else {
            return getAvailableVoucherView(position, convertView, parent);
        }
    }

    private View getAvailableVoucherView(int position, View convertView, ViewGroup parent) {
        VoucherViewHolder holder;

        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's own size parameters
            // without adding the row to the list yet.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_voucher_available, parent, false);
            holder = createVoucherViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }

        Voucher voucher = mVouchersList.get(position);

        fillAvailableHolderWithData(mContext, holder, voucher, mMissingLogos, mBuyClickListener, mDataProvider);

        return convertView;
    }

    private View getBoughtVoucherView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        VoucherViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_voucher_bought, parent, false);
            holder = createVoucherViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }

        fillBoughtHolderWithData(mContext, holder, getItem(position), mMissingLogos, mDataProvider);

        return convertView;
    }

    public enum Type {AVAILALBLE_VOUCHERS, BOUGHT_VOUCHERS}

    /**
     * One holder serves both row layouts, so each layout must contain all six ids or binding
     * throws.
     */
    public static class VoucherViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.voucher_item_bg)
        View background;
        @BindView(R.id.selection_bg)
        View selectionBackground;
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.desc)
        TextView description;
        @BindView(R.id.voucher_btn)
        Button button;
    }


}
