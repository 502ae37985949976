/*
 * Holds the title of a list entry that is tagged with entry type 1.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TitledItem(
    val title: String,
) : ListEntry.Typed(1)
