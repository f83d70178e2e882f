/*
 * Simple XML key/value text item, where TextKey is an integer code and TextValue holds its text.
 * The constants name known key codes and come in a ticket set and a coupon set.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TextItemType {

    public static final int TICKET_HEADER_1 = 5;

    public static final int TICKET_TREATMENT_1 = 6;

    public static final int TICKET_ADDITIONAL_INFO = 7;

    public static final int TICKET_CONTENT_PARTNER = 14;

    public static final int TICKET_BARCODE = 26;

    public static final int TICKET_HEADER_2 = 22;

    public static final int TICKET_TREATMENT_2 = 23;

    public static final int TICKET_HEADER_3 = 24;

    public static final int TICKET_TREATMENT_3 = 25;

    public static final int TICKET_TERMS_AND_CONDITIONS = 27;

    public static final int TICKET_TYPE_CODE = 28;
    
    /**
     * Coupon codes reuse ticket values (14, 5, 6 and 7), so a TextKey only has a single meaning
     * once the reader knows whether it is handling a ticket or a coupon.
     */
    public static final int COUPON_CONTENT_PARTNER_NAME = 14;

    public static final int COUPON_CONTENT_NAME = 5;

    public static final int COUPON_CONTENT_HEADER = 6;

    public static final int COUPON_CONTENT_FRONT = 7;

    public static final int COUPON_CONTENT_BACK = 1;

    public static final int COUPON_CONTENT_ESCAPE_CLAUSE =  12;
    
    public static final int COUPON_CONTENT_URL = 13;
    
    public static final int COUPON_CONTENT_PHONE_NUMBER = 17;
    
    public static final int COUPON_CONTENT_USAGES_LIMIT_FOR_MEMBER = 19;

    public static final int COUPON_CONTENT_ACTIVATIONS_LEFT = 21;

    /**
     * Compared against the constants above; a code that is not listed there has no named meaning
     * in this class.
     */
    @Element
    public int TextKey;

    @Element
    public String TextValue;
}
