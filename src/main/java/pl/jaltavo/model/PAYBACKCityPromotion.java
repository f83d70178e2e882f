package pl.jaltavo.model;

/**
 * A city promotion of a partner branch.
 */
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
