/*
 * Holder of a title and photo whose package-private fields the Parcelable wrapper in this package
 * fills directly.
 */
package pl.jaltavo.model;

import org.parceler.Parcel;

/**
 * A city promotion of a partner branch.
 */
@Parcel
public class PAYBACKCityPromotion {

    String title;
    String photo;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }
}
