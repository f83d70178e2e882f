/*
 * Shows partner ids two per row for card selection. setData splits the ids into RowData pairs,
 * plus one single row when the count is odd. getView binds each row into a two-slot layout through
 * ViewHolder. Each slot shows the partner's name from the partners dictionary and tries to load
 * its logo with Picasso, hiding the name once the logo loads. Logo URLs that failed are remembered
 * until the next setData. Clicking a slot hands the partner id stored in its tag to
 * CardSelectionActivity.onPartnerSelected.
 */
package pl.jaltavo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import pl.jaltavo.ui.registration.CardSelectionActivity;

public class CardPartnerAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private CardSelectionActivity mActivity;

    private ArrayList<RowData> mRows = new ArrayList<>();
    private Set<String> mMissingLogos = new HashSet<>();

    private final DataProvider mDataProvider;

    public CardPartnerAdapter(CardSelectionActivity activity, DataProvider dataProvider) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mDataProvider = dataProvider;
    }

    /**
     * For example, 5 ids give pairsCount 2 and remainder 1, which makes rows [a,b], [c,d] and [e].
     * An empty list gives no rows.
     */
    public void setData(List<String> partners) {

        // Forgetting earlier failures lets logos be requested again for the new data.
        mMissingLogos.clear();

        mRows = new ArrayList<>();
        int pairsCount = partners.size() / 2;
        int remainderCount = partners.size() % 2;

        for (int i = 0; i < pairsCount; i++) {
            mRows.add(RowData.createDoubleItem(partners.get(i * 2), partners.get(i * 2 + 1)));
        }

        if (remainderCount == 1) {
            mRows.add(RowData.createSingleItem(partners.get(partners.size() - 1)));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRows == null ? 0 : mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowData rowData = mRows.get(position);
        View view = convertView;
        if (view == null) {
                // Every row uses the double layout. A single-issuer row hides its second slot in
                // fillHolderWithData.
                view = mInflater.inflate(R.layout.list_item_card_partner_double, null, false);
                ViewHolder holder = new ViewHolder(view);
                fillHolderWithData(holder, rowData, this, position);
                view.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Rebinds on every call because a recycled view still carries the previous row's tags
            // and texts.
            fillHolderWithData(holder, rowData, this, position);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the issuer id set in fillHolderWithData.
        String partnerId = (String) v.getTag();
        mActivity.onPartnerSelected(partnerId);
    }

    public void fillHolderWithData(final ViewHolder holder,
                                   final RowData rowData,
                                   View.OnClickListener itemListener,
                                   int position) {

        // item1 always gets the listener. item2 gets it only when a second issuer exists.
        holder.item1.setOnClickListener(itemListener);
        if (rowData.getIssuers().size() > 0) {

            final String firstIssuer = rowData.getIssuers().get(0);
            loadImage(holder.partnerName1, holder.image1, holder.partnerName1, firstIssuer);
            final String partnerName = mDataProvider.getPartnersDictionary().getPartnerName(firstIssuer);
            holder.partnerName1.setText(partnerName);
            holder.item1.setTag(firstIssuer);
            holder.item1.setVisibility(View.VISIBLE);

            // Only the first row shows top dividers, so a recycled view must reset them to GONE at
            // other positions.
            if (position == 0) {
                holder.topDivider1.setVisibility(View.VISIBLE);
            } else {
                holder.topDivider1.setVisibility(View.GONE);
            }

            // The issuer id "ora" gets an extra label text. Any other issuer hides the label,
            // which also clears it on recycled views.
            if ("ora".equals(firstIssuer)) {
                holder.label1.setText(R.string.card_selection_activity_only_for_orange_clients_label);
                holder.label1.setVisibility(View.VISIBLE);
            } else {
                holder.label1.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the slot's space in the layout, unlike GONE.
            holder.item1.setVisibility(View.INVISIBLE);
        }

        if (rowData.getIssuers().size() > 1) {
            holder.item2.setOnClickListener(itemListener);

            final String secondIssuer = rowData.getIssuers().get(1);
            loadImage(holder.partnerName2, holder.image2, holder.partnerName2, secondIssuer);
            final String partnerName = mDataProvider.getPartnersDictionary().getPartnerName(secondIssuer);
            holder.partnerName2.setText(partnerName);
            holder.item2.setTag(secondIssuer);
            holder.item2.setVisibility(View.VISIBLE);

            if (position == 0) {
                holder.topDivider2.setVisibility(View.VISIBLE);
            } else {
                holder.topDivider2.setVisibility(View.GONE);
            }

            if ("ora".equals(secondIssuer)) {
                holder.label2.setText(R.string.card_selection_activity_only_for_orange_clients_label);
                holder.label2.setVisibility(View.VISIBLE);
            } else {
                holder.label2.setVisibility(View.GONE);
            }
        } else {
            // A single trailing row keeps its second slot's space but shows nothing there.
            holder.item2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the slot to show the text, then requests the logo unless its URL failed before.
     * Callers pass the name view as both placeholder and label, so within each callback the later
     * call wins. On success the name ends up GONE and the logo VISIBLE. On error the name stays
     * VISIBLE.
     */
    public void loadImage(final TextView textPlaceHolder, final ImageView logo, final TextView label, final String id) {
        // Cancelling the recycled ImageView's pending request stops an earlier row's logo or
        // callback from landing on this row.
        Picasso.get().cancelRequest(logo);
        logo.setImageDrawable(null);
        logo.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        // Shown after the label is hidden, since the rows pass the name view as both.
        textPlaceHolder.setVisibility(View.VISIBLE);
        final String logoUrl = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(id);
        // A URL that failed before is skipped, so the name text stays shown.
        if (!mMissingLogos.contains(logoUrl)) {
            Picasso.get()
                    .load(logoUrl)
                    .into(logo, new Callback() {
                        @Override
                        public void onSuccess() {
                            logo.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);
                            textPlaceHolder.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Recorded so later binds skip the request. setData clears the set.
                            mMissingLogos.add(logoUrl);
                            logo.setVisibility(View.GONE);
                            label.setVisibility(View.GONE);
                            textPlaceHolder.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Every field is optional. fillHolderWithData uses them unchecked, so the double row layout
     * must provide all ten ids.
     */
    static class ViewHolder {
        @BindView(R.id.label1)
        @Nullable
        public TextView label1;
        @BindView(R.id.label2)
        @Nullable
        public TextView label2;
        @BindView(R.id.image1)
        @Nullable
        public ImageView image1;
        @BindView(R.id.image2)
        @Nullable
        public ImageView image2;
        @BindView(R.id.item1)
        @Nullable
        public ViewGroup item1;
        @BindView(R.id.item2)
        @Nullable
        public ViewGroup item2;
        @BindView(R.id.partner_name1)
        @Nullable
        public TextView partnerName1;
        @BindView(R.id.partner_name2)
        @Nullable
        public TextView partnerName2;

        @BindView(R.id.top_divider1)
        @Nullable public View topDivider1;
        @BindView(R.id.top_divider2)
        @Nullable public View topDivider2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class RowData {

        //1 or 2 issuers
        private List<String> mIssuers;

        public static RowData createSingleItem(String issuer) {
            List<String> issuers = new ArrayList<>();
            issuers.add(issuer);
            return new RowData(issuers);
        }

        public static RowData createDoubleItem(String issuer1, String issuer2) {
            List<String> issuers = new ArrayList<>();
            issuers.add(issuer1);
            issuers.add(issuer2);
            return new RowData(issuers);
        }

        /**
         * Keeps the given list. fillHolderWithData reads only its first two entries.
         */
        public RowData(List<String> issuers) {
            mIssuers = issuers;
        }

        public List<String> getIssuers() {
            return mIssuers;
        }
    }
}
