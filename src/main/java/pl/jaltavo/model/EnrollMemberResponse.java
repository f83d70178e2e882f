/*
 * Holds the result of enrolling a member, with accessors bound by Jackson. Token and
 * GeneratedMemberAlias are tied to those exact capitalized JSON keys. The card number and address
 * verification code have no annotation, so Jackson falls back to the default names taken from
 * their accessors: cardnumber and addressverificationcode.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EnrollMemberResponse {

    private String mToken;
    private String mGeneratedMemberAlias;
    private String mCardnumber;
    private String mAddressverificationcode;

    /**
     * Both the getter and the setter carry the same key, so reading and writing use one
     * capitalized name.
     */
    @JsonProperty("GeneratedMemberAlias")
    public void setGeneratedMemberAlias(String pGeneratedMemberAlias) {
        mGeneratedMemberAlias = pGeneratedMemberAlias;
    }

    @JsonProperty("GeneratedMemberAlias")
    public String getGeneratedMemberAlias() {
        return mGeneratedMemberAlias;
    }

    public String getAddressverificationcode() {
        return mAddressverificationcode;
    }

    public String getCardnumber() {
        return mCardnumber;
    }

    @JsonProperty("Token")
    public String getToken() {
        return mToken;
    }

    public void setAddressverificationcode(String pAddressverificationcode) {
        mAddressverificationcode = pAddressverificationcode;
    }

    public void setCardnumber(String pCardnumber) {
        mCardnumber = pCardnumber;
    }

    @JsonProperty("Token")
    public void setToken(String pToken) {
        mToken = pToken;
    }
}
