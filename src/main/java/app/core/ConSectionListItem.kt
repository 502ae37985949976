/*
 * Wraps a connection section as a list item with fixed view type 0.
 */
package app.core

import de.talnolor.data.ConSection

internal class ConSectionListItem(section: ConSection, showTimes: Boolean, formatter: KidsStopTextFactory) :
    ConnectionDetailsItem.Section(section, true, showTimes, formatter) {
    override val type: Int get() = 0
}
