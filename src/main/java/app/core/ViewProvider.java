/*
 * A ViewOwner that returns its view typed as a View subclass T.
 */
package app.core;

import android.view.View;

public interface ViewProvider<T extends View> extends ViewOwner {
    T getView();
}
