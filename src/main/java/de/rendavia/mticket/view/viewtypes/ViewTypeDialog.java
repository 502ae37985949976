/*
 * Base class for form fields whose value is edited in an AlertDialog opened by tapping the field's
 * list row. A subclass builds the dialog in createDialog, and getDialog caches it in mDialog until
 * resetDialog clears it. After each show, the positive and negative buttons are rerouted through
 * DialogOnClickDelegate into onClick. That replaces AlertDialog's own button handling, which
 * dismisses automatically, so onClick alone decides whether to close. onClick copies
 * getDialogResult into the value on confirm, and keeps the dialog open while that value has an
 * error.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public abstract class ViewTypeDialog extends ViewType implements DialogInterface.OnClickListener {

    /**
     * Passed as `which` when confirming from the keyboard. It differs from the DialogInterface
     * button codes (-1 to -3), so onClick can treat it as a confirm that always closes and then
     * moves focus to the next view.
     */
    protected static final int KEYBOARD_IME_NEXT = -5;

    public static final String TAG = "ViewTypeDialog";
    /**
     * Cached dialog, built on first getDialog and dropped by resetDialog.
     */
    private AlertDialog mDialog;
    private boolean hasReplacedButtonListeners = false;

    public ViewTypeDialog(LayoutFieldManager layoutFieldManager, String value) {
        super(layoutFieldManager, value);
    }

    /**
     * Routes the positive and negative button clicks through {@link #onClick(DialogInterface, int)}
     * so that the dialog is only dismissed there.
     */
    private void replaceButtonListeners(AlertDialog dialog) {
        // Runs once per dialog, and later calls do nothing until resetDialog is called.
        if(!hasReplacedButtonListeners) {
            hasReplacedButtonListeners = true;

            // In AlertDialog's standard layout, button1 is the positive button and button2 the
            // negative one; a missing button is skipped.
            Button btn = (Button) dialog.findViewById(android.R.id.button1);
            if(btn != null) {
                btn.setOnClickListener(new DialogOnClickDelegate(mDialog, this, AlertDialog.BUTTON_POSITIVE));
            }
            btn = (Button) dialog.findViewById(android.R.id.button2);
            if(btn != null) {
                btn.setOnClickListener(new DialogOnClickDelegate(mDialog, this, AlertDialog.BUTTON_NEGATIVE));
            }
        }
    }

    public abstract AlertDialog createDialog();

    public abstract String getDialogResult();

    /**
     * @return the alertDialog
     */
    public AlertDialog getDialog() {
        // If createDialog returns null, null is returned and the next call tries to build the
        // dialog again.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        return mDialog;
    }

    /**
     * Calling this may build the dialog. The button is only found after the dialog has been shown,
     * and null is returned before that.
     */
    public Button getPositiveButton() {
        AppCompatDialog dialog = getDialog();
        if (dialog != null) {
            return (Button) dialog.findViewById(android.R.id.button1);
        } else {
            return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming by button or by the keyboard stores the subclass result first, so the
        // hasError check below sees the new value.
        if (which == DialogInterface.BUTTON_POSITIVE || which == KEYBOARD_IME_NEXT) {
            setValue(getDialogResult());
        }

        // Worked case: positive with a result that fails validation leaves hasError true, so the
        // dialog stays open. Keyboard-next, negative and neutral always dismiss, even on error.
        if (!hasError() || which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_NEGATIVE || which == KEYBOARD_IME_NEXT) {
            dialog.dismiss();

            if (which == KEYBOARD_IME_NEXT) {
                focusNextView();
            }
        }
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        showDialog();
    }

    /**
     * Does not dismiss a dialog that is showing. Clearing the flag lets the next dialog's buttons
     * be rerouted as well.
     */
    public void resetDialog() {
        mDialog = null;
        hasReplacedButtonListeners = false;
    }

    public void showDialog() {
        AlertDialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();

            // Any error left from an earlier showing is hidden each time the dialog opens.
            TextView errorText = (TextView) dialog.findViewById(R.id.dialog_error);
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }

            // Done after show(), because AlertDialog creates its buttons only when it is shown, so
            // findViewById would return null before that.
            replaceButtonListeners(dialog);
        } else {
            LogCat.e(TAG, "showDialog: dialog == null");
        }
    }

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, final BaseLayoutField model) {
        // The row is a plain label item showing the model's label.
        EosUiViewHolderListItem eosUiViewHolderListItem = new EosUiViewHolderListItem(new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle));
        eosUiViewHolderListItem.setValueText(model.getLabel());
        return eosUiViewHolderListItem;
    }

    /**
     * Adapts a button's View.OnClickListener to a DialogInterface.OnClickListener with a fixed
     * dialog and `which`. Set directly on the button, it takes the place of the handler that would
     * dismiss the dialog.
     */
    public static class DialogOnClickDelegate implements View.OnClickListener {

        private final AlertDialog mDialog;
        private final DialogInterface.OnClickListener mClickListener;
        private final int mWhich;

        public DialogOnClickDelegate(final AlertDialog dialog, final DialogInterface.OnClickListener clickListener, final int which) {
            super();
            mDialog = dialog;
            mClickListener = clickListener;
            mWhich = which;
        }

        @Override
        public void onClick(View v) {
            mClickListener.onClick(mDialog, mWhich);
        }
    }
}
