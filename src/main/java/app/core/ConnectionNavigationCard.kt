/*
 * Builds the navigation card for one section of a connection. It searches forward from the next
 * section for the first journey section and takes its product and departure stop. It then checks
 * whether the sections directly before and after are a check-in and a check-out, and keeps their
 * header texts and indices. Where either neighbour is missing, the base class's default indices
 * are used. The header text depends on the section's type and on whether it is the connection's
 * first or last section.
 */
package app.core

import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.JourneyConSection
import de.talnolor.data.Product
import de.talnolor.data.Stop
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

class ConnectionNavigationCard(
    connection: Connection,
    index: Int,
    navigationProgress: LiveData<NavigationProgress>
) : ConnectionCardBase(connection, index, navigationProgress) {

    val journeySection: JourneyConSection?
    val product: Product?
    val departureStop: Stop?
    val previousSection: ConSection?
    val previousHeaderText: Text?
    val nextSection: ConSection?
    val nextHeaderText: Text?
    val hasPrevious: Boolean
    val hasNext: Boolean
    val isJourneyOnly: Boolean
    private val previousIndex: Int
    private val nextIndex: Int

    init {
        // Find the first journey section following this one
        var journeyIndex = index + 1
        val curSectionCount = connection.sections.size
        // Stops at the first JourneyConSection or at the end. With sections of size 6, index 2 and
        // journeys at 4, journeyIndex ends at 4; with no journey after index, it ends at 6 and
        // journeySection is null.
        while (journeyIndex < curSectionCount && connection.sections[journeyIndex] !is JourneyConSection) {
            ++journeyIndex
        }
        journeySection =
            if (journeyIndex < connection.sections.size) connection.sections[journeyIndex] as JourneyConSection else null
        product = journeySection?.journey?.product
        departureStop = if (journeySection != null) journeySection.departureStop else null
        // Only an immediate predecessor of type CHECKIN counts. The first section has no
        // predecessor.
        previousSection = if (index == 0) null else
            (connection.sections[index - 1] as ConSection).takeIf {
                it.type == TalnolorDataTypes.ConSectionType.CHECKIN
            }
        previousHeaderText =
            previousSection?.let { StringUtils.getConSectionHeaderText(previousSection) }
        // Only an immediate successor of type CHECKOUT counts. The last section has no successor.
        nextSection = if (index == connection.sections.size - 1) null
        else (connection.sections[index + 1] as ConSection).takeIf {
            it.type == TalnolorDataTypes.ConSectionType.CHECKOUT
        }
        nextHeaderText = nextSection?.let { StringUtils.getConSectionHeaderText(nextSection) }
        hasPrevious = previousSection != null
        hasNext = nextSection != null
        // True when a later journey section exists but neither neighbour is a check-in or
        // check-out.
        isJourneyOnly = journeySection != null && !hasPrevious && !hasNext
        // Falls back to the inherited defaults when there is no check-in or check-out neighbour.
        previousIndex = if (hasPrevious) index - 1 else defaultPreviousIndex
        nextIndex = if (hasNext) index + 1 else defaultNextIndex
    }


    override fun getPreviousIndex(): Int {
        return previousIndex
    }

    override fun getNextIndex(): Int {
        return nextIndex
    }

    override fun createHeaderText(progress: NavigationProgress): Text {
        val distance = StringUtils.getFormattedDistance(section.distance)

        // Walk and transfer sections show their distance and duration.
        return if (section.type == TalnolorDataTypes.ConSectionType.WALK || section.type == TalnolorDataTypes.ConSectionType.TRANSFER) {
            Text.FromResource(
                R.string.haf_navigate_card_walk_head,
                arrayOf(distance!!, formatDurationText())
            )
        } else {
            // The first and last sections use their own section header. Sections in between show a
            // change header with distance and duration.
            if (index == 0 || index == connection.sectionCount - 1) {
                StringUtils.getConSectionHeaderText(section)!!
            } else {
                Text.FromResource(
                    R.string.haf_navigate_card_change_head,
                    arrayOf(distance!!, formatDurationText())
                )
            }
        }
    }

    fun formatDurationText(): Text.FromResource {
        // A duration of -1 is shown as 0. From 60 upward the SHORT format is used, and below that
        // NORMAL.
        val duration = if (section.duration == -1) 0 else section.duration
        return Text.FromResource(
            R.string.haf_navigate_card_head_duration_format, arrayOf(
                StringUtils.formatDurationPdb(
                    duration,
                    if (duration >= 60) StringUtils.DurationFormatType.SHORT else StringUtils.DurationFormatType.NORMAL
                )!!
            )
        )
    }

}
