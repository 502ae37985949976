/*
 * Copies a MenuAction's enabled and visible state onto a MenuItem each time it runs, reading both
 * values at run time rather than at construction.
 */
package app.core;

import android.view.MenuItem;

public final class MenuItemSyncTask implements Runnable
{
    public final MenuAction source;
    public final MenuItem menuItem;

    public MenuItemSyncTask(final MenuAction source, final MenuItem menuItem) {
        this.source = source;
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        final MenuAction source = this.source;
        final boolean enabled = source.isEnabled();
        final MenuItem menuItem = this.menuItem;
        menuItem.setEnabled(enabled);
        menuItem.setVisible(source.isVisible());
    }
}
