/*
 * Adds one optional URL to the shared code and message; the URL stays null unless a parser sets
 * it.
 */
package com.talnora.kakao.social.task.bean;

/**
 * A unified control switch answer: code, message and the explain (help page) URL of the switch,
 * null when the answer has none.
 */
public class EfunUniControlBean extends EfunResponseEntityBase {
    private String explainUrl;

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }
}
