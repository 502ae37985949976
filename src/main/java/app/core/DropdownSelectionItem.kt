/*
 * Holds a title, a map of string choices and a callback for the chosen value, as a TypedEntry
 * built with 6.
 */
package app.core

class DropdownSelectionItem(
        val title: String,
        val items: Map<String, String>,
        val onValueSelected: (String) -> Unit
) : InputItem.TypedEntry(6)
