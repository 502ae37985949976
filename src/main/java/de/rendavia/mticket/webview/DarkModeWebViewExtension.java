package de.rendavia.mticket.webview;

import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class DarkModeWebViewExtension {
    public void extend(WebView webView, int uiMode) {
        // 48 is the night-mode mask of the UI mode and 32 means night is on. Darkening is enabled
        // only when both night mode is on and the WebView supports it; otherwise the settings stay
        // untouched.
        if ((uiMode & 48) != 32 || !WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            return;
        }
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
    }
}
