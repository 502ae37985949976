/*
 * Shows a web page the way ViewInformationFragment does and watches its navigation for a done URL.
 * The done URL, an optional done message and an optional tracking name are kept in the arguments.
 * The overridden web view client compares each navigated url with the done URL. On a match it
 * hands this fragment to WebViewDismissListener instead of loading the page. onDoneUrlReached is a
 * static entry that shows the done message as a toast when one is set and then closes the screen.
 * onResume reports a page event when a tracking name is given.
 */
package de.rendavia.mticket.fragment.web.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.core.WebViewDismissListener;
import de.rendavia.mticket.fragment.web.EosWebViewClient;
import de.rendavia.mticket.fragment.web.information.ViewInformationFragment;
import de.rendavia.mticket.tracking.Tracking;

/**
 * A web page the customer works through (the web registration, the password reset) under the
 * given title. Once the page leads to the done URL the screen closes, showing the done message
 * when there is one.
 */
public class BrowserInteractionFragment extends ViewInformationFragment {

    private static final String ARG_DONE_URL = BrowserInteractionFragment.class.getName() + ".DONE_URL";
    private static final String ARG_DONE_MESSAGE = BrowserInteractionFragment.class.getName() + ".DONE_MESSAGE";
    private static final String ARG_TRACKING_NAME = BrowserInteractionFragment.class.getName() + ".TRACKING_NAME";

    public BrowserInteractionFragment() {
    }

    public BrowserInteractionFragment(String url, String doneUrl, @Nullable String doneMessage, String title,
                                      boolean javaScriptEnabled) {
        // The short form turns DOM storage off and sets no tracking name, so onResume reports
        // nothing.
        this(url, doneUrl, doneMessage, title, javaScriptEnabled, false, null);
    }

    public BrowserInteractionFragment(String url, String doneUrl, @Nullable String doneMessage, String title,
                                      boolean javaScriptEnabled, boolean domStorageEnabled,
                                      @Nullable String trackingName) {
        super(url, title, javaScriptEnabled, domStorageEnabled);
        initArguments().putString(ARG_DONE_URL, doneUrl);
        initArguments().putString(ARG_DONE_MESSAGE, doneMessage);
        initArguments().putString(ARG_TRACKING_NAME, trackingName);
    }

    /** The page reached the done URL: the screen closes. */
    public static void onDoneUrlReached(BrowserInteractionFragment fragment) {
        String doneMessage = fragment.initArguments().getString(ARG_DONE_MESSAGE);
        // A null or empty message shows no toast, and the screen closes either way.
        if (!TextUtils.isEmpty(doneMessage)) {
            Toast.makeText(fragment.requireContext(), doneMessage, Toast.LENGTH_LONG).show();
        }
        fragment.popBackStackOrFinishActivity();
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new EosWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String doneUrl = initArguments().getString(ARG_DONE_URL);
                // This is a prefix match, so the done URL followed by a query or a longer path
                // also counts. A missing or empty done URL turns the check off, and every page
                // loads normally.
                if (!TextUtils.isEmpty(doneUrl) && request.getUrl().toString().startsWith(doneUrl)) {
                    new WebViewDismissListener(BrowserInteractionFragment.this).dismissWebViewFragment();
                    // Returning true keeps the web view from loading the matched page.
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        String trackingName = initArguments().getString(ARG_TRACKING_NAME);
        if (!TextUtils.isEmpty(trackingName)) {
            Tracking.getTracker().trackPageEvent((Activity) getContext(), trackingName);
        }
    }
}
