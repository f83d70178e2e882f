/*
 * Shows news headers as list rows and decides what tapping one opens. getView reuses or inflates a
 * row, keeps its NewsViewHolder as the view's tag, and fills it through the static
 * fillNewsViewHolderWithData, which dims read items, borders promoted ones and loads a thumbnail
 * with Picasso. Image URLs that failed once are kept in one set shared by all rows and emptied by
 * setData. handleNewsItemClick first marks the news as read in the DataProvider, then opens a
 * screen chosen by the header's type string.
 */
package pl.jaltavo.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.util.IntentHelper;

import timber.log.Timber;

public class NewsListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setData is called; getCount and getItem treat null as an empty list.
     */
    private List<NewsHeader> mData;
    private final DataProvider mDataProvider;
    private final IntentHelper mIntentHelper;
    /**
     * Image URLs whose load failed; filled by the error callback in fillNewsViewHolderWithData.
     */
    private Set<String> mMissingLogos = new HashSet<>();

    public NewsListAdapter(Context context, DataProvider dataProvider, IntentHelper intentHelper) {
        mContext = context;
        mDataProvider = dataProvider;
        mIntentHelper = intentHelper;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final NewsViewHolder holder;
        // A null view means a new row: inflate, bind a holder and keep it as the tag; otherwise
        // reuse the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_news, null, false);
            holder = createNewsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder) view.getTag();
        }
        fillNewsViewHolderWithData(mContext, holder, mData.get(position), mMissingLogos, mDataProvider);
        return view;
    }

    public void setData(List<NewsHeader> newsHeaders) {
        mData = newsHeaders;
        // Failed URLs are forgotten so the new headers get a fresh try at every image.
        mMissingLogos.clear();
        NewsListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Binds the holder and, on Lollipop or later, moves the ripple hotspot to the touch point;
     * onTouch returns false so the click still goes through.
     */
    public static NewsViewHolder createNewsViewHolder(View view) {
        NewsViewHolder holder = new NewsViewHolder();
        ButterKnife.bind(holder, view);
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

    public static void fillNewsViewHolderWithData(Context context, NewsViewHolder holder, NewsHeader newsHeader, final Set<String> missingLogos, DataProvider dataProvider) {
        holder.title.setText(newsHeader.getTitle());

        // Read items are drawn at 60% opacity; both branches set alpha so a recycled row loses the
        // dimming of its previous item.
        if (dataProvider.isNewsRead(newsHeader.getNewsKey())) {
            holder.button.setAlpha(0.6f);
            holder.title.setAlpha(0.6f);
        } else {
            holder.button.setAlpha(1.0f);
            holder.title.setAlpha(1.0f);
        }

        if (newsHeader.isPromoted()) {
            holder.background.setBackgroundResource(R.drawable.border_blue);
        } else {
            holder.background.setBackgroundResource(R.color.brand_white);
        }

        // Cancelling first stops a load pending from an earlier item from landing on this recycled
        // row; the image is then cleared.
        Picasso.get().cancelRequest(holder.logo);
        holder.logo.setImageDrawable(null);

        // Special actions use the thumbnail, others the full image; with an empty URL no request
        // is made and the logo stays blank.
        String imageUrl = newsHeader.isSpecialAction() ? newsHeader.getThumbnailImage() : newsHeader.getImage();

        if (!TextUtils.isEmpty(imageUrl)) {
            // Success needs no action, since Picasso shows the image itself; failure logs and
            // records the URL. A URL already known to fail skips Picasso and only logs again.
            Callback logoLoadCallback = new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    Timber.d("loadLogo error: " + imageUrl);
                    missingLogos.add(imageUrl);
                }
            };

            if (missingLogos.contains(imageUrl)) {
                logoLoadCallback.onError(null);
            } else {
                Picasso.get()
                        .load(imageUrl)
                        .into(holder.logo, logoLoadCallback);
            }
        }
    }

    public static void handleNewsItemClick(final Activity activity, final NewsHeader newsHeader, DataProvider dataProvider, IntentHelper intentHelper) {
        // Marked read before navigating, so the next fill of this row draws it dimmed.
        dataProvider.markNewsAsRead(newsHeader.getNewsKey());

        // The type string picks the target screen; an unknown type is only marked read.
        switch (newsHeader.getType()) {
            case "news":
                WebBrowserActivity.showUrl(activity, R.string.title_news, newsHeader.getUrl(), false);
                break;
            case "shop":
                // Only the partner id is lowercased: partner "ABC" with branch "7" becomes
                // "abc.7", and with no branch just "abc".
                String partnerIdWithBranch = newsHeader.getPartnerId().toLowerCase();
                if (!TextUtils.isEmpty(newsHeader.getBranchId())) {
                    partnerIdWithBranch += "." + newsHeader.getBranchId();
                }
                PartnerDetailsActivity.showPartnersDetails(activity, partnerIdWithBranch);
                break;
            case "shop_cat":
                PartnersActivity.show(activity, newsHeader.getShowShopCategory());
                // The only case that also closes the current activity after opening the partner
                // list.
                activity.finish();
                break;
            case "special_action":
                // A special action opens either in an external browser or in the in-app screen, as
                // the header's flag selects.
                if (newsHeader.isOpenInBrowser()) {
                    intentHelper.launchExternalWebBrowser(activity, newsHeader.getSpecialActionUrl());
                } else {
                    SpecialActionActivity.show(activity, newsHeader.getShowSpecialActionType(), newsHeader.getShowSpecialActionSlug());
                }
                break;
            default:
                break;
        }
    }

    static public class NewsViewHolder {
        @BindView(R.id.item_logo) ImageView logo;
        @BindView(R.id.item_title) TextView title;
        @BindView(R.id.item_btn) Button button;
        @BindView(R.id.item_container) ViewGroup background;

        // bg for custom hotspot, in android 5 and above, otherwise button takes whole view
        @BindView(R.id.selection_bg) View selectionBackground;
    }
}
