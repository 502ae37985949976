/*
 * Closes a loading dialog and then navigates back from the controller's lead time fragment. When
 * that fragment has a result key, it delivers an empty Bundle under that key; without a key
 * nothing is delivered.
 */
package app.core;

import android.os.Bundle;

import de.talnolor.app.dataflow.FragmentResultManager;

public final class DismissAndReturnResult implements Runnable {
    public final LoadingDialog dialog;
    public final LeadTimeDialogController owner;

    public DismissAndReturnResult(LeadTimeDialogController owner, LoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        LeadTimeDialogController controller = owner;
        dialog.dismiss();
        LeadTimeFragment fragment = controller.fragment;
        FragmentNavigation.from(fragment).goBack();
        String str = fragment.resultKey;
        if (str != null) {
            FragmentResultManager.INSTANCE.deliverResult(str, new Bundle());
        }
    }
}
