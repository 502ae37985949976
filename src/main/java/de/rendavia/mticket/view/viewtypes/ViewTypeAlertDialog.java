package de.rendavia.mticket.view.viewtypes;

import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.view.LayoutFieldManager;

/**
 * A dialog field whose dialog is a Material alert dialog titled with the field's label; subclasses
 * fill its builder with their items and buttons.
 */
public abstract class ViewTypeAlertDialog extends ViewTypeDialog {

    public ViewTypeAlertDialog(LayoutFieldManager layoutFieldManager, String value) {
        super(layoutFieldManager, value);
    }

    public abstract AlertDialog.Builder buildDialog(AlertDialog.Builder builder);

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getContext());
        if (StringUtils.isGraphic(getModel().getLabel())) {
            builder.setTitle(getModel().getLabel());
        }
        return buildDialog(builder).create();
    }

    public Resources getResources() {
        return getContext().getResources();
    }
}
