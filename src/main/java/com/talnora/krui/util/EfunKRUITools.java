/*
 * Turns the Efun server's JSON answer strings into response beans by reading the shared code and
 * message fields. The plain parser reads only the top level. The unified control parser also walks
 * nested objects through findExplainUrl to pick up the first explainUrl. Both print and swallow
 * JSON errors, so callers always get a bean and must check its fields.
 */
package com.talnora.krui.util;

import android.text.TextUtils;

import com.talnora.kakao.social.task.bean.EfunResponseEntityBase;
import com.talnora.kakao.social.task.bean.EfunUniControlBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the common parts of the Efun server's JSON answers.
 */
public class EfunKRUITools {

    /**
     * Reads "code" and "message". Never returns null: unreadable, empty or null JSON gives a bean
     * whose code and message are null, and a missing key gives "".
     */
    public static EfunResponseEntityBase parseBaseResponseEntity(String json) {
        EfunResponseEntityBase bean = new EfunResponseEntityBase();
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        try {
            JSONObject object = new JSONObject(json);
            bean.setCode(object.optString("code"));
            bean.setMessage(object.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Reads a unified control switch answer: "code", "message" and the "explainUrl" of the first
     * JSON object, searched depth first in key order, that has one. For example
     * {"code":"1000","invite":{"explainUrl":"http://..."}} gives that URL. Never returns null:
     * unreadable, empty or null JSON gives a bean whose fields are all null, and an answer without
     * explainUrl leaves it null.
     */
    public static EfunUniControlBean parseUniControlBean(String json) {
        EfunUniControlBean bean = new EfunUniControlBean();
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        try {
            JSONObject object = new JSONObject(json);
            bean.setCode(object.optString("code"));
            bean.setMessage(object.optString("message"));
            bean.setExplainUrl(findExplainUrl(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Searches depth first: the object's own explainUrl wins over any nested one, and children are
     * tried in the order keys() yields them. An explainUrl that holds JSON null counts as absent,
     * and the search goes on into the children. optJSONObject gives null for arrays and plain
     * values, so objects inside arrays are never searched. Returns null when nothing is found.
     */
    private static String findExplainUrl(JSONObject object) {
        if (object.has("explainUrl") && !object.isNull("explainUrl")) {
            return object.optString("explainUrl");
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            JSONObject child = object.optJSONObject(keys.next());
            if (child != null) {
                String url = findExplainUrl(child);
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
