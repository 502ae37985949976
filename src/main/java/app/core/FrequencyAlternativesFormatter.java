/*
 * Builds rich text listing a journey section's departure together with the departures of its
 * frequency alternatives. buildDepartureList pairs each journey with the stop it leaves from, and
 * findNextIndex picks the first pair not yet in the past. formatDepartures joins the formatted
 * times with a divider, bolds the chosen one, and puts a line naming that journey's product in
 * front. It can add that journey's platform from formatPlatform. Times, delays and cancellations
 * all go through the one RealtimeFormatter this instance owns.
 */
package app.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.common.R;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.JourneyFrequency;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.Text;

import java.util.ArrayList;
import java.util.List;

public final class FrequencyAlternativesFormatter implements MarkerInterface2 {
    @NonNull
    public final Context context;
    @NonNull
    public final RealtimeFormatter realtimeFormatter;

    public FrequencyAlternativesFormatter(@NonNull Context context) {
        this.context = context;
        // formatDepartures sets this formatter's countdown reference days before formatting each
        // time.
        this.realtimeFormatter = new RealtimeFormatter(context);
    }

    /**
     * The first pair is the section's own journey with its departure stop. Then comes each
     * frequency journey with its first stop, skipping journeys whose stop list is null or empty. A
     * null section gives an empty list. Example: a section with frequency journeys A (3 stops) and
     * B (no stops) gives two pairs, the section's pair and A's.
     */
    @NonNull
    public static ArrayList buildDepartureList(@Nullable JourneyConSection section) {
        ArrayList arrayList = new ArrayList();
        if (section != null) {
            arrayList.add(new Pair(section.getJourney(), section.getDepartureStop()));
            JourneyFrequency frequency = section.getJourney().getFrequency();
            if (frequency != null) {
                List<Journey> journeys = frequency.getJourneys();
                for (int i = 0; i < journeys.size(); i++) {
                    Journey journey = journeys.get(i);
                    StopSequence stops = journey.getStops();
                    if (stops != null && stops.size() != 0) {
                        arrayList.add(new Pair(journey, stops.get(0)));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the first entry departing now or later on the given day. Returns 0 when none does or
     * the list is empty, so the first entry is then treated as next.
     */
    public static int findNextIndex(int days, @NonNull ArrayList arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            Stop stop = (Stop) ((Pair) arrayList.get(i)).second;
            if (new MyCalendar(days, ConnectionUtils.getEffectiveTime(stop, true)).isAfterOrEqualNow()) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    public final SpannableStringBuilder formatDepartures(@Nullable JourneyConSection section, boolean showNextStopPlatform) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (section != null) {
            ArrayList buildDepartureList = buildDepartureList(section);
            // Every candidate, the frequency journeys' stops included, is checked against the
            // section's own departure date.
            int findNextIndex = findNextIndex(section.getStops().getDepartureDate().getDaysInt(), buildDepartureList);
            StopSequence stops = section.getStops();
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            for (int i = 0; i < buildDepartureList.size(); i++) {
                // The divider goes before every entry except the first, so n entries get n-1
                // dividers.
                if (spannableStringBuilder2.length() > 0) {
                    spannableStringBuilder2.append((CharSequence) this.context.getString(R.string.haf_frequency_alternative_divider));
                }
                Stop stop = (Stop) ((Pair) buildDepartureList.get(i)).second;
                int departureTime = stop.getDepartureTime();
                int rtDepartureTime = stop.getRtDepartureTime();
                boolean hasDepartureApproxDelay = stop.getHasDepartureApproxDelay();
                boolean isDepartureCanceled = stop.isDepartureCanceled();
                // The countdown reference always comes from the section's stops, not from the
                // journey of the current entry.
                int daysInt = stops.getDepartureDate().getDaysInt();
                this.realtimeFormatter.setCountdownReferenceDays(daysInt);
                Spannable formattedTime = this.realtimeFormatter.getFormattedTime(departureTime, rtDepartureTime, hasDepartureApproxDelay, isDepartureCanceled, stop.getDepartureDelayColor());
                // The next departure is shown in bold
                if (i == findNextIndex) {
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, which spans the whole time
                    // text.
                    formattedTime.setSpan(new StyleSpan(1), 0, formattedTime.length(), 17);
                }
                spannableStringBuilder2.append((CharSequence) formattedTime);
            }
            // The list is non-empty whenever the section is non-null, because the section's own
            // pair is always added. So findNextIndex is a valid index for the get calls below, and
            // its fallback of 0 still points at a real entry.
            if (spannableStringBuilder2.length() > 0) {
                // The heading line fills the product name of the bolded entry's journey into a
                // one-placeholder string resource.
                spannableStringBuilder.append((CharSequence) this.context.getString(de.talnolor.android.R.string.haf_kids_navigate_enter_station_additional_text_line_1, new Object[]{((Journey) ((Pair) buildDepartureList.get(findNextIndex)).first).getProduct().getName()}));
                spannableStringBuilder.append((CharSequence) spannableStringBuilder2);
                // The platform line is added only when asked for and only when the next
                // departure's stop has a platform, so formatPlatform's null result is simply
                // skipped.
                if (showNextStopPlatform) {
                    Spanned formatPlatform = formatPlatform(((Stop) ((Pair) buildDepartureList.get(findNextIndex)).second).getDeparturePlatform());
                    if (formatPlatform != null) {
                        spannableStringBuilder.append('\n');
                        spannableStringBuilder.append((CharSequence) formatPlatform);
                    }
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Returns null for a null platform. Otherwise it fills the resource with the platform's long
     * id text and its name, then parses the result as HTML.
     */
    @Nullable
    public final Spanned formatPlatform(Platform platform) {
        if (platform == null) {
            return null;
        }
        Text longIdForPlatform = StringUtils.getLongIdForPlatform(platform);
        Context context = this.context;
        return TalnolorTextUtils.fromHtml(context.getString(de.talnolor.android.R.string.haf_kids_navigate_enter_station_additional_text_line_3, longIdForPlatform.get(context).toString(), platform.getName()));
    }
}
