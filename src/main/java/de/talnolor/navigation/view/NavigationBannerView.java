/*
 * Shows a banner with the current navigation instruction and a stop button, bound to one
 * ConnectionRequestState at a time. bindNavigation swaps in a NavigationListener for that state,
 * fills the text from the manager's section and stop indices, and decides visibility from the
 * current screen. The banner is shown only when navigationActivated, the navigationAllowed setting
 * read once in the constructor, and the state's navigationActive flag are all true. The result is
 * applied by a BannerVisibilityTask posted to the main thread. Tapping the text opens a
 * NavigationMapScreen through the screen host; tapping stop asks for confirmation and then stops
 * the bound state.
 */
package de.talnolor.navigation.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.map.screen.MapScreen;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

import app.core.AppSettings;
import app.core.BannerVisibilityTask;
import app.core.ConnectionRequestState;
import app.core.ScreenFragment;
import app.core.NavigationEventListener;
import app.core.NavigationHelper2;
import app.core.NavigationMapScreen;
import app.core.NavigationEvent;
import app.core.FragmentNavigation;
import app.core.SectionNavigationManager;

public class NavigationBannerView extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    public TextView instructionView;
    /**
     * Must be set before bindNavigation is called with an active state, because that path reads
     * the current screen from it. The instruction click handler checks it for null instead.
     */
    public FragmentNavigation screenHost;
    /**
     * Set once at construction from the navigation mode setting, so a later change to the setting
     * does not reach an existing view.
     */
    public boolean navigationAllowed;
    /**
     * The last value the screen asked for, kept so that navigation events can apply it again.
     */
    public boolean navigationActivated;
    public NavigationListener listener;

    @Nullable
    public ConnectionRequestState navigation;

    public final class NavigationListener implements NavigationEventListener {

        public final ConnectionRequestState navigation;

        public NavigationListener(ConnectionRequestState navigation) {
            this.navigation = navigation;
        }

        @Override
        public final boolean onNavigationEvent(@NonNull NavigationEvent status) {
            // Switches on NavigationEvent ordinals. Statuses not listed leave the banner
            // unchanged. Every status returns true.
            switch (status.ordinal()) {
                case 0:
                case 18:
                    // Re-applies navigationActivated directly through updateNavigationBanner,
                    // skipping the navigationAllowed and navigationActive checks that
                    // setNavigationActivated adds.
                    updateNavigationBanner(navigationActivated);
                    break;
                case 3:
                case 17:
                    // Hides the banner but leaves navigationActivated unchanged, so a later 0 or
                    // 18 event can show it again.
                    updateNavigationBanner(false);
                    break;
            }
            return true;
        }

        @Override
        public final void onProgressChanged(int sectionIndex, int stopIndex) {
            // Reads the state given at construction; each newly bound state gets its own listener.
            Connection connection = navigation.connection;
            String text = NavigationHelper2.getNavigationBannerText(getContext(), connection, sectionIndex, stopIndex);
            // The text changes at once on the calling thread, unlike visibility, which is posted
            // to the main thread.
            instructionView.setText(text);
        }
    }

    public final class StopClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Nothing is tracked or stopped unless the user confirms.
            NavigationHelper2.showStopConfirmDialog(getContext(), false, new NavigationHelper2.StopConfirmListener() {
                @Override
                public void onConfirm() {
                    Webbug.trackEvent("navigation-stopped");
                    // The field is read at confirm time, so the stop goes to whichever state is
                    // bound then, which may differ from the one bound when the button was pressed.
                    ConnectionRequestState navigation = NavigationBannerView.this.navigation;
                    if (navigation != null) {
                        navigation.stopNavigation(true);
                    }
                }

                @Override
                public void onCancel() {
                    /* no-op */
                }
            });
        }
    }

    public final class InstructionClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Webbug.trackEvent("navigation-banner-pressed");
            // open the navigation map when a screen host is set
            FragmentNavigation viewHost = screenHost;
            if (viewHost != null) {
                ScreenFragment currentScreen = viewHost.getCurrentScreen();
                // only pop in case we are already on detail display
                boolean popScreen = currentScreen instanceof ConnectionDetailsScreen
                        && navigation != null
                        && ((ConnectionDetailsScreen) currentScreen).getConnection() == navigation.connection;
                // Each tap builds a fresh map screen. Its arguments keep the start/stop button
                // visible and scope the view model under a fixed name.
                NavigationMapScreen mapScreen = new NavigationMapScreen();
                Bundle bundle = MapScreen.ScreenArguments.buildArgsWithDefaults("default", null, 30);
                bundle.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false);
                // popScreen is true only when the current screen is a ConnectionDetailsScreen for
                // the very same Connection object, compared by identity.
                bundle.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", popScreen);
                bundle.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope");
                mapScreen.setArguments(bundle);
                viewHost.showFragment(
                        mapScreen,
                        7
                );
            }
        }
    }

    public NavigationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        navigationAllowed = AppSettings.instance.getNavigationMode() == 2;
        // Defaults to activated until bindNavigation asks the current screen.
        navigationActivated = true;
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_navigation_banner, this);

        instructionView = findViewById(R.id.text_instruction);
        // Both views are looked up with null checks, so a layout that lacks one simply leaves that
        // click unhandled.
        if (instructionView != null) {
            instructionView.setOnClickListener(new InstructionClickListener());
        }

        View stopButton = findViewById(R.id.button_stop_navigation);
        if (stopButton != null) {
            stopButton.setOnClickListener(new StopClickListener());
        }
    }

    public final void bindNavigation(ConnectionRequestState navigation) {
        this.navigation = navigation;
        // One listener per bound state: a new state moves the listener over, the same state keeps it.
        if (this.listener == null || this.listener.navigation != navigation) {
            if (this.listener != null) {
                // Detaches from the previous state so that state no longer updates this view.
                this.listener.navigation.removeListener(this.listener);
            }
            this.listener = new NavigationListener(navigation);
            navigation.addListener(this.listener);
        }

        if (navigation.navigationActive) {
            // display text
            SectionNavigationManager sectionNavigation = (SectionNavigationManager) navigation;
            // Called directly so the text is filled now instead of waiting for the next progress
            // event.
            this.listener.onProgressChanged(sectionNavigation.sectionIndex, sectionNavigation.currentStopIndex);

            // display or hide the banner
            ScreenFragment currentScreen = screenHost.getCurrentScreen();
            // The banner shows only over screens that support it; having no current screen counts
            // as not supporting it.
            setNavigationActivated(currentScreen != null && currentScreen.supportsNavigationBanner());
        } else {
            // An inactive state hides the banner whatever the current screen is.
            setNavigationActivated(false);
        }
    }

    /**
     * Can be called from any thread. The change takes effect on a later pass of the main loop, and
     * posted changes apply in the order they were posted.
     */
    public final void updateNavigationBanner(boolean enabled) {
        // apply the visibility on the main thread
        new Handler(Looper.getMainLooper()).post(new BannerVisibilityTask(this, enabled));
    }

    public void setNavigationActivated(boolean activated) {
        navigationActivated = activated;
        // Example: activated true, navigationAllowed true and a bound state with navigationActive
        // true show the banner. Any one of them false, or no bound state, hides it.
        updateNavigationBanner(activated && navigationAllowed && navigation != null && navigation.navigationActive);
    }


}
