/*
 * Builds the title and text used to share a connection. fillShareContent picks a format from the
 * ordinal of the action's share type. Ordinals 1 and 2 set a long or calendar title and take the
 * full multi-line text from buildShareText. Ordinal 0 builds a one-line summary from the journey
 * sections only. Results are written into the action's shareTitle and shareText fields, not
 * returned.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Platform;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.extension.DateFormatType;

public final class ConnectionShareText {

    /**
     * The result is a header with date, transfer count and duration, followed by one block per
     * section. Blocks are separated by a blank line, and a final trailing newline is stripped so
     * the text ends on the last stop line.
     */
    public static String buildShareText(Context context, Connection connection) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.haf_share_message_header,
                StringUtils.getNiceDate(context, connection.getDepartureDate(), true, DateFormatType.SHORT_NODAY),
                connection.getTransferCount(),
                StringUtils.formatDurationPdb(context, connection.getDuration(), StringUtils.DurationFormatType.NORMAL)
        ));

        for (int p = 0; p < connection.getSectionCount(); p++) {
            ConSection currentSection = connection.getSection(p);
            // A prefix such as "1)" plus two tabs is written only when there are at least two
            // sections, so a single-section connection has no numbering.
            if (connection.getSectionCount() > 1) {
                sb.append(p + 1);
                sb.append(")\t\t");
            }
            sb.append(StringUtils.getConSectionHeaderText(context, currentSection));
            sb.append("\n");

            // Only journey sections carry a destination line. A null destination or the literal
            // "---" writes no arrow line.
            boolean isJourneySection = currentSection instanceof JourneyConSection;
            if (isJourneySection) {
                String dest = ((JourneyConSection) currentSection).getJourney().getDestination();
                if (dest != null && !dest.equals("---")) {
                    sb.append("-> ");
                    sb.append(dest);
                    sb.append("\n");
                }
            }

            // show departure and arrival for journey sections and for the first and last section
            boolean isFirstOrLast = p == 0 || p == connection.getSectionCount() - 1;
            // Sections that are neither journeys nor first or last get only their header line. For
            // example, with three sections where only the middle one is not a journey, sections 1
            // and 3 get departure and arrival lines and the middle one shows just its header.
            if (isJourneySection || isFirstOrLast) {
                sb.append(context.getString(R.string.haf_share_departure_long, StringUtils
                        .getStopTime(context, currentSection.getDepartureStop()
                                .getDepartureTime(), false), currentSection
                        .getDepartureStop().getLocation().getName()));
                Platform departurePlatform = currentSection.getDepartureStop()
                        .getDeparturePlatform();
                // The platform is appended only when it exists and has a non-empty name; the same
                // rule applies to the arrival platform below.
                if (departurePlatform != null && !TextUtils.isEmpty(departurePlatform.getName())) {
                    sb.append(", ");
                    sb.append(StringUtils.formatPlatformLong(context, departurePlatform,
                            R.string.haf_share_platform_long));
                }
                sb.append("\n");

                sb.append(context.getString(R.string.haf_share_arrival_long, StringUtils
                        .getStopTime(context, currentSection.getArrivalStop()
                                .getArrivalTime(), false), currentSection.getArrivalStop()
                        .getLocation().getName()));
                Platform arrivalPlatform = currentSection.getArrivalStop().getArrivalPlatform();
                if (arrivalPlatform != null && !TextUtils.isEmpty(arrivalPlatform.getName())) {
                    sb.append(", ");
                    sb.append(StringUtils.formatPlatformLong(context, arrivalPlatform,
                            R.string.haf_share_platform_long));
                }
                sb.append("\n");
            }
            // The blank line goes between sections but not after the last one.
            if (p != connection.getSectionCount() - 1) {
                sb.append("\n");
            }
        }

        // remove unneccessary newline at the end.
        if (sb.lastIndexOf("\n") == sb.length() - 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Does nothing when the action has no connection. An ordinal that matches no case leaves the
     * action unchanged.
     */
    public static void fillShareContent(Context context, ActionBase action) {
        Connection connection = action.connection;
        if (connection == null) {
            return;
        }

        // The switch uses the ordinal rather than the enum constant, so reordering the share
        // type's constants changes which format is produced.
        switch (action.getShareType().ordinal()) {
            case 1:
                // long title and full text
                action.shareTitle = context.getString(
                        R.string.haf_share_title_long,
                        connection.getDepartureStop().getLocation().getName(),
                        connection.getArrivalStop().getLocation().getName(),
                        StringUtils
                                .getNiceDate(context, connection.getDepartureDate(), true, DateFormatType.SHORT_NODAY),
                        de.talnolor.utils.StringUtils.getNiceTime(context, new MyCalendar(0, connection
                                .getDepartureStop().getDepartureTime())),
                        StringUtils
                                .getStopTime(context, connection.getDepartureStop().getDepartureTime(), false),
                        StringUtils
                                .getStopTime(context, connection.getArrivalStop().getArrivalTime(), false));
                // Cases 1 and 2 produce the same full text and differ only in the title.
                action.shareText = buildShareText(context, connection);
                break;
            case 2:
                // calendar title and full text
                action.shareTitle = context.getString(
                        R.string.haf_share_title_long_calendar,
                        connection.getDepartureStop().getLocation().getName(),
                        connection.getArrivalStop().getLocation().getName(),
                        de.talnolor.utils.StringUtils.getNiceTime(context, new MyCalendar(0, connection
                                .getDepartureStop().getDepartureTime()))
                );
                action.shareText = buildShareText(context, connection);
                break;
            case 0:
                // short text only
                StringBuilder text = new StringBuilder();
                // The bounds give the first and last section index to include. When they are null,
                // both default to section 0, so the summary describes only the first section.
                int[] journeySections = ConnectionUtils.journeySectionBounds(connection);
                if (journeySections == null) {
                    journeySections = new int[]{0, 0};
                }

                // first section
                ConSection firstJourneySection = connection.getSection(journeySections[0]);
                // First part: the date and departure location of the first journey section,
                // followed in parentheses by its name if present, its departure time and its
                // platform.
                text.append(context.getString(R.string.haf_share_departure_prefix_short,
                        de.talnolor.utils.StringUtils.getNiceDate(context, connection.getDepartureDate(),
                                true, DateFormatType.SHORT_NODAY),
                        firstJourneySection.getDepartureStop()
                                .getLocation().getName()));
                text.append(" (");

                if (!TextUtils.isEmpty(firstJourneySection.getName())) {
                    text.append(firstJourneySection.getName());
                    text.append(", ");
                }
                text.append(context.getString(R.string.haf_share_departure_short,
                        de.talnolor.utils.StringUtils.getStopTime(context, firstJourneySection
                                .getDepartureStop().getDepartureTime(), false)

                ));
                Platform firstDeparturePlatform = firstJourneySection.getDepartureStop()
                        .getDeparturePlatform();
                if (firstDeparturePlatform != null && !TextUtils.isEmpty(firstDeparturePlatform.getName())) {
                    text.append(", ");
                    text.append(StringUtils.formatPlatform(context, firstDeparturePlatform,
                            R.string.haf_share_platform_short));
                }
                text.append(") ");

                // Second part: the arrival location of the last journey section, followed in
                // parentheses by its arrival time and platform.
                ConSection lastJourneySection = connection.getSection(journeySections[1]);
                text.append(context.getString(R.string.haf_share_arrival_prefix_short,
                        lastJourneySection.getArrivalStop().getLocation().getName()));
                text.append(" (");
                text.append(context.getString(R.string.haf_share_arrival_short,
                        de.talnolor.utils.StringUtils.getStopTime(context, lastJourneySection
                                .getArrivalStop().getArrivalTime(), false)));
                Platform lastArrivalPlatform = lastJourneySection.getArrivalStop().getArrivalPlatform();
                if (lastArrivalPlatform != null && !TextUtils.isEmpty(lastArrivalPlatform.getName())) {
                    text.append(", ");
                    text.append(StringUtils.formatPlatform(context, lastArrivalPlatform,
                            R.string.haf_share_platform_short));
                }
                text.append(")");

                // The first change found uses the haf_share_via_1 wording after a comma; each
                // later change uses haf_share_via_n.
                boolean first = true;
                // Scans sections from just after the first journey section up to and including the
                // last one, listing only sections that have a journey. For example, bounds {0, 4}
                // with journeys at sections 2 and 4 give two entries: section 2 with via_1 and
                // section 4 with via_n.
                for (int p = journeySections[0] + 1; p <= journeySections[1]; p++) {
                    if (connection.getSection(p).hasJourney()) {
                        ConSection section = connection.getSection(p);
                        if (first) {
                            text.append(", ");
                            text.append(context.getString(R.string.haf_share_via_1, section
                                    .getDepartureStop().getLocation().getName()));
                            text.append(" ");
                            first = false;
                        } else {
                            text.append(context.getString(R.string.haf_share_via_n, section
                                    .getDepartureStop().getLocation().getName()));
                            text.append(" ");
                        }
                        text.append("(");
                        text.append(section.getName());
                        text.append(", ");
                        text.append(context.getString(R.string.haf_share_departure_short,
                                de.talnolor.utils.StringUtils.getStopTime(context, section
                                        .getDepartureStop().getDepartureTime(), false)));
                        Platform departurePlatform = section.getDepartureStop().getDeparturePlatform();
                        if (departurePlatform != null && !TextUtils.isEmpty(departurePlatform.getName())) {
                            text.append(", ");
                            text.append(StringUtils.formatPlatform(context, departurePlatform,
                                    R.string.haf_share_platform_short));
                        }
                        // Each change entry ends with a space, so the short text can end with a
                        // trailing space.
                        text.append(") ");
                    }
                }
                action.shareText = text.toString();
                break;
            default:
                // not an expected type, do nothing.
                break;
        }
    }
}
