/*
 * Dialog click handler whose payload depends on kind. Kind 0 treats the payload as a Context and
 * stores false for the user agreement preference. Any other kind treats it as a list of labeled
 * actions and runs the one at the clicked position.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int kind;

    public DialogClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(kind) {
            case 0:
                Context context = (Context) payload;
                UserPreferences.putBoolean(context, "user_agreement", false);
                break;
            default:
                List actions = (List) payload;
                // which is used as the list index, so the list order must match the order of the
                // dialog items.
                ConnectionDetailsScreen.LabeledAction labeledAction = (ConnectionDetailsScreen.LabeledAction) actions.get(which);
                if(labeledAction != null) {
                    labeledAction.action.run();
                }
        }
    }
}
