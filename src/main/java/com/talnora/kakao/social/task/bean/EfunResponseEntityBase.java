/*
 * Base class of the server answer beans. Both fields stay null until set, and code is text, so
 * success is tested by comparing strings with "1000".
 */
package com.talnora.kakao.social.task.bean;

/**
 * The fields every Efun server answer has: "code" ("1000" is success) and "message".
 */
public class EfunResponseEntityBase {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
