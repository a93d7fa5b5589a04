/*
 * Reuses the web page activity and changes only the extra the page URL is read from; the
 * serverCode and roleId extras are still appended the same way.
 */
package com.talnora.krui.Fragment;

import com.talnora.krui.Fragment.login.base.EfunWebViewActivity;

/**
 * The phone number binding page: the same web page activity, on the URL in the extra
 * "bindPhoneNumberUrl".
 */
public class EfunBindPhoneNumberActivity extends EfunWebViewActivity {

    @Override
    protected String getUrlKey() {
        return "bindPhoneNumberUrl";
    }
}
