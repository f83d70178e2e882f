/*
 * Read-only holder of one newsletter's id, title, image, partner and promoted flag.
 */
package pl.jaltavo.model;

/**
 * A newsletter entry of the CMS news answer; also stored as a list by the data layer.
 */
public class NewsletterHeader {

    private String id;
    private String title;
    private String image;
    private String partnerId;
    private boolean promoted;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPartnerId() {
        return partnerId;
    }

    /**
     * False unless the source sets it, because a boolean field defaults to false.
     */
    public boolean isPromoted() {
        return promoted;
    }
}
