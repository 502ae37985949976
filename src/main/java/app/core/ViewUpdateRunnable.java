/*
 * Runnable whose kind picks the work. Kind 0 calls update on an AutoCompleteEditText target. Any
 * other kind navigates back from a PushMessageListFragment target. The target must match the kind,
 * or the cast in run fails with a ClassCastException.
 */
package app.core;

import de.rendavia.mticket.view.edittext.autocomplete.AutoCompleteEditText;

public final class ViewUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewUpdateRunnable(final Object target, final int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AutoCompleteEditText editText = ((AutoCompleteEditText) target);
                editText.update();
                break;
            default: {
                PushMessageListFragment fragment = (PushMessageListFragment) target;
                FragmentNavigation.from(fragment).navigateBack();
                break;
            }
        }
    }
}
