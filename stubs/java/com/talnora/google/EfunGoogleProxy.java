// Stand-in for the Efun Google proxy: Firebase Analytics events are logged and recorded, not sent.
package com.talnora.google;

import android.content.Context;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the Firebase Analytics proxy.
 */
public class EfunGoogleProxy {

    /**
     * Records each event with a copy of its parameters.
     */
    public static class EfunFirebaseAnalytics {

        private static final List<Map.Entry<String, Bundle>> events = new ArrayList<Map.Entry<String, Bundle>>();

        public static synchronized void logEvent(Context context, String name, Bundle params) {
            EfunLogUtil.logI("efunFirebase", "logEvent " + name + " " + params);
            events.add(new AbstractMap.SimpleImmutableEntry<String, Bundle>(name,
                    params == null ? null : new Bundle(params)));
        }

        /**
         * For tests: the recorded events (name, parameters), oldest first.
         */
        public static synchronized List<Map.Entry<String, Bundle>> getEvents() {
            return new ArrayList<Map.Entry<String, Bundle>>(events);
        }

        public static synchronized void clear() {
            events.clear();
        }
    }
}
