/*
 * Card model for one ride section of a connection: it reads the journey's product and destination
 * at construction and builds the stops-and-duration line, counting either the remaining stops or
 * all of them depending on navigation progress.
 */
package app.core

import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.JourneyConSection
import de.talnolor.data.MyCalendar
import de.talnolor.data.Product
import de.talnolor.utils.CalendarUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

class RideNavigationCard(
    connection: Connection,
    index: Int,
    navigationProgress: LiveData<NavigationProgress>,
) : ConnectionCardBase(
  connection,
  index,
  navigationProgress,
) {
    /**
     * The product of this section's journey.
     */
    val product: Product?

    /**
     * The destination of this section's journey.
     */
    val destination: String?

    init {
        // journeySection throws IllegalArgumentException unless the section is a
        // JourneyConSection, so creating this card for a non-journey section fails here.
        val js = journeySection
        product = js.journey.product
        destination = js.journey.destination
    }

    override fun buildStopsText(
        progress: NavigationProgress?,
      ): Text {
        // Only the section currently being navigated, in progress that has started, counts what is
        // left; a null or unstarted progress, or another section, uses the overall figures.
        val onlyRemaining = progress != null && progress.started &&
          progress.currentSection == index
        // For example, six stops with currentStop 2 give 4 remaining, while the overall count is
        // 5, the size minus one.
        val countAll = if (onlyRemaining) {
            section.stops.size - progress!!.currentStop
        } else {
            section.stops.size - 1
        }
        val resStops = if (onlyRemaining) {
            R.plurals
              .haf_navigate_card_ride_x_stops_remaining
        } else {
            R.plurals
              .haf_navigate_card_ride_x_stops_overall
        }
        val durationMinutes: Int
        val calendar = MyCalendar()
        // The remaining duration is the gap from now to the arrival stop's effective time;
        // otherwise the section duration is converted, with -1 treated as 0.
        durationMinutes = if (onlyRemaining) {
            val target = ConnectionUtils.getEffectiveTime(
              section.arrivalStop,
              false,
            )
            CalendarUtils.getTimeDiff(target, calendar.timeInt)
        } else {
            ConnectionUtils.toMinutes(
              if (section
                  .duration !=
                -1
              ) {
                  section.duration
              } else {
                  0
              },
            )
        }
        // Below 60 minutes, such as 45, the NORMAL format applies; from 60 on, such as 90, SHORT
        // applies.
        val durationString = StringUtils.formatDurationMinutes(
          durationMinutes,
          if (durationMinutes < 60) {
              StringUtils.DurationFormatType.NORMAL
          } else {
              StringUtils.DurationFormatType.SHORT
          },
        )
        val durationText = Text
          .FromResource(
            R.string
              .haf_navigate_card_head_duration_format,
            durationString,
          )
        // countAll serves both as the plural quantity and as the first format argument, followed
        // by the duration text.
        return Text.FromPlurals(
          resStops,
          countAll,
          countAll,
          durationText,
        )
    }

    val journeySection: JourneyConSection
        get() {
            return section as? JourneyConSection
              ?: throw IllegalArgumentException(
                "section " +
                  index +
                  " is not a journey",
                )
        }


    /**
     * @param isDeparture Set to `true` to format the section departure's platform or `false` to format the section arrival's platform.
     */
    fun getPlatformText(isDeparture: Boolean): Text {
        return if (isDeparture) {
            StringUtils.formatPlatform(
              departureStop.departurePlatform,
              de.talnolor.common.R.string.haf_descr_platform,
            )
        } else {
            StringUtils.formatPlatform(
              arrivalStop.arrivalPlatform,
              de.talnolor.common.R.string.haf_descr_platform,
            )
        }
    }
}
