/*
 * Orders coupons for display through a chain of tie-breakers. Promoted coupons come first, with
 * the higher promotion id earlier among them. Next comes either the partner priority from the data
 * provider, when transaction history is available, or else the coupon score, higher first. After
 * that, partner ids are compared ascending without regard to case, and then the earlier validity
 * end. The provider is queried on every comparison, so its answers should not change during a
 * sort.
 */
package pl.jaltavo.model.comparator;

import java.util.Comparator;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;

public class CouponComparator implements Comparator<Coupon> {
    private DataProvider mDataProvider;

    public CouponComparator(DataProvider dataProvider) {
        mDataProvider = dataProvider;
    }

    @Override
    public int compare(Coupon coupon1, Coupon coupon2) {
        // FIRST PRIORITY - SORT BY PROMOTION ID

        if (coupon1.isPromoted() && coupon2.isPromoted()) {
            // When both coupons are promoted, the larger promotion id sorts first: ids 5 and 3 put
            // the coupon with 5 ahead. Equal ids fall through to the later keys.
            if (coupon1.getPromotionId() < coupon2.getPromotionId())
                return 1;
            if (coupon1.getPromotionId() > coupon2.getPromotionId())
                return -1;
        }

        // Exactly one coupon promoted: it goes before the other regardless of all later keys.
        if (coupon1.isPromoted() && !coupon2.isPromoted()) {
            return -1;
        }

        if (coupon2.isPromoted() && !coupon1.isPromoted()) {
            return 1;
        }

        // SECOND PRIORITY - SORT BY PARTNER PRIORITY OR SCORE
        if (mDataProvider.isTransactionHistoryAvailable()) {
            // sort by partner priority
            int partner1Priority = mDataProvider.getPartnerPriority(coupon1.getPartnerId());
            int partner2Priority = mDataProvider.getPartnerPriority(coupon2.getPartnerId());
            // The higher partner priority sorts first, e.g. priorities 7 and 2 put the coupon with
            // 7 ahead.
            if (partner1Priority > partner2Priority)
                return -1;
            if (partner1Priority < partner2Priority)
                return 1;

        } else {
            if (coupon1.getScore() > coupon2.getScore())
                return -1;
            if (coupon1.getScore() < coupon2.getScore())
                return 1;
        }

        // THIRD PRIORITY - SORT BY PARTNER

        int partnerCompare = coupon1.getPartnerId().compareToIgnoreCase(coupon2.getPartnerId());
        // Partner ids are compared case-insensitively in ascending order, so "abc" and "ABC" tie
        // and reach the validity check.
        if (partnerCompare != 0)
            return partnerCompare;

        // FINALLY - SORT BY VALIDITY

        if (coupon1.getValidToAsLong() < coupon2.getValidToAsLong())
            return -1;
        if (coupon1.getValidToAsLong() > coupon2.getValidToAsLong())
            return 1;
        // Coupons equal on every key compare as 0, so their relative order depends on the sort
        // algorithm.
        return 0;
    }
}
