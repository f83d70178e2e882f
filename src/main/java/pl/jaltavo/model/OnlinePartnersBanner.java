/*
 * Holder of a banner image and link whose package-private fields the Parcelable wrapper in this
 * package sets directly.
 */
package pl.jaltavo.model;

import org.parceler.Parcel;

/**
 * A banner of the online partners list; clicking it opens url when there is one.
 */
@Parcel
public class OnlinePartnersBanner {

    String image;
    String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
