package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * Supplies the view of a navigation menu (side drawer or bottom bar) and keeps its entries. A
 * provider can be handed to the activity in the intent extra "de.talnolor.app.menu.drawer".
 */
public interface NavigationMenuProvider extends Parcelable {
    View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate);

    int getDrawerWidth(@NonNull Activity activity);

    int getDrawerWidth(@NonNull Context context);

    /** Tells every attached menu that the entry with this tag is now the active one. */
    void onItemSelected(Context context, String navigationTag);

    void addEntry(@NonNull NavigationMenuEntry navigationMenuEntry);

    void removeEntry(@NonNull NavigationMenuEntry navigationMenuEntry);

    /** Applies the entries queued by addEntry and removeEntry to the menu. */
    void applyPendingChanges();
}
