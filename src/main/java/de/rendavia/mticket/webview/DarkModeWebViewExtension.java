package de.rendavia.mticket.webview;

import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class DarkModeWebViewExtension {
    public void extend(WebView webView, int uiMode) {
        // Darkening is enabled only when both night mode is on and the WebView supports it;
        // otherwise the settings stay untouched.
        if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                || !WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            return;
        }
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
    }
}
