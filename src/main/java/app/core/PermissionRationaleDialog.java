/*
 * Decides whether a runtime permission result calls for a rationale and shows it in a dialog. Only
 * permissions that were not granted and for which the system says a rationale should be shown are
 * used. The dialog holds one bold-titled section each for location, contacts and storage,
 * separated by blank lines. Dismissing it passes the callback on. When none of those sections
 * applies, the callback gets true at once and no dialog appears.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import de.talnolor.android.R;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.ArrayList;

/**
 * Shows a {@link AlertDialog} with a rationale for Android's runtime permission system.
 */
public final class PermissionRationaleDialog implements RationaleProvider {

    public final Activity activity;

    public PermissionRationaleDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final ArrayList<String> getRationalePermissions(PermissionResultMap result) {
        ArrayList<String> permissions = new ArrayList<>();

        for (String k : result.keySet()) {
            // Skips granted permissions and those for which the system would not show a rationale.
            if ((result.isGranted(k)) || (!ActivityCompat.shouldShowRequestPermissionRationale(activity, k)))
                continue;
            permissions.add(k);
        }
        return permissions;
    }

    public static Spanned boldLabel(CharSequence title) {
        // Puts the title in bold with a trailing colon and space, so the rationale text can follow
        // it on the same line.
        return TalnolorTextUtils.fromHtml("<b>" + title + ":</b> ");
    }

    @Override
    public final boolean shouldShowRationale(PermissionResultMap result) {
        // True when at least one permission still needs a rationale. A rationale message is only
        // built later, in showRationale.
        return !getRationalePermissions(result).isEmpty();
    }

    @Override
    public final void showRationale(PermissionResultMap result, RationaleCallback callback) {
        ArrayList<String> permissions = getRationalePermissions(result);
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.haf_ok, null)
                .setOnDismissListener(new RationaleDismissListener(callback))
                .setTitle(R.string.haf_permission_appstart_rationale_title);

        SpannableStringBuilder message = new SpannableStringBuilder();

        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            message.append(boldLabel(activity.getText(R.string.haf_permission_location_rationale_title)));
            message.append(activity.getText(R.string.haf_permission_location_rationale));
        }
        if (permissions.contains(Manifest.permission.READ_CONTACTS)) {
            // The blank-line separator is only added when an earlier section is already there, so
            // the first section never starts with blank lines.
            if (message.length() > 0) message.append(TalnolorTextUtils.fromHtml("<br><br>"));
            message.append(boldLabel(activity.getText(R.string.haf_permission_contacts_rationale_title)));
            message.append(activity.getText(R.string.haf_permission_contacts_rationale));
        }
        // Either storage permission produces the single storage section.
        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (message.length() > 0) message.append(TalnolorTextUtils.fromHtml("<br><br>"));
            message.append(boldLabel(activity.getText(R.string.haf_permission_external_storage_rationale_title)));
            message.append(activity.getText(R.string.haf_permission_external_storage_plandata_rationale));
        }
        // Permissions other than these three kinds leave the message empty. The caller then goes
        // on at once with true instead of seeing an empty dialog.
        if (message.length() == 0) {
            callback.send(Boolean.TRUE);
            return;
        }
        // The dismiss listener already on the builder hands the callback on when the user closes
        // the dialog.
        b.setMessage(message);

        b.create().show();
    }
}
