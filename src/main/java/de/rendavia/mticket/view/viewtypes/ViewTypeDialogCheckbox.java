/*
 * Checkbox field whose options sit in a Material alert dialog. The dialog is built once on first
 * use and then cached. The subclass fills the builder in buildDialog after the title is set to the
 * model label, and taps outside do not cancel it. showDialog opens the dialog and brings its
 * optional error text in line with hasError. Clicks passed to this class's DialogInterface
 * listener are ignored.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.tickeos.mobile.android.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class ViewTypeDialogCheckbox extends ViewTypeCheckbox implements DialogInterface.OnClickListener {

    private static final String TAG = "ViewTypeDialogCheckbox";

    private AlertDialog mDialog;


    public ViewTypeDialogCheckbox(LayoutFieldManager layoutFieldManager, String value) {
        super(layoutFieldManager, value);

    }

    private AlertDialog createDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(getModel().getLabel());
        buildDialog(builder);
        // The dialog is stored here and stored again by getDialog; both hold the same object.
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }


    /**
     * @return the alertDialog
     */
    public AlertDialog getDialog() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        return mDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }

    /**
     * The builder arrives with the title already set. Whatever the subclass adds makes up the rest
     * of the dialog.
     */
    public abstract void buildDialog(AlertDialog.Builder builder);

    public void showDialog() {
        // show() runs first, because the dialog's content views exist only once it has been shown.
        getDialog().show();
        TextView errorText = (TextView) getDialog().findViewById(R.id.dialog_error);
        if (errorText != null) {
            // Shows the text from getError while hasError is true and hides the view otherwise. A
            // layout without the error view only logs a warning.
            if (hasError()) {
                errorText.setText(getError());
                errorText.setVisibility(View.VISIBLE);
            }
            else {
                errorText.setVisibility(View.GONE);
            }

        } else {
            LogCat.w(TAG, "could not find error text view in dialog");
        }
    }
}
