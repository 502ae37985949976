/*
 * Holds a TConnect server and a title passed in at construction. In onCreate it gets a
 * TConnectBrowserViewModel from the injected factory, which onAttach has set just before. The
 * static onDismissWebView closes the screen of the fragment passed in.
 */
package de.rendavia.mticket.fragment.web.tconnect;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.tconnect.TConnectServer;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * The TConnect login of a server in the browser (TConnectBrowserViewModel), under the given title.
 */
public class TConnectBrowserFragment extends BaseFragment {
    MobileShopViewModelFactory viewModelFactoryProvider;
    private TConnectBrowserViewModel viewModel;

    private final TConnectServer mServer;
    private final String mTitle;

    /**
     * The no-argument form makes getServer and getTitle return null.
     */
    public TConnectBrowserFragment() {
        this(null, null);
    }

    public TConnectBrowserFragment(TConnectServer server, String title) {
        mServer = server;
        mTitle = title;
    }

    public TConnectServer getServer() {
        return mServer;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the same instance comes back while the
        // fragment lives. The factory must already be injected at this point.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(TConnectBrowserViewModel.class);
    }

    /** The browser is dismissed: the screen closes. */
    public static void onDismissWebView(TConnectBrowserFragment fragment) {
        fragment.popBackStackOrFinishActivity();
    }
}
