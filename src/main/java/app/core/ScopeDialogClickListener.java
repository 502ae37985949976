/*
 * On click, pushes a ScopedDialogScreen from the lead time fragment. The fragment's scope name
 * goes into the arguments bundle under the key "ScopedViewModels.scopeName".
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public final class ScopeDialogClickListener implements View.OnClickListener {
    public final LeadTimeFragment fragment;

    public ScopeDialogClickListener(LeadTimeFragment leadTimeFragment) {
        this.fragment = leadTimeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeadTimeFragment leadTimeFragment = this.fragment;
        // The scope name is read when the click happens, not when the listener is created.
        String scopeName = leadTimeFragment.scopeName;
        ScopedDialogScreen screen = new ScopedDialogScreen();
        Bundle bundle = new Bundle();
        bundle.putString("ScopedViewModels.scopeName", scopeName);
        screen.setArguments(bundle);
        FragmentNavigation.from(leadTimeFragment).push(screen, 7);
    }
}
