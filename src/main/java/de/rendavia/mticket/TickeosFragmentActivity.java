package de.rendavia.mticket;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.app.MobileShopActivity;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.network.MaintenanceCookieStore;
import de.rendavia.mticket.network.TickeosCookieManager;
import de.rendavia.mticket.view.NavigationViewController;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiWaveView;

import app.core.CrashReportingProcess;
import app.core.CrashExceptionHandler;

import java.net.CookieHandler;

/**
 * Base activity for library screens. It chooses its layout by whether a drawer handler, a tab bar
 * handler, both or neither are configured.
 */
public abstract class TickeosFragmentActivity extends MobileShopActivity {

    public static final String TAG = "TickeosFragmentActivity";

    protected EosFragmentManager mFragmentManager;
    protected NavigationViewController mNavigationController;

    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mToggle;

    /**
     * Add the drawer layout, if an actual navigation drawer handler is available.
     *
     * @param handler the navigation drawer handler
     */
    private void addDrawerLayout(TickeosLibraryNavigationDrawerHandler handler) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mDrawer = findViewById(R.id.tickeos_drawer_layout);
        int scrimColor = EosViewUtils.getThemeColor(this,
                R.attr.eos_ms_tickeos_drawer_scrim_color);
        mDrawer.setScrimColor(scrimColor);

        ViewGroup container = findViewById(R.id.tickeos_navigation_container);
        // The handler receives the ticketing domain as its ordinal, not the enum.
        View nav = handler.getNavigationDrawerLayout(this, container, mDrawer,
                TickeosLibraryDomain.TICKETING.ordinal());
        container.addView(nav);

