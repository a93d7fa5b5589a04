// Replacement of the Efun core library's chrome client: the WebChromeClient of the SDK's web views.
package com.talnora.core.component;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Default chrome behaviour (JavaScript dialogs, progress) for a page shown in the given activity.
 */
public class EfunWebChromeClient extends WebChromeClient {

    public EfunWebChromeClient(Activity activity) {
    }
}
