/*
 * Read-only holder of one home screen reward: title, image, link and a price in points.
 */
package pl.jaltavo.model;

/**
 * A reward shown on the home screen, priced in points; promoPrice is null when there is no
 * promotion.
 */
public class HomeReward {

    private String title;
    private String image;
    private String url;
    private long price;
    /**
     * Boxed so that null can stand for no promotion; unboxing it without a null check throws
     * NullPointerException.
     */
    private Long promoPrice;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public long getPrice() {
        return price;
    }

    public Long getPromoPrice() {
        return promoPrice;
    }
}
