/*
 * Dialog button listener whose kind picks the action. Kind 0 passes target, the dialog and the
 * button index on to ViewTypeProfileImage.c. Any other kind treats target as a Context and opens
 * the app's permission settings, ignoring the button.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import de.rendavia.mticket.view.viewtypes.ViewTypeProfileImage;
import de.talnolor.utils.AppUtils;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener5(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (kind) {
            case 0 -> ViewTypeProfileImage.c((ViewTypeProfileImage) target, dialogInterface, i);
            default -> AppUtils.openSystemPermissionSettingsForApp((Context) target);
        }
    }
}
