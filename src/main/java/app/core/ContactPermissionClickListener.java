package app.core;

import android.view.View;

import de.talnolor.utils.ContactPermissionUtils;

/**
 * Click handler that sets the contact-permission "user closed info" flag back to false. It ignores
 * the clicked view.
 */
public final class ContactPermissionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int i = LocationSearchFragment.ZERO;
        ContactPermissionUtils.Companion.setUserClosedPermissionInfo(false);
    }
}
