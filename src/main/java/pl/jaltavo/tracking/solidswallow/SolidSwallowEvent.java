/*
 * Mutable holder for one tracked event. SolidSwallowTracker fills it from getEventTemplate plus
 * per-method fields, queues it in SolidSwallowSender, and the sender passes batches to a
 * SolidSwallowAPIProvider. Unset fields stay null or 0.
 */
package pl.jaltavo.tracking.solidswallow;

public class SolidSwallowEvent {
    /**
     * Session id from the tracker: Base64 of 16 random bytes.
     */
    private String mSid;
    /**
     * The tracker drops any event whose value here is null or empty.
     */
    private String mCid;
    /**
     * The device's Settings.Secure ANDROID_ID.
     */
    private String mDid;
    /**
     * Numeric event kind; SolidSwallowTracker sets 1 through 7 and 11.
     */
    private int mEk1;
    private String mEk2;
    private String mEk3;
    private String mEv1;
    private String mEv2;
    private String mEv3;
    private String mCntnt;
    private String mBrnch;
    private String mPrtnr;
    /**
     * "Android " followed by the versionName; null if the package lookup failed.
     */
    private String mApp;
    /**
     * 1 when the default Bluetooth adapter exists and is enabled when the event is built,
     * otherwise 0.
     */
    private int mBltth;
    /**
     * 1 when the ForegroundDetector reports foreground, otherwise 0.
     */
    private int mApp_actve;
    /**
     * Boxed, so events other than geolocation and beacon leave it null rather than 0.0.
     */
    private Double mLat;
    private Double mLng;
    /**
     * Local time text in the pattern yyyy-MM-dd HH:mm:ss.S, set by the tracker.
     */
    private String mDate;

    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        mSid = sid;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public String getDid() {
        return mDid;
    }

    public void setDid(String did) {
        mDid = did;
    }

    public int getEk1() {
        return mEk1;
    }

    public void setEk1(int ek1) {
        mEk1 = ek1;
    }

    public String getEk2() {
        return mEk2;
    }

    public void setEk2(String ek2) {
        mEk2 = ek2;
    }

    public String getEk3() {
        return mEk3;
    }

    public void setEk3(String ek3) {
        mEk3 = ek3;
    }

    public String getEv1() {
        return mEv1;
    }

    public void setEv1(String ev1) {
        mEv1 = ev1;
    }

    public String getEv2() {
        return mEv2;
    }

    public void setEv2(String ev2) {
        mEv2 = ev2;
    }

    public String getEv3() {
        return mEv3;
    }

    public void setEv3(String ev3) {
        mEv3 = ev3;
    }

    public String getCntnt() {
        return mCntnt;
    }

    public void setCntnt(String cntnt) {
        mCntnt = cntnt;
    }

    public String getBrnch() {
        return mBrnch;
    }

    public void setBrnch(String brnch) {
        mBrnch = brnch;
    }

    public String getPrtnr() {
        return mPrtnr;
    }

    public void setPrtnr(String prtnr) {
        mPrtnr = prtnr;
    }

    public String getApp() {
        return mApp;
    }

    public void setApp(String app) {
        mApp = app;
    }

    public int getBltth() {
        return mBltth;
    }

    public void setBltth(int bltth) {
        mBltth = bltth;
    }

    public int getApp_actve() {
        return mApp_actve;
    }

    public void setApp_actve(int app_actve) {
        mApp_actve = app_actve;
    }

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double lat) {
        mLat = lat;
    }

    public Double getLng() {
        return mLng;
    }

    public void setLng(Double lng) {
        mLng = lng;
    }

    /**
     * Event kind value 8, alongside the literal kinds the tracker assigns.
     */
    public static final int EK1_PUSH_TOKEN = 8;

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
}
