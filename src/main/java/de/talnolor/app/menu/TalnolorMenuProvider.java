/*
 * Base for menu providers. It keeps the active tag, queues entry additions and removals for
 * subclasses to apply, and broadcasts selected tags through one static LiveData shared by all
 * providers. A subclass adds an AttachStateObserver to its content view. The observer watches that
 * LiveData only while the view is attached and passes each non-null tag to updateSelectedItem
 * while a content view exists.
 */
package de.talnolor.app.menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import app.core.PendingMenuChanges;

public abstract class TalnolorMenuProvider implements NavigationMenuProvider {
    /**
     * Static, so a selection made in one provider reaches every provider whose view is attached.
     */
    private static final MutableLiveData<String> drawerEntryChanged = new MutableLiveData<>(null);
    protected MainNavigationHandler navigationDelegate;

    protected String activeTag = null;

    protected final PendingMenuChanges navigationMenuUpdater = new PendingMenuChanges();

    public static MutableLiveData getDrawerEntryChanged() {
        return drawerEntryChanged;
    }

    public final class AttachStateObserver implements View.OnAttachStateChangeListener, Observer {
        @Override
        public final void onChanged(Object selectedEntry) {
            String tag = (String) selectedEntry;
            if (getContentView() != null && tag != null) {
                updateSelectedItem(tag);
            }
        }

        @Override
        public final void onViewAttachedToWindow(@NonNull View v) {
            // observeForever ignores lifecycles, so the removal on detach is the only thing that
            // stops updates.
            getDrawerEntryChanged().observeForever(this);
        }

        @Override
        public final void onViewDetachedFromWindow(@NonNull View v) {
            getDrawerEntryChanged().removeObserver(this);
        }
    }

    public abstract View getContentView();
    public abstract void prepareMenu(Context context);
    public abstract void updateSelectedItem(String navigationTag);

    @Override
    public void addEntry(@NonNull NavigationMenuEntry navigationMenuEntry) {
        // addEntry queues code 1 and removeEntry code 2. Nothing is applied until a subclass
        // processes the pending changes.
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(navigationMenuEntry, 1));
    }

    @Override
    public final void onItemSelected(Context context, String navigationTag) {
        // postValue delivers on the main thread later, and several posts before delivery collapse
        // to the last tag.
        drawerEntryChanged.postValue(navigationTag);
    }

    @Override
    public void removeEntry(@NonNull NavigationMenuEntry navigationMenuEntry) {
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(navigationMenuEntry, 2));
    }
}