        mToggle = handler.getActionBarDrawerToggle(this, mDrawer);
        if (mToggle != null) {
            // Trigger the actionBarDrawerToggle of the handler as the standard "up" navigation control.
            if (TickeosLibraryInternal.sActionBarDrawerToggleIsBackButton) {
                // When the toggle serves as the back button, the drawer icon is turned off and the
                // toggle is not registered as a drawer listener. onOptionsItemSelected then sends
                // home to onBackPressed.
                mToggle.setDrawerIndicatorEnabled(false);
            } else {
                mDrawer.addDrawerListener(mToggle);
            }
        }
    }

    /**
     * Add the tab bar layout, if an actual tab bar handler is available.
     *
     * @param handler the tab bar handler
     */
    private void addTabBarLayout(TickeosLibraryTabBarHandler handler) {
        // A missing stub or handler is logged as an error instead of throwing, and no tab bar is
        // shown.
        ViewGroup tabView = findViewById(R.id.tabViewStub);
        if (tabView != null && handler != null) {
            View tabBarLayout = handler.getTabBarLayout(this, tabView);
            if (tabBarLayout == null) {
                LogCat.e(TAG, "ERROR tabBarHandler.getTabBarLayout(this, tabView) == null");
            } else {
                tabView.addView(tabBarLayout);
            }
        } else {
            LogCat.e(TAG, "ERROR tabViewStub == " + tabView + " or ERROR tabBarHandler == " + handler);
        }
    }

    /**
     * Replaces the process-wide default uncaught exception handler with a new one on every
     * onCreate.
     */
    private void setExceptionHandler() {
        // Register the Uncaught Exception Handler
        CrashExceptionHandler exHandler = new CrashExceptionHandler();
        // Add the reporting process
        CrashReportingProcess reporter = new CrashReportingProcess(this.getApplicationContext());
        exHandler.reportingProcesses.add(reporter);

        Thread.setDefaultUncaughtExceptionHandler(exHandler);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only uiMode from the override and copies every other setting from the base
        // context. This changes the passed object in place.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android requires applyOverrideConfiguration before resources are first used. Calling it
        // straight after attachBaseContext meets that.
        applyOverrideConfiguration(new Configuration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mToggle != null) {
            mToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is installed before library init, so crashes during init are reported.
        setExceptionHandler();

        TickeosLibraryInternal.init(getApplicationContext());

        TickeosLibraryNavigationDrawerHandler drawerHandler = TickeosLibrary.getNavigationDrawerHandler();
        TickeosLibraryTabBarHandler tabBarHandler = TickeosLibrary.getTabBarHandler();

        // Each layout provides the containers that addDrawerLayout and addTabBarLayout look up.
        if (tabBarHandler != null && drawerHandler != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_drawer_and_tabbar);
        } else if (tabBarHandler != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_tabbar);
        } else if (drawerHandler != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_drawer);
        } else {
            setContentView(R.layout.eos_ms_tickeos_activity);
        }

        Toolbar toolbar = findViewById(R.id.tickeos_toolbar);//activity getting it from layout file
        if (toolbar != null) {
            // The toolbar must be the action bar before addDrawerLayout, which enables home as up
            // on it.
            setSupportActionBar(toolbar);

        }
        if (drawerHandler != null) {
            addDrawerLayout(drawerHandler);
        }
        if (tabBarHandler != null) {
            addTabBarLayout(tabBarHandler);
        }
        EosUiWaveView mWaveView = findViewById(R.id.eosWaveHeader);
        if (mWaveView != null) {
            // Backends without the wave header feature start with the wave hidden.
            if (!BackendManager.getActiveBackend().hasFeatureWaveHeader()) {
                mWaveView.setVisibility(View.GONE);
            }

        }
        // The fragment manager and the navigation controller share the same fragment container.
        mFragmentManager = new EosFragmentManager(this, getSupportFragmentManager(), R.id.tickeos_fragment_container);
        mNavigationController = new NavigationViewController(this, (FrameLayout) findViewById(R.id.tickeos_fragment_container));

        // enable cookie manager with the maintenance cookie store
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().setAcceptCookie(true);
        MaintenanceCookieStore maintenanceCookieStore =
                MaintenanceCookieStore.getInstance();
        maintenanceCookieStore.init(getApplicationContext());
        // Makes java.net connections use the maintenance cookie store. Stored cookies are
        // persisted in onPause.
        CookieHandler.setDefault(
                TickeosCookieManager.getInstance(maintenanceCookieStore));

        setStatusBarGradiant();
    }

    /**
     * Method should be called from the child class backpress event.
     *
     * @return true, if the child class is allowed to handle the backpress event,
     * false, if the child class is not allowed to handle the backpress event,
     */
    public boolean onDrawerBackPressed() {
        // An open drawer is closed first. false tells the caller to stop handling this back press.
        if (mDrawer != null && mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home acts as back button when the drawer toggle is configured as back button
        if (TickeosLibraryInternal.sActionBarDrawerToggleIsBackButton && item != null
                && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Otherwise the toggle gets first chance at the item to open or close the drawer.
        if (mToggle != null && mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // persist the cookies
        TickeosCookieManager.getInstance(MaintenanceCookieStore.getInstance()).storeCookies();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToggle != null) {
            // syncState in onPostCreate runs after state restore, so the indicator matches the
            // restored drawer state.
            mToggle.syncState();
        }
    }


    /**
     * Define and set the gradiant for the statusbar.
     */
    public void setStatusBarGradiant() {
        Window window = this.getWindow();
        Resources res = getResources();
        // The backend gives the status bar drawable by name. It is resolved to a resource id at
        // runtime.
        Drawable statusBarGradiant = res.getDrawable(ResourceUtils.getIdentifier(res,
                BackendManager.getActiveBackend().getStatusBarFile(), "drawable"));
        // This flag lets the window draw behind the system bars, so the background shows under the
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(statusBarGradiant);
    }

    /**
     * Makes sure the wave is visible or invisible.
     *
     * If the current backend has enabled the wave header feature,
     * visibility of the wave can be set via this method.
     * If the current backend has disabled the wave, this method has no effect.
     *
     * @param visible is determines the visibility of the Eos Header Wave.
     */
    public void setWaveVisible(boolean visible) {
        EosUiWaveView mWaveView = findViewById(R.id.eosWaveHeader);
        if (mWaveView != null) {
            // Visible only when the backend has the wave feature and visible is true. Otherwise it
            // is always hidden.
            if (BackendManager.getActiveBackend().hasFeatureWaveHeader() && visible) {
                mWaveView.setVisibility(View.VISIBLE);
            } else {
                mWaveView.setVisibility(View.GONE);
            }
        }
    }

}
