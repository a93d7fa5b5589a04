// Replacement of the Efun core library's URL set: the server addresses that the dynamic URL fetch gives.
package com.talnora.core.beans;

public class UrlBean {

    private String efunGamePreferredUrl;
    private String efunGameSpareUrl;
    private String efunLoginPreferredUrl;
    private String efunLoginSpareUrl;
    private String efunPayPreferredUrl;
    private String efunPaySpareUrl;
    private String efunAdsPreferredUrl;
    private String efunAdsSpareUrl;

    public String getEfunGamePreferredUrl() {
        return efunGamePreferredUrl;
    }

    public void setEfunGamePreferredUrl(String efunGamePreferredUrl) {
        this.efunGamePreferredUrl = efunGamePreferredUrl;
    }

    public String getEfunGameSpareUrl() {
        return efunGameSpareUrl;
    }

    public void setEfunGameSpareUrl(String efunGameSpareUrl) {
        this.efunGameSpareUrl = efunGameSpareUrl;
    }

    public String getEfunLoginPreferredUrl() {
        return efunLoginPreferredUrl;
    }

    public void setEfunLoginPreferredUrl(String efunLoginPreferredUrl) {
        this.efunLoginPreferredUrl = efunLoginPreferredUrl;
    }

    public String getEfunLoginSpareUrl() {
        return efunLoginSpareUrl;
    }

    public void setEfunLoginSpareUrl(String efunLoginSpareUrl) {
        this.efunLoginSpareUrl = efunLoginSpareUrl;
    }

    public String getEfunPayPreferredUrl() {
        return efunPayPreferredUrl;
    }

    public void setEfunPayPreferredUrl(String efunPayPreferredUrl) {
        this.efunPayPreferredUrl = efunPayPreferredUrl;
    }

    public String getEfunPaySpareUrl() {
        return efunPaySpareUrl;
    }

    public void setEfunPaySpareUrl(String efunPaySpareUrl) {
        this.efunPaySpareUrl = efunPaySpareUrl;
    }

    public String getEfunAdsPreferredUrl() {
        return efunAdsPreferredUrl;
    }

    public void setEfunAdsPreferredUrl(String efunAdsPreferredUrl) {
        this.efunAdsPreferredUrl = efunAdsPreferredUrl;
    }

    public String getEfunAdsSpareUrl() {
        return efunAdsSpareUrl;
    }

    public void setEfunAdsSpareUrl(String efunAdsSpareUrl) {
        this.efunAdsSpareUrl = efunAdsSpareUrl;
    }
}
