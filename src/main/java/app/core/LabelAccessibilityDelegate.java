/*
 * Accessibility delegate that marks a view as labeled by the EditText inside the helper's text
 * input layout, so accessibility services can relate the two.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TextInputErrorHelper helper;

    public LabelAccessibilityDelegate(TextInputErrorHelper textInputErrorHelper) {
        this.helper = textInputErrorHelper;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // Calls super first so the default node data is filled in before the label link is added.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.helper.textInputLayout.getEditText();
        // getEditText can return null; the node is then left without a label.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
