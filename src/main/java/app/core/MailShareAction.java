/*
 * Share action of type MAIL that passes the inherited subject and body to AppUtils.sendMessage
 * with the given context.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import de.talnolor.utils.AppUtils;

public final class MailShareAction extends ActionBase {
    @Override
    public final void share(@NonNull Context context) {
        AppUtils.sendMessage(context, subject, body);
    }

    @Override
    public final ActionType getType() {
        return ActionType.MAIL;
    }

    protected MailShareAction() {
        super(null);
    }
}
