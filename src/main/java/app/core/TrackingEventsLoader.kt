/*
 * Reads every stored tracking event, formats each one as an HTML text segment with its time, key
 * and any parameters, and hands the list to the node on the main thread.
 */
package app.core

import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.utils.TalnolorTextUtils
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTrackingEvents(
    page: Fragment,
    node: TitledItem,
  ) {
    // The query runs in the caller's coroutine context; only the final hand-off switches
    // dispatcher.
    val trackingEvents = TrackingDatabase.holder
      .getDatabase(
        page.requireContext(),
      )
      .trackingDao()
      .getAll()
    // An ISO date is followed by an optional section with a space and a two-digit hour, minute and
    // second, giving a time part such as 09:05:03.
    val timeFormat = DateTimeFormatterBuilder()
      .append(
        DateTimeFormatter.ISO_LOCAL_DATE,
      )
      .optionalStart()
      .appendLiteral(
        ' ',
      )
      .appendValue(
        ChronoField.HOUR_OF_DAY,
        2,
      )
      .appendLiteral(
        ':',
      )
      .appendValue(
        ChronoField.MINUTE_OF_HOUR,
        2,
      )
      .appendLiteral(
        ':',
      )
      .appendValue(
        ChronoField.SECOND_OF_MINUTE,
        2,
      )
      .toFormatter()
    val segments = trackingEvents.map { event ->
        val formattedTime = event.timestamp
          .dateTime
          .format(
            timeFormat,
          )
        // An empty parameter picks the shorter string, which has only the time and key.
        val text = if (event.parameter.isEmpty()) {
            page.getString(
              R.string.haf_debug_tracking_event,
              formattedTime,
              event.trackingKey,
            )
        } else {
            page.getString(
              R.string
                .haf_debug_tracking_event_with_params,
              formattedTime,
              event.trackingKey,
              event.parameter,
            )
        }
        TextSegment(
          TalnolorTextUtils.fromHtmlNotNull(
            text,
          ),
        )
    }
    // setEntries is called on Dispatchers.Main once all segments are built.
    withContext(Dispatchers.Main) { node.setEntries(segments) }
}
