/*
 * Carries the fields of a voucher status reply, bound by Jackson through the setters, and turns
 * the reply's status text into a Voucher.Status. Two JSON keys write the same transaction id, and
 * setStatus and setVoucherStatus both write the one status field.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VoucherStatus {

    private Voucher.Status mStatus;

    private String mStatusmessage;

    private String mBalance;

    private String mCardnumber;

    private String mTransactionId;

    private String mCouponcode;


    @JsonProperty("transaction_id")
    public String getTransactionId() {
        return mTransactionId;
    }

    @JsonProperty("transaction_id")
    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    // Accepts the alternative spelling of the transaction id key.
    @JsonProperty("transactionid")
    public void setTransactionIdAlter(String transactionId) {
        this.mTransactionId = transactionId;
    }

    /**
     * Maps pending to AWAITING, ok to FOR_USE and used to USED; any other text, including null or
     * another case such as OK, becomes CANCELLED.
     */
    public void setStatus(String status) {
        if ("pending".equals(status)) {
            this.mStatus = Voucher.Status.AWAITING;
        } else if ("ok".equals(status)) {
            this.mStatus = Voucher.Status.FOR_USE;
        } else if ("used".equals(status)) {
            this.mStatus = Voucher.Status.USED;
        } else {
            this.mStatus = Voucher.Status.CANCELLED;
        }
    }

    /**
     * Sets the enum directly, skipping the text mapping done by setStatus.
     */
    public void setVoucherStatus(Voucher.Status status) {
        this.mStatus = status;
    }

    public Voucher.Status getVoucherStatus() {
        return mStatus;
    }

    public void setStatusmessage(String statusmessage) {
        this.mStatusmessage = statusmessage;
    }

    public String getStatusmessage() {
        return mStatusmessage;
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String balance) {
        this.mBalance = balance;
    }

    public String getCardnumber() {
        return mCardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.mCardnumber = cardnumber;
    }

    public String getCouponcode() {
        return mCouponcode;
    }

    public void setCouponcode(String couponcode) {
        this.mCouponcode = couponcode;
    }

}
