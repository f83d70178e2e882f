/*
 * Holds four service flags (car wash, shop, cafe and LPG) and renders the set ones as query-string
 * parameters through toUrlParams.
 */
package pl.jaltavo.api.locationapp;

public class BPServicesFilter {

    boolean mCarWash;
    boolean mShop;
    boolean mCafe;
    boolean mLPG;


    /**
     * Autoboxes the primitive, so this getter never returns null; the other getters behave the
     * same way.
     */
    public Boolean getCarWash() {
        return mCarWash;
    }

    /**
     * Unboxes the argument into a primitive, so passing null throws NullPointerException; the
     * other setters behave the same way.
     */
    public void setCarWash(Boolean carWash) {
        this.mCarWash = carWash;
    }

    public Boolean getShop() {
        return mShop;
    }

    public void setShop(Boolean shop) {
        this.mShop = shop;
    }

    public Boolean getCafe() {
        return mCafe;
    }

    public void setCafe(Boolean cafe) {
        this.mCafe = cafe;
    }

    public Boolean getLPG() {
        return mLPG;
    }


    public void setLPG(Boolean lpg) {
        this.mLPG = lpg;
    }


    /**
     * Appends only the flags that are true, each with a leading '&', so the result is meant to
     * follow existing parameters. With car wash and LPG set it gives
     * "&bpp_info[carwash]=true&bpp_info[lpg]=true", and with all flags false it gives an empty
     * string.
     */
    public String toUrlParams() {
        StringBuilder param = new StringBuilder();

        if(mCarWash) {
            param.append("&bpp_info[carwash]=");
            param.append(mCarWash);
        }

        if(mShop) {
            param.append("&bpp_info[shop]=");
            param.append(mShop);
        }

        if(mCafe) {
            param.append("&bpp_info[cafe]=");
            param.append(mCafe);
        }

        if(mLPG) {
            param.append("&bpp_info[lpg]=");
            param.append(mLPG);
        }

        return param.toString();
    }

}
