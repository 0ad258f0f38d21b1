// Stand-in for AgentWeb (com.just.agentweb): its WebChromeClient, an android.webkit.WebChromeClient with the
// file chooser hook of older WebViews.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public WebChromeClient() {
        super();
    }

    /**
     * The file chooser of WebViews before Android 5.0; it does nothing here, a subclass answers it.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
