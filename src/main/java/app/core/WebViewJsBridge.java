/*
 * Serializable base for objects whose methods JavaScript in a WebView can call; both callable
 * methods do nothing or return null unless a subclass overrides them.
 */
package app.core;

import android.webkit.JavascriptInterface;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.proguard.Keep;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public abstract class WebViewJsBridge implements Serializable {
    @JavascriptInterface
    @Keep
    public void changeWebviewHeight(int height) {
    }

    @JavascriptInterface
    @Keep
    public String getReconstructionKey() {
        return null;
    }
}
