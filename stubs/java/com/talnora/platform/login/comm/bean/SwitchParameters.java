// Replacement of the Efun login platform's switch answer: the code, the URL asked and the raw JSON.
package com.talnora.platform.login.comm.bean;

/**
 * One answer of the switch endpoint. On a network failure code is null and response is "".
 */
public class SwitchParameters {

    private final String code;
    private final String requestCompleteUrl;
    private final String response;

    public SwitchParameters(String code, String requestCompleteUrl, String response) {
        this.code = code;
        this.requestCompleteUrl = requestCompleteUrl;
        this.response = response;
    }

    public String getCode() {
        return code;
    }

    public String getRequestCompleteUrl() {
        return requestCompleteUrl;
    }

    public String getResponse() {
        return response;
    }
}
