/*
 * Holds two independent helpers. The is* checks look up a string resource by name and compare it
 * with "true". isNextDayLogin keeps two day strings in a key-value store and answers, once per
 * day, whether today is exactly the day after the first recorded start. The first-start day is
 * only recorded when the check is called, and a day with no calls is not made up later.
 */
package com.talnora.kr.adsutil.thirdads.utils;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Which third-party ad SDKs the game turns on (string settings ADS_*, on only when exactly
 * "true"), and the next-day login check.
 */
public class KrAdsHelper {

    private static final String tag = KrAdsHelper.class.getName();

    /**
     * The SharedPreferences file and keys of the next-day login check. The days are kept as
     * yyyyMMdd in local time.
     */
    private static final String DB_NAME = "KR_UTIL_DB_NAME";
    private static final String FIRST_START_DAY = "KR_ADS_FIRST_START_DAY";
    private static final String LAST_CHECK_DAY = "KR_ADS_LAST_CHECK_DAY";

    public static boolean isAppsflyer(Context context) {
        return isOn(context, "ADS_APPSFLYER");
    }

    public static boolean isFacebook(Context context) {
        return isOn(context, "ADS_FACEBOOK");
    }

    public static boolean isCashlide(Context context) {
        return isOn(context, "ADS_CASHSLIDE");
    }

    public static boolean isTnk(Context context) {
        return isOn(context, "ADS_TNK");
    }

    public static boolean isIgaw(Context context) {
        return isOn(context, "ADS_IGAW");
    }

    private static boolean isOn(Context context, String name) {
        // Any value other than exactly "true" reads as off, including "True" and "1".
        return "true".equals(EfunResourceUtil.findStringByName(context, name));
    }

    /**
     * True on the first call of the day after the day of the very first call. For example, first
     * started on 2024-03-01: the calls of that day give false, the first call on 2024-03-02 gives
     * true and later ones false, and 2024-03-03 onwards gives false.
     */
    public static boolean isNextDayLogin(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = format.format(new Date());
        String firstDay = EfunDatabase.getSimpleString(context, DB_NAME, FIRST_START_DAY);
        // With no first day stored, this call counts as the first start whatever the actual
        // install day was.
        if (firstDay == null) {
            // The very first start only records the day.
            EfunDatabase.saveSimpleInfo(context, DB_NAME, FIRST_START_DAY, today);
            EfunDatabase.saveSimpleInfo(context, DB_NAME, LAST_CHECK_DAY, today);
            return false;
        }
        String lastDay = EfunDatabase.getSimpleString(context, DB_NAME, LAST_CHECK_DAY);
        // Later calls on the same day return false without writing; a missing last day next to a
        // stored first day falls through, and today is recorded.
        if (today.equals(lastDay)) {
            return false;
        }
        // Saved before the comparison, so only the first call of a day can return true, and a
        // parse failure below still uses up that day.
        EfunDatabase.saveSimpleInfo(context, DB_NAME, LAST_CHECK_DAY, today);
        boolean isNextDay = false;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(firstDay));
            // Calendar.add carries across month and year ends, so the day after the last day of a
            // month is the first of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            isNextDay = today.equals(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        EfunLogUtil.logI(tag, "first start day --> " + firstDay + "  today --> " + today
                + "  next day login --> " + isNextDay);
        return isNextDay;
    }
}
