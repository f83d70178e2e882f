/*
 * Fills a news-style row holder with a PAYBACK City promotion: its title, and its photo loaded
 * through Picasso into the logo view. The caller-owned missingLogos set lists photo URLs that
 * already failed. Those URLs are not requested again, and any new failure is added to the set.
 */
package pl.jaltavo.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Set;

import pl.jaltavo.model.PAYBACKCityPromotion;

import timber.log.Timber;

public class PAYBACKCityPromotionsAdapter {
    public static void fillPAYBACKCityPromotionHolderWithData(Context context, NewsListAdapter.NewsViewHolder holder, PAYBACKCityPromotion promotion, final Set<String> missingLogos) {
        holder.title.setText(promotion.getTitle());
        // Cancels a pending load for the recycled logo view and blanks it, so a late image from an
        // earlier row cannot appear.
        Picasso.get().cancelRequest(holder.logo);
        holder.logo.setImageDrawable(null);
        if (!TextUtils.isEmpty(promotion.getPhoto())) {
            Callback picassoCallback = new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Timber.d("loadLogo error: " + promotion.getPhoto());
                    missingLogos.add(promotion.getPhoto());
                }
            };
            // A known-failed URL goes straight to onError with a null exception, so the logo stays
            // empty and nothing is fetched.
            if (missingLogos.contains(promotion.getPhoto())) {
                picassoCallback.onError(null);
            } else {
                Picasso.get().load(promotion.getPhoto()).into(holder.logo, picassoCallback);
            }
        }
    }
}
