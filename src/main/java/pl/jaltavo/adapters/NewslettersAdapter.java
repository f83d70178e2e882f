/*
 * Binds one newsletter header onto a news list row holder: it sets the title, picks the background
 * from the promoted flag and loads a logo through Picasso. Logo URLs whose load failed are stored
 * in the caller's missingLogos set, so later binds of the same URL skip the network request.
 */
package pl.jaltavo.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.NewsletterHeader;

import timber.log.Timber;

public class NewslettersAdapter {

    public static void fillNewsletterHolderWithData(Context context, final NewsListAdapter.NewsViewHolder holder,
                                                    NewsletterHeader itemData, final Set<String> missingLogos,
                                                    final DataProvider dataProvider) {
        holder.title.setText(itemData.getTitle());
        // Holders are recycled, so this cancels any pending load and clears the old drawable
        // first. Otherwise a slow load started for a previous row could land on this one, or its
        // old logo could stay visible.
        Picasso.get().cancelRequest(holder.logo);
        holder.logo.setImageDrawable(null);

        if (itemData.isPromoted()) {
            holder.background.setBackgroundResource(R.drawable.border_blue);
        } else {
            holder.background.setBackgroundResource(R.color.brand_white);
        }

        String logoUrl = itemData.getImage();
        // The partner dictionary logo is used only when the item has no image of its own and does
        // carry a partner id.
        if (TextUtils.isEmpty(logoUrl) && !TextUtils.isEmpty(itemData.getPartnerId())) {
            logoUrl = dataProvider.getPartnersDictionary().getPartnerLogoUrl(itemData.getPartnerId());
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            final String finalLogoUrl = logoUrl;
            Callback c = new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Timber.d("loadLogo error: " + finalLogoUrl);
                    missingLogos.add(finalLogoUrl);
                }
            };
            // A URL already known to fail goes straight to the error callback instead of a new
            // load. The image was cleared above, so the row stays without a logo, and re-adding
            // the URL to the set adds no duplicate.
            if (missingLogos.contains(logoUrl)) {
                c.onError(null);
            } else {
                Picasso.get().load(logoUrl).into(holder.logo, c);
            }
        }
    }
}
