package de.talnolor.app.menu;

/**
 * Opens and closes the view that shows a navigation menu (the drawer layout of a
 * NavigationDrawerManager, or a drawer layout of the ticket shop's screens).
 */
public interface MenuActionDelegate {
    void showMenu();

    void hideMenu();
}
