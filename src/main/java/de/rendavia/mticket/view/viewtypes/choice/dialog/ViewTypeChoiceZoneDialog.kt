/*
 * Asks for zone codes in a dialog of text inputs, the first ones required and the rest optional.
 * The inputs are built in init, and show rewires the positive button so it closes the dialog only
 * when every required input is valid, then reports the non-null texts, passed through
 * ZoneSortUtils.sortZones, as a positive result. The neutral button reports a neutral result
 * instead.
 */
package de.rendavia.mticket.view.viewtypes.choice.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import de.rendavia.mticket.utils.ZoneSortUtils
import de.rendavia.mticket.view.edittext.zone.EosUiZoneTextInput
import de.tickeos.mobile.android.R

class ViewTypeChoiceZoneDialog(
    context: Context,
    callback: DialogCallback<List<String>>,
    title: String,
    type: String,
    private val numberOfRequiredZones: Int,
    numberOfZones: Int,
    minimumCharactersPerField: Int,
    maximumCharactersPerField: Int,
    prefillValues: List<String> = emptyList()
) : ViewTypeDialog<List<String>>(context, callback, title),
    DialogInterface.OnClickListener {
    private val zoneList: LinearLayout

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (i == DialogInterface.BUTTON_NEUTRAL) {
            callback?.onDialogFinished(DialogResult.Neutral())
        }
    }

    override fun show() {
        super.show()

        // Replacing the listener on the shown dialog's button keeps AlertDialog from closing on
        // its own, so a failed check leaves the dialog open with the errors visible; onClick then
        // never receives BUTTON_POSITIVE.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            if (validateFields()) {
                dismiss()
                callback?.onDialogFinished(DialogResult.Positive(getFieldValues()))
            }
        }
    }

    private fun getFieldValues(): List<String> {
        val stringList = zoneList.children
            .filterIsInstance<EosUiZoneTextInput>()
            .mapNotNull { it.text?.toString() }
            .toList()
        val mutableStringList = stringList.toMutableList()
        return ZoneSortUtils.sortZones(mutableStringList)
    }

    private fun validateFields(): Boolean {
        var error = false

        // the index counts every child of the zone list, not only the zone inputs
        zoneList.children
            .forEachIndexed { index, view ->
                if (view is EosUiZoneTextInput && !view.isContentValid && index < numberOfRequiredZones) {
                    // Every invalid required input gets its own error instead of stopping at the
                    // first one.
                    error = true
                    view.error = context.getString(R.string.eos_ms_field_required)
                }
            }

        return error.not()
    }

    init {
        val view = View.inflate(context, R.layout.eos_ms_dialog_zones, null)
        zoneList = view.findViewById(R.id.zoneListContainer)

        for (i in 0 until numberOfZones) {
            // Positions past the end of prefillValues start empty; the others are trimmed.
            val prefillValue = prefillValues.getOrNull(i)?.trim().orEmpty()
            val zone = EosUiZoneTextInput(
                context,
                R.string.eos_ms_text_default_value,
                prefillValue,
                type,
                minimumCharactersPerField,
                maximumCharactersPerField
            )
            // Same as i >= numberOfRequiredZones: with 2 required of 4 zones, inputs 2 and 3 get
            // the optional hint.
            if (i > numberOfRequiredZones - 1) {
                zone.setHint(R.string.eos_ms_optional_value)
            }
            zoneList.addView(zone)
        }

        setContentView(view)

        setPositiveButton(R.string.eos_ms_dialog_set, this)
        setNeutralButton(R.string.eos_ms_dialog_cancel, this)
    }
}
