/*
 * When the dropdown is dismissed, marks the owning delegate's popup dirty, stores the dismissal
 * time in epoch milliseconds and unchecks its icon, writing the delegate's fields directly.
 */
package app.core;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public DropdownDismissListener(DropdownMenuDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        DropdownMenuDelegate delegate = this.owner;
        delegate.popupDirty = true;
        delegate.popupDismissedAt = System.currentTimeMillis();
        delegate.setIconChecked(false);
    }
    public final DropdownMenuDelegate owner;

}
