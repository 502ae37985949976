/*
 * In-app browser screen: onCreate reads an optional title and the URI from the launching intent,
 * checks it with WebContentUtils and loads the resulting target URL into a WebView with JavaScript
 * and multiple windows enabled, closing with a toast when anything is missing or invalid. A
 * ProgressWebChromeClient feeds load progress to the progress bar and page titles to the toolbar.
 * Resources follow the lifecycle in pairs: a location-service binding from onCreate to onDestroy
 * and the custom-tabs connection from onStart to onStop.
 */
package de.talnolor.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;

import de.talnolor.common.R;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.ui.utils.DarkModeUtilsKt;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import app.core.CustomTabsBinder;
import app.core.InAppWebViewClient;
import app.core.ProgressWebChromeClient;

public class WebViewActivity extends AppCompatActivity {
    public static final int DEFAULT_PROGRESS = 0;
    /**
     * Its serviceConnection is bound to the Chrome custom-tabs service in onStart and unbound in
     * onStop; the same object is handed to ProgressWebChromeClient.
     */
    public final CustomTabsBinder customTabsConnection = new CustomTabsBinder();
    /**
     * Handle returned by the location service's bind() in onCreate and given back to release() in
     * onDestroy.
     */
    public int locationBinding;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public ProgressWebChromeClient webChromeClient;
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Back first steps through the page history and only leaves the activity when there is
        // none.
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        setContentView(R.layout.haf_activity_webview);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_webview);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.haf_action_clear);
        this.toolbar.setNavigationContentDescription(R.string.haf_descr_close_action);
        if (getIntent() != null) {
            // An empty title extra counts as missing; with no title the toolbar later takes the
            // page title through onTitleChanged.
            string = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(string)) {
                string = null;
            }
        } else {
            string = null;
        }
        if (string != null) {
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setTitle(string);
            }
        }
        setSupportActionBar(this.toolbar);
        WebView webView = (WebView) findViewById(R.id.webview);
        this.webView = webView;
        // webChromeClient is still null here; the client that reports progress and titles is
        // created and attached at the end of onCreate.
        webView.setWebChromeClient(this.webChromeClient);
        this.webView.setWebViewClient(new InAppWebViewClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A missing intent, an invalid URI, or a URI without a target URL each show a toast and
        // call finish(). finish() does not leave onCreate, so the location binding below is still
        // made and onDestroy's release stays paired with it.
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (WebContentUtils.isUriValid(this, data)) {
                String targetUrl = WebContentUtils.getTargetUrl(data);
                if (targetUrl != null) {
                    this.webView.loadUrl(targetUrl);
                } else {
                    UiUtils.showToast(this, R.string.haf_error_url_invalid);
                    finish();
                }
            } else {
                UiUtils.showToast(this, R.string.haf_error_url_invalid);
                finish();
            }
        } else {
            UiUtils.showToast(this, R.string.haf_error_url_missing);
            finish();
        }
        this.locationBinding = LocationServiceFactory.getLocationService(this).bind();
        AppUtils.configureRotation(this);
        ProgressWebChromeClient.Listener listener = new ProgressWebChromeClient.Listener() {
            @Override
            public final void onProgressChanged(int progress) {
                if (WebViewActivity.this.progressBar != null) {
                    // 100 hides the bar, 0 shows it as indeterminate, and e.g. 40 shows a
                    // determinate bar at 40.
                    ViewUtils.setVisible(WebViewActivity.this.progressBar, progress != 100);
                    WebViewActivity.this.progressBar.setIndeterminate(progress == 0);
                    WebViewActivity.this.progressBar.setProgress(progress);
                }
            }

            @Override
            public final void onTitleChanged(String title) {
                String titleExtra;
                if (WebViewActivity.this.getIntent() == null) {
                    titleExtra = null;
                } else {
                    titleExtra = WebViewActivity.this.getIntent().getStringExtra("title");
                    if (TextUtils.isEmpty(titleExtra)) {
                        titleExtra = null;
                    }
                }
                // A title passed in the intent takes precedence; page titles only fill the toolbar
                // when none was given.
                if (titleExtra != null || WebViewActivity.this.toolbar == null) {
                    return;
                }
                WebViewActivity.this.toolbar.setTitle(title);
            }
        };
        this.webChromeClient = new ProgressWebChromeClient(this, this.customTabsConnection, listener);
        this.webView.setWebChromeClient(this.webChromeClient);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocationServiceFactory.getLocationService(this).release(this.locationBinding);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's close icon acts as home and finishes the activity without walking back
        // through page history.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume.
        DarkModeUtilsKt.setDarkmodeIfAvailable();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The service stays bound for the visible lifetime, from onStart to onStop.
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", this.customTabsConnection.serviceConnection);
    }

    @Override
    public final void onStop() {
        super.onStop();
        unbindService(this.customTabsConnection.serviceConnection);
    }
}
