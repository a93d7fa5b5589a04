// Stand-in for the Kakao game SDK: a result code (200 on success) with an optional content.
package com.teltarix;

import org.json.JSONObject;

/**
 * Result of an SDK call. Code 200 means success; any other code is a failure.
 */
public class KGResult<T> {

    private final int code;
    private final T content;

    KGResult(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public boolean isSuccess() {
        return code == KGStandIn.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String toJSONString() {
        return "{\"code\":" + code + ",\"content\":" + JSONObject.quote(String.valueOf(content)) + "}";
    }

    @Override
    public String toString() {
        return "KGResult" + toJSONString();
    }
}
