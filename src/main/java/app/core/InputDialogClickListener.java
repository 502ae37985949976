/*
 * Dialog button listener that passes the edit field's current text to the callback on any click;
 * which is ignored, so every button reports the text.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {

    public final InputCallback callback;

    public final EditText metName;

    public InputDialogClickListener(InputCallback inputCallback, EditText name) {
        this.callback = inputCallback;
        this.metName = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.callback.onTextEntered(this.metName.getText().toString());
    }
}
