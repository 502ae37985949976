/*
 * Keeps the view model's monitorFlags list in step with a checkbox: checking appends the flag's
 * entries, and unchecking removes them. Each change builds a new list and assigns it as the value
 * while holding a lock on monitorFlags.
 */
package app.core

import android.widget.CompoundButton

class FlagCheckListener(val viewModel: PushEditViewModel, val flag: AboDescriptionFormatter.Flag) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val viewModel = viewModel
        val flagEnum = flag

        if (isChecked) {
            val add = flagEnum.flags
            synchronized(viewModel.monitorFlags) {
                viewModel.monitorFlags.apply {
                    val list = value?.toMutableList() ?: mutableListOf()
                    // Entries are appended without checking for ones already present.
                    list += add
                    value = list
                }
            }
        } else {
            val remove = flagEnum.flags
            synchronized(viewModel.monitorFlags) {
                viewModel.monitorFlags.apply {
                    // When no value is set yet, unchecking leaves the value null rather than
                    // creating an empty list.
                    val list = value?.toMutableList()?.apply {
                        removeAll(remove)
                    }
                    value = list
                }
            }
        }
    }
}
