package de.rendavia.mticket.fragment.web.purchase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.fragment.web.EosWebViewClient;

/**
 * A purchase in the backend's web shop: the given page in a web view, under the given headline.
 */
public class BrowserPurchaseFragment extends BaseFragment {
    private static final String ARG_URL = BrowserPurchaseFragment.class.getName() + ".URL";
    private static final String ARG_HEADLINE = BrowserPurchaseFragment.class.getName() + ".HEADLINE";

    public BrowserPurchaseFragment() {
    }

    public BrowserPurchaseFragment(@Nullable String url, @Nullable String headline) {
        Bundle arguments = initArguments();
        arguments.putString(ARG_URL, url);
        arguments.putString(ARG_HEADLINE, headline);
    }

    @Nullable
    public String getHeadline() {
        return getArguments() == null ? null : getArguments().getString(ARG_HEADLINE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new EosWebViewClient());
        String url = requireArguments().getString(ARG_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
