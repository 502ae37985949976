/*
 * Side drawer provider that also acts as the ticket library's drawer handler. The public
 * constructor registers the instance with the library. Each drawer the library then requests is
 * built by a separate standalone instance that does not register. That drawer gets its own menu
 * delegate on the passed DrawerLayout, uses the shared drawer toggle, and always has ticket_shop
 * selected. Clicks on the ticket_shop entry are also broadcast as selections.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryNavigationDrawerHandler;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

public class TalnolorDrawerProviderTickeos extends TalnolorDrawerProvider implements TickeosLibraryNavigationDrawerHandler {

    protected static Parcelable.Creator<TalnolorDrawerProvider> CREATOR = new TalnolorDrawerProviderTickeos$ParcelCreator();

    public TalnolorDrawerProviderTickeos() {
        this(false);
    }

    /**
     * isStandalone true skips registration, so helper instances built for the library do not
     * replace the registered handler.
     */
    private TalnolorDrawerProviderTickeos(boolean isStandalone) {
        if (!isStandalone) {
            TickeosLibrary.setNavigationDrawerHandler(this);
        }
    }

    public View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout drawerLayout) {
        DrawerMenuDelegate menuDelegate = new DrawerMenuDelegate(drawerLayout);
        TalnolorDrawerProviderTickeos drawerProviderTickeos = new TalnolorDrawerProviderTickeos(true);
        // The context must be an Activity for both casts here.
        View drawerLayoutView = (ViewGroup) drawerProviderTickeos.getNavigationMenu((Activity) context, menuDelegate);
        // The width comes from this provider, and the height fills the parent.
        drawerLayoutView.setLayoutParams(new ViewGroup.LayoutParams(getDrawerWidth((Activity) context), ViewGroup.LayoutParams.MATCH_PARENT));

        // Both branches give ticket_shop, since isEosTag accepts only that tag.
        drawerProviderTickeos.updateSelectedItem(isEosTag(activeTag) ? activeTag : "ticket_shop");

        return drawerLayoutView;
    }

    private boolean isEosTag(String tag) {
        return "ticket_shop".equals(tag);
    }

    @Override
    public void onEntryClicked(@NonNull Context context, @NonNull ClickableMenuEntry clickableMenuEntry) {
        super.onEntryClicked(context, clickableMenuEntry);

        if (clickableMenuEntry instanceof NavigationMenuEntry) {
            NavigationMenuEntry navigationEntry = (NavigationMenuEntry) clickableMenuEntry;
            if (isEosTag(navigationEntry.getTag())) {
                // Broadcast only after the base class has handled the click, and only for the
                // ticket_shop entry.
                onItemSelected(context, navigationEntry.getTag());
            }
        }
    }

    @Override
    public ActionBarDrawerToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        NavigationDrawerManager.MyDrawerToggle toggle = new NavigationDrawerManager.MyDrawerToggle(activity, drawerLayout, 0, 0);
        return toggle;
    }

    @Override
    public View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout drawerLayout, int customDrawerWidth) {
        // The custom width is not used; the provider's own drawer width applies.
        return getNavigationDrawerLayout(context, container, drawerLayout);
    }

    public static final class DrawerMenuDelegate implements MenuActionDelegate {
        public final DrawerLayout drawerLayout;

        public DrawerMenuDelegate(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public void showMenu() {
            // Opens by gravity, not by view, so whatever drawer sits at the start edge is opened.
            drawerLayout.openDrawer(Gravity.START);
        }

        @Override
        public void hideMenu() {
            // Closes every open drawer of the layout, not only the start one.
            drawerLayout.closeDrawers();
        }
    }
}
