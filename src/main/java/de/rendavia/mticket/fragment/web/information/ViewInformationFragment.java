/*
 * Shows a web page in a WebView. The url, the headline and the JavaScript and DOM storage switches
 * come from the fragment arguments. The four-argument constructor writes these values,
 * onCreateView reads the switches and the url, and setupNavigation reads the headline. Subclasses
 * change link handling by overriding createWebViewClient. onSaveInstanceState stores the web
 * view's history, so a recreated view restores it instead of loading the url again.
 */
package de.rendavia.mticket.fragment.web.information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.fragment.web.EosWebViewClient;

/**
 * Shows an information page (a link field's or an option's url) in a web view under the given
 * headline; back goes back in the page history first.
 */
public class ViewInformationFragment extends BaseFragment {

    /**
     * Each key starts with the class name, so keys that subclasses add to the same arguments
     * bundle do not collide with these.
     */
    private static final String ARG_URL = ViewInformationFragment.class.getName() + ".URL";
    private static final String ARG_HEADLINE = ViewInformationFragment.class.getName() + ".HEADLINE";
    private static final String ARG_JAVASCRIPT = ViewInformationFragment.class.getName() + ".JAVASCRIPT";
    private static final String ARG_DOM_STORAGE = ViewInformationFragment.class.getName() + ".DOM_STORAGE";

    private WebView mWebView;

    /**
     * The system needs this constructor to recreate the fragment, and the arguments are brought
     * back with it.
     */
    public ViewInformationFragment() {
    }

    public ViewInformationFragment(String url, String headline, boolean javaScriptEnabled, boolean domStorageEnabled) {
        initArguments().putString(ARG_URL, url);
        initArguments().putString(ARG_HEADLINE, headline);
        initArguments().putBoolean(ARG_JAVASCRIPT, javaScriptEnabled);
        initArguments().putBoolean(ARG_DOM_STORAGE, domStorageEnabled);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(requireContext());
        // getBoolean yields false when a key is missing, so both switches are off unless the
        // four-argument constructor set them.
        mWebView.getSettings().setJavaScriptEnabled(initArguments().getBoolean(ARG_JAVASCRIPT));
        mWebView.getSettings().setDomStorageEnabled(initArguments().getBoolean(ARG_DOM_STORAGE));
        mWebView.setWebViewClient(createWebViewClient());
        // restoreState returns null when the bundle holds no web view state. Only then, or on a
        // first creation, is the url loaded.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl(initArguments().getString(ARG_URL, ""));
        }
        // The callback is tied to the view lifecycle, so it is removed with the view and a
        // recreated view registers only its own.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // The callback disables itself before leaving, so it cannot catch another back
                    // press while the screen closes.
                    setEnabled(false);
                    popBackStackOrFinishActivity();
                }
            }
        });
        return mWebView;
    }

    /** The web view's client; a screen that watches the pages it loads hands in its own. */
    protected WebViewClient createWebViewClient() {
        return new EosWebViewClient();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(initArguments().getString(ARG_HEADLINE));
        getNavigationController().hideButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run before onCreateView has created the web view.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }
}
