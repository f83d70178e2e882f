/*
 * Read-only holder of one home screen banner's texts, image, target coupon, partner, link and end
 * time. It has no setters, so the private fields can only be filled by something that writes
 * fields directly, such as a JSON mapper.
 */
package pl.jaltavo.model;

/**
 * The banner of the home screen. A coupon id makes its button open the coupon, else the url.
 */
public class HomeBanner {

    private String title;
    private String subTitle;
    private String image;
    private String buttonLabel;
    private String couponId;
    private String partnerId;
    private String url;
    /**
     * "yyyy-MM-dd'T'HH:mm:ss'Z'"
     */
    private String validUntil;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returned as raw text; callers parse it with the pattern above and must handle null, which
     * the field holds unless it was set.
     */
    public String getValidUntil() {
        return validUntil;
    }
}
