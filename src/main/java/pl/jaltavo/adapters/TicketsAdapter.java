/*
 * Shows a list of tickets, one row per ticket, each with the partner logo or name, a title, a
 * subtitle, a valid-till date and a show-code button. getView takes a row's holder from the row's
 * tag or makes one through createTicketViewHolder, then fillHolderWithData writes one ticket into
 * it. Both helpers are static, so they can be called without an adapter instance. A set of logo
 * URLs that failed to load is shared by all rows and is emptied by setData.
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
import pl.jaltavo.model.Ticket;

public class TicketsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Ticket> mTicketList = new ArrayList<>();
    private View.OnClickListener mShowCodeClickListener;
    private LayoutInflater mInflater;
    /**
     * Logo URLs whose load failed. Rows with these URLs go straight to showing the partner name,
     * with no new request.
     */
    private Set<String> mMissingLogos = new HashSet<>();
    private final DataProvider mDataProvider;

    public TicketsAdapter(Context context, View.OnClickListener showCodeClickListener, DataProvider dataProvider) {
        mContext = context;
        mShowCodeClickListener = showCodeClickListener;
        mInflater = LayoutInflater.from(context);
        mDataProvider = dataProvider;
    }

    public static TicketViewHolder createTicketViewHolder(View convertView) {
        TicketViewHolder result = new TicketViewHolder();
        ButterKnife.bind(result, convertView);

        // On Lollipop and later the ripple starts where the finger is: the listener moves the
        // background's hotspot to the touch point. It returns false so the touch still reaches
        // normal click handling.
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

    public static void fillHolderWithData(final Context context, final TicketViewHolder holder, final Ticket ticket,
                                          View.OnClickListener showCodeClickListener, final Set<String> missingLogos,
                                          boolean ticketSummary, final DataProvider dataProvider) {

        String partnerName = dataProvider.getPartnersDictionary().getPartnerName(ticket.getPartnerId());
        holder.partnerName.setText(partnerName);

        final String partnerLogoUrl = dataProvider.getPartnersDictionary().getPartnerLogoUrl(ticket.getPartnerId());

        holder.title.setText(ticket.getTreatment1());
        holder.subTitle.setText(ticket.getHeader1());

        // Clears the image left by a recycled row, so an old partner's logo is not shown while the
        // new one loads.
        holder.partnerLogo.setImageDrawable(null);
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                holder.partnerName.setVisibility(View.GONE);
                holder.partnerLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                missingLogos.add(partnerLogoUrl);
                holder.partnerLogo.setVisibility(View.GONE);
                holder.partnerName.setVisibility(View.VISIBLE);
            }
        };

        // A known-bad URL skips the network. Cancelling first stops a request still pending for
        // this recycled view from landing later. For example, a row reused from ticket A, whose
        // load is in flight, for ticket B with a failed URL never shows A's logo. The error path
        // then shows the name.
        if (missingLogos.contains(partnerLogoUrl)) {
            Picasso.get().cancelRequest(holder.partnerLogo);
            callback.onError(null);
        } else {
            Picasso.get()
                    .load(partnerLogoUrl)
                    .into(holder.partnerLogo, callback);
        }

        holder.validTill.setText(context.getString(R.string.pattern_valid_till, ticket.getValidToAsShortString()));

        // The ticket travels as the button's tag, so one shared listener can tell which ticket was
        // tapped.
        holder.showCodeBtn.setTag(ticket);
        holder.showCodeBtn.setOnClickListener(showCodeClickListener);
    }

    /**
     * Keeps the given list itself. Clearing the failed URLs lets every logo be tried again for the
     * new data.
     */
    public void setData(List<Ticket> tickets) {
        mTicketList = tickets;
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTicketList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a ticket when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketViewHolder holder;

        // A null convertView means a fresh row, so it is inflated and its holder is stored in its
        // tag. A reused row already carries the holder made when it was created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_ticket, null);
            holder = createTicketViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }

        Ticket ticket = mTicketList.get(position);
        fillHolderWithData(mContext, holder, ticket, mShowCodeClickListener, mMissingLogos, true, mDataProvider);

        return convertView;
    }

    /**
     * The binding class assigns these fields directly, so they must stay visible within the
     * package.
     */
    public static class TicketViewHolder {
        @BindView(R.id.coupon_item_logo)
        ImageView partnerLogo;
        @BindView(R.id.coupon_item_partner_name)
        TextView partnerName;
        @BindView(R.id.coupon_item_title)
        TextView title;
        @BindView(R.id.coupon_item_subtitle)
        TextView subTitle;
        @BindView(R.id.coupon_item_status_label)
        TextView statusLabel;
        @BindView(R.id.coupon_item_valid_till)
        TextView validTill;
        @BindView(R.id.coupon_item_additional_image)
        ImageView additionalImage;
        @BindView(R.id.coupon_item_show_code_btn)
        Button showCodeBtn;
        @BindView(R.id.coupon_item_bg)
        View background;
        @BindView(R.id.selection_bg)
        View selectionBackground;
        @BindView(R.id.coupon_item_check_icon)
        ImageView checkIcon;
    }
}
