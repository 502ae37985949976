package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;

/**
 * Carries out a menu choice in the activity the menu belongs to: runs the navigation action that
 * has the chosen tag.
 */
public class MainNavigationHandler {

    public final Activity activity;

    public MainNavigationHandler(Activity activity) {
        this.activity = activity;
    }

    public void performNavigation(Context context, String navigationTag) {
        NavigationAction action = NavigationActionProvider.getActionByTag(navigationTag);
        if (action != null) {
            action.execute(activity);
        }
    }
}
