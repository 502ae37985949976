/*
 * Serves two roles, depending on what target holds. As a navigation bar item listener, it passes
 * the selected item to NavigationUI, with target as the NavController. As a web view dismiss
 * listener, it calls TConnectBrowserFragment.onDismissWebView with target as that fragment. Each
 * method casts target, so calling the method that doesn't match the held object throws
 * ClassCastException.
 */
package app.core;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

import de.rendavia.mticket.fragment.web.DismissWebViewFragmentListener;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;

public final class NavigationListener implements NavigationBarView.OnItemSelectedListener, DismissWebViewFragmentListener {
    public final Object target;

    public NavigationListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
    }

    @Override // de.rendavia.mticket.fragment.web.DismissWebViewFragmentListener
    public final void dismissWebViewFragment() {
        TConnectBrowserFragment.onDismissWebView((TConnectBrowserFragment) this.target);
    }
}
