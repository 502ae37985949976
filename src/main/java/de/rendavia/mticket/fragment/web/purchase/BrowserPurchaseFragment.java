package de.rendavia.mticket.fragment.web.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.fragment.web.EosWebViewClient;

/**
 * The backend's web shop (its web product list) in a web view. Back goes back in the page history
 * first; leaving the screen tells the target fragment, which then syncs the tickets bought there.
 */
public class BrowserPurchaseFragment extends BaseFragment {

    private static final String ARG_URL = BrowserPurchaseFragment.class.getName() + ".URL";
    private static final String ARG_HEADLINE = BrowserPurchaseFragment.class.getName() + ".HEADLINE";

    private WebView mWebView;

    public BrowserPurchaseFragment() {
    }

    public BrowserPurchaseFragment(String url, String headline) {
        initArguments().putString(ARG_URL, url);
        initArguments().putString(ARG_HEADLINE, headline);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(requireContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new EosWebViewClient());
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl(initArguments().getString(ARG_URL, ""));
        }
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    setEnabled(false);
                    popBackStackOrFinishActivity();
                }
            }
        });
        return mWebView;
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(initArguments().getString(ARG_HEADLINE));
        getNavigationController().hideButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        Fragment target = getTargetFragment();
        if (target != null && isRemoving()) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDestroy();
    }
}
