package app.core

import java.time.format.DateTimeFormatter

/**
 * Date formats of the sales platform's ISO 8601 times ("2024-05-02T10:15:30+02:00").
 */
object IsoDateFormats {
    val zonedFormatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
}
