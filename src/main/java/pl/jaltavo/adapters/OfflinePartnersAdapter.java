/*
 * ListView adapter that shows partners as a flat list of rows of four kinds: section headers,
 * section footers with expand or collapse controls, single-partner rows and rows of up to three
 * partner tiles. Callers build ListRow objects with the static factories and pass them to setData,
 * which also forgets failed logo URLs. getView inflates a layout per RowType, keeps a ViewHolder
 * in the row view's tag and binds the row into it. A click on a partner row or tile resolves a
 * partner id, reports it to TrackingManager and opens the partner details screen, while footer
 * clicks go to the SectionExpandListener.
 */
package pl.jaltavo.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlaro.commons.ui.CenteredImageSpan;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;

public class OfflinePartnersAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * One holder type serves every row layout. Fields absent from a layout stay null, so each
     * RowType branch in getView touches only the fields its own layout provides.
     */
    static class ViewHolder {

        @BindView(R.id.list_divider1)
        @Nullable
        public View topListDivider1;
        @BindView(R.id.label1)
        @Nullable
        public TextView label1;
        @BindView(R.id.label2)
        @Nullable
        public TextView label2;
        @BindView(R.id.label3)
        @Nullable
        public TextView label3;
        @BindView(R.id.image1)
        @Nullable
        public ImageView image1;
        @BindView(R.id.image2)
        @Nullable
        public ImageView image2;
        @BindView(R.id.image3)
        @Nullable
        public ImageView image3;
        @BindView(R.id.item1)
        @Nullable
        public ViewGroup item1;
        @BindView(R.id.item2)
        @Nullable
        public ViewGroup item2;
        @BindView(R.id.item3)
        @Nullable
        public ViewGroup item3;
        /**
         * Set only when a single-partner row is bound; onClick reads it back through the row
         * view's tag.
         */
        public String partnerId;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives footer actions by section id. isSectionExpandable is asked on every footer bind,
     * and when it returns false, or no listener is set, the footer shows neither control.
     */
    public interface SectionExpandListener {

        public void onSectionExpandClick(String section);

        public void onSectionCollapseClick(String section);

        public boolean isSectionExpandable(String section);
    }

    /**
     * One cell of a row; the meaning of its fields depends on the row type. For partner rows
     * mLabel is the name and mId the partner id. For footers mId is the section id,
     * mNumericIndicator is the hidden-count text and mTag holds the collapsable flag.
     */
    public static class ListColumn {
        private String mLabel, mId, mNumericIndicator;
        private Object mTag;

        public ListColumn(String label, String id, String numericIndicator) {
            this(label, id, numericIndicator, null);
        }

        public ListColumn(String label, String id, String numericIndicator, Object tag) {
            this.mLabel = label;
            this.mId = id;
            this.mNumericIndicator = numericIndicator;
            this.mTag = tag;
        }
    }

    /**
     * A row's kind decides both the layout getView inflates and how it reads mEntries. Headers,
     * footers and single rows hold one column; triple rows are read for up to three.
     */
    public static class ListRow {

        private RowType mItemType;

        private List<ListColumn> mEntries = new ArrayList<ListColumn>();

        public ListRow(RowType itemType) {
            this.mItemType = itemType;
        }

        /**
         * The header stores only its label, with no id or indicator.
         */
        public static ListRow createSectionHeader(String label) {
            ListRow row = new ListRow(RowType.SectionHeader);
            row.mEntries.add(new ListColumn(label, null, null));
            return row;
        }

        /**
         * With topEntries true, entriesCount 12 and showEntries 5, the indicator is "7" and the
         * footer is not collapsable. With topEntries false and the same counts, the indicator is
         * null and the footer is collapsable. When entriesCount is at most showEntries, neither
         * flag is set and the footer shows no control.
         */
        public static ListRow createSectionFooter(String sectionId, boolean topEntries, int entriesCount, int showEntries) {
            boolean indicateNumberOfHiddenEntries = topEntries && entriesCount > showEntries;
            boolean collapsable = !topEntries && entriesCount > showEntries;
            ListRow row = new ListRow(RowType.SectionFooter);
            // The collapsable boolean is boxed into the column tag and read back in getView with
            // an instanceof Boolean check.
            row.mEntries.add(new ListColumn(null, sectionId, indicateNumberOfHiddenEntries ? String.valueOf(entriesCount - showEntries) : null, collapsable));
            return row;
        }

        /**
         * row1 is stored as the numeric indicator, which getView does not read for single rows.
         */
        public static ListRow createSingleItemContent(String label, String partnerId, String row1) {
            ListRow row = new ListRow(RowType.SingleItemContent);
            row.mEntries.add(new ListColumn(label, partnerId, row1));
            return row;
        }

        public RowType getItemType() {
            return mItemType;
        }

        public List<ListColumn> getEntries() {
            return mEntries;
        }
    }

    /**
     * The ordinal serves as the ListView view type, and getViewTypeCount is the number of
     * constants, so adding or reordering constants keeps both in step.
     */
    public enum RowType {
        SingleItemContent, TripleItemContent, SectionHeader, SectionFooter;
    }

    private SectionExpandListener mSectionExpandListener;

    private List<ListRow> mData = new ArrayList<ListRow>();

    private Context mContext;
    private LayoutInflater mInflater;
    private final DataProvider mDataProvider;
    /**
     * Holds logo URLs whose Picasso load failed, so loadImage does not request them again until
     * setData clears the set.
     */
    private Set<String> mMissingLogos = new HashSet<>();

    /**
     * The footer's collapse label carries its section id as a String tag; views with any other tag
     * are ignored.
     */
    private final View.OnClickListener mOnSectionCollapseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                String sectionId = (String) v.getTag();
                if (mSectionExpandListener != null) {
                    mSectionExpandListener.onSectionCollapseClick(sectionId);
                }
            }
        }
    };

    /**
     * Fades the expand label out first and notifies the listener only in onAnimationEnd, so the
     * section expands after the fade rather than at click time. The listener is checked again at
     * that point.
     */
    private final View.OnClickListener mOnSectionExpandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                final String sectionId = (String) v.getTag();
                Animation anim = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mSectionExpandListener != null) {
                            mSectionExpandListener.onSectionExpandClick(sectionId);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(anim);
            }
        }
    };

    /**
     * The context is used for inflation and resources. onClick opens partner details only when
     * this context is an Activity.
     */
    public OfflinePartnersAdapter(Context context, DataProvider dataProvider, TrackingManager trackingManager) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataProvider = dataProvider;
        mTrackingManager = trackingManager;
    }

    public void setSectionExpandListener(SectionExpandListener sectionExpandListener) {
        mSectionExpandListener = sectionExpandListener;
    }

    /**
     * Keeps the given list reference as the adapter's data. Clearing the missing-logo set gives
     * previously failed URLs another try on the next bind.
     */
    public void setData(List<ListRow> rows) {
        mData = rows;
        mMissingLogos.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row when the data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct view types make ListView hand back a convertView only from a row of the same
        // type, which the holder reuse below relies on.
        return mData.get(position).getItemType().ordinal();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getViewTypeCount() {
        return RowType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListRow item = mData.get(position);
        ViewHolder holder;
        View layout = convertView;
        // Layout inflation, click wiring and fixed footer text happen only once per new row view.
        // A recycled view keeps all of them and only gets re-bound.
        if (convertView == null) {
            switch (item.getItemType()) {
                case SingleItemContent: {
                    layout = mInflater.inflate(R.layout.list_item_partners_single, null, false);
                    // The whole single row is the click target, and its tag is the ViewHolder, so
                    // onClick finds the partner id through holder.partnerId.
                    layout.setOnClickListener(OfflinePartnersAdapter.this);
                    holder = new ViewHolder(layout);
                    break;
                }
                case TripleItemContent: {
                    layout = mInflater.inflate(R.layout.list_item_partners_triple, null, false);
                    holder = new ViewHolder(layout);
                    // Each tile is its own click target; its tag is set to the partner id on every
                    // bind.
                    holder.item1.setOnClickListener(OfflinePartnersAdapter.this);
                    holder.item2.setOnClickListener(OfflinePartnersAdapter.this);
                    holder.item3.setOnClickListener(OfflinePartnersAdapter.this);
                    break;
                }
                case SectionHeader: {
                    layout = mInflater.inflate(R.layout.list_item_partners_section_header, null, false);
                    int pad = mContext.getResources().getDimensionPixelSize(R.dimen.double_spacer);
                    int pad2 = mContext.getResources().getDimensionPixelSize(R.dimen.double_spacer);
                    layout.setPadding(pad, pad2, pad, pad2);
                    holder = new ViewHolder(layout);
                    break;
                }
                case SectionFooter: {
                    layout = mInflater.inflate(R.layout.list_item_partner_section_footer, null, false);
                    holder = new ViewHolder(layout);
                    // The collapse label is built once per footer view. Three spaces are appended
                    // and the last one is replaced by the shrink icon, so a label of n characters
                    // becomes n+3 with the icon spanning index n+2 to n+3.
                    String label1 = mContext.getString(R.string.partners_section_header_collapse) + "   ";
                    CenteredImageSpan span = new CenteredImageSpan(mContext, R.drawable.ic_shrink_white);
                    SpannableString string = new SpannableString(label1);
                    string.setSpan(span, label1.length() - 1, label1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Clearing the transformation method keeps the spanned text, icon included,
                    // shown as it was set.
                    holder.label2.setTransformationMethod(null);
                    holder.label2.setText(string);

                    break;
                }
                default: {
                    holder = null;
                }
            }
            // Stores the holder so recycled rows can read it back in the else branch.
            layout.setTag(holder);
        } else {
            holder = (ViewHolder) layout.getTag();
        }
        switch (item.getItemType()) {
            case SingleItemContent: {
                holder.label1.setText(item.getEntries().get(0).mLabel);
                holder.partnerId = item.getEntries().get(0).mId;
                // A single row's divider is hidden at position 0 when the list does not start with
                // a header, and also directly after a header. For rows [Header, Single, Single],
                // position 1 hides it and position 2 shows it.
                boolean hideTopDivider = position == 0 && mData.get(0).getItemType() != RowType.SectionHeader;
                hideTopDivider |= position > 0 && mData.get(position - 1).getItemType() == RowType.SectionHeader;
                holder.topListDivider1.setVisibility(hideTopDivider ? View.INVISIBLE : View.VISIBLE);
                break;
            }
            case TripleItemContent: {
                List<ListColumn> partnersRow = item.getEntries();

                int size = partnersRow.size();
                // Tiles missing from a short row become INVISIBLE rather than GONE, so the
                // remaining tiles keep their places. Entries beyond the third are not shown.
                if (size > 0) {
                    holder.item1.setVisibility(View.VISIBLE);
                    holder.item1.setTag(partnersRow.get(0).mId);
                    loadImage(holder.label1, holder.image1, partnersRow.get(0).mLabel, partnersRow.get(0).mId);
                } else {
                    holder.item1.setVisibility(View.INVISIBLE);
                }
                if (size > 1) {
                    holder.item2.setVisibility(View.VISIBLE);
                    holder.item2.setTag(partnersRow.get(1).mId);
                    loadImage(holder.label2, holder.image2, partnersRow.get(1).mLabel, partnersRow.get(1).mId);
                } else {
                    holder.item2.setVisibility(View.INVISIBLE);
                }
                if (size > 2) {
                    holder.item3.setVisibility(View.VISIBLE);
                    holder.item3.setTag(partnersRow.get(2).mId);
                    loadImage(holder.label3, holder.image3, partnersRow.get(2).mLabel, partnersRow.get(2).mId);
                } else {
                    holder.item3.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case SectionHeader: {
                // An empty header label hides the text view entirely, so no blank line of text is
                // left in the header.
                if (TextUtils.isEmpty(item.getEntries().get(0).mLabel)) {
                    holder.label1.setVisibility(View.GONE);
                } else {
                    holder.label1.setText(item.getEntries().get(0).mLabel);
                    holder.label1.setVisibility(View.VISIBLE);
                }
                break;
            }
            case SectionFooter: {
                ListColumn listColumn = item.getEntries().get(0);
                String entriesCount = listColumn.mNumericIndicator;
                String sectionId = listColumn.mId;

                // A footer has three outcomes. It shows an expand label with the hidden count, or
                // a collapse label when the row is collapsable, or nothing at all when there is no
                // listener or the section is not expandable.
                if (mSectionExpandListener != null && mSectionExpandListener.isSectionExpandable(sectionId)) {
                    if (!TextUtils.isEmpty(entriesCount)) {
                        // With an indicator of "7", the formatted x_more text gets three trailing
                        // spaces, and its last character is replaced by the expand icon.
                        String label1 = String.format(mContext.getString(R.string.partners_section_header_x_more), entriesCount) + "   ";
                        CenteredImageSpan span = new CenteredImageSpan(mContext, R.drawable.ic_expand_white);
                        SpannableString string = new SpannableString(label1);
                        string.setSpan(span, label1.length() - 1, label1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.label1.setTransformationMethod(null);
                        holder.label1.setText(string);
                        holder.label1.setVisibility(View.VISIBLE);
                        holder.label1.setTag(sectionId);
                        holder.label1.setOnClickListener(mOnSectionExpandClickListener);
                        // Every footer branch resets both labels' listeners and visibility,
                        // because a recycled footer may still carry the other state.
                        holder.label2.setOnClickListener(null);
                        holder.label2.setVisibility(View.GONE);
                    } else {
                        holder.label1.setOnClickListener(null);
                        holder.label1.setVisibility(View.GONE);
                        // A tag that is missing or not a Boolean counts as not collapsable.
                        boolean collapsable = listColumn.mTag instanceof Boolean && (Boolean) listColumn.mTag;
                        if (collapsable) {
                            holder.label2.setTag(sectionId);
                            holder.label2.setOnClickListener(mOnSectionCollapseClickListener);
                            holder.label2.setVisibility(View.VISIBLE);
                        } else {
                            holder.label2.setTag(null);
                            holder.label2.setOnClickListener(null);
                            holder.label2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.label1.setOnClickListener(null);
                    holder.label1.setVisibility(View.GONE);
                    holder.label2.setOnClickListener(null);
                    holder.label2.setVisibility(View.GONE);
                }
                break;
            }
        }

        return layout;

    }

    /**
     * Shows the partner name as text until the logo loads. On success the image replaces the text;
     * on failure the URL is remembered and the text stays visible.
     */
    public void loadImage(TextView textPlaceHolder, ImageView imageView, String label, String partnerId) {
        textPlaceHolder.setText(label);
        textPlaceHolder.setVisibility(View.VISIBLE);
        // The image is cleared and hidden before each load, so a recycled tile never shows the
        // logo of the partner it held before.
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);

        // The logo URL comes from the partner dictionary keyed by partner id.
        final String logoUrl = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(partnerId);
        if (mMissingLogos.contains(logoUrl)) {
            // For a URL known to fail, only any earlier request on this recycled ImageView is
            // cancelled, so it cannot show a stale logo. The text label set above stays visible.
            Picasso.get().cancelRequest(imageView);
        } else {
            Picasso.get().load(logoUrl).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    textPlaceHolder.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    mMissingLogos.add(logoUrl);
                    imageView.setVisibility(View.GONE);
                    textPlaceHolder.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Only partner rows are enabled, so headers and footers ignore row clicks. Positions
        // outside the list return false instead of throwing.
        if (position >= 0 && position < mData.size()) {
            RowType type = mData.get(position).getItemType();
            return type.equals(RowType.SingleItemContent) || type.equals(RowType.TripleItemContent);
        }
        return false;
    }

    private final TrackingManager mTrackingManager;

    @Override
    public void onClick(View v) {
        String partnerId = null;

        // Single rows carry their ViewHolder as the tag, while triple tiles carry the partner id
        // string. Views with any other tag are ignored.
        if (v.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) v.getTag();
            partnerId = holder.partnerId;
        } else if (v.getTag() instanceof String) {
            partnerId = (String) v.getTag();
        }
        if (partnerId != null) {
            // The click is tracked before navigation, and it is tracked even when the context is
            // not an Activity and no screen opens.
            mTrackingManager.sendEvent(mContext, "PartnersScreenPartnerClick", partnerId);
            if (mContext instanceof Activity) {
                PartnerDetailsActivity.showPartnersDetails((Activity) mContext, partnerId);
            }
        }
    }

    /**
     * Builds or re-binds a single-partner row outside the adapter, with a caller-supplied click
     * listener and divider flag. A given convertView must carry a ViewHolder in its tag, as views
     * made here do. Clicks on the row reach the listener with that holder as the view's tag.
     */
    public static View createSingleOfflinePartner(View convertView, Context context, PartnersDictionary.PartnerDescriptor partnerDescriptor, boolean topDivider, View.OnClickListener listener) {
        final ViewHolder holder;
        View layout;
        if (convertView == null) {
            layout = LayoutInflater.from(context).inflate(R.layout.list_item_partners_single, null, false);
            layout.setOnClickListener(listener);
            holder = new ViewHolder(layout);
            layout.setTag(holder);
        } else {
            layout = convertView;
            holder = (ViewHolder) layout.getTag();
        }
        holder.label1.setText(partnerDescriptor.getName());
        holder.partnerId = partnerDescriptor.getPartnerId();
        holder.topListDivider1.setVisibility(topDivider ? View.VISIBLE : View.INVISIBLE);

        return layout;
    }
}
