package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.JourneyFrequency;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.utils.extension.DateFormatType;
import de.talnolor.utils.extension.DateTimeExt;

import app.core.StringBuilders;
import app.core.ConnectionUtils;
import app.core.RequestParams;
import app.core.ResImageSpan;
import app.core.StationBoardRequest;
import app.core.RequestParams3;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

import unnamed.TextJoiner;
import unnamed.IdFormatter;

/**
 * Util class for Strings.
 */
public class StringUtils {
	/**
	 * U+00A0 keeps adjacent text from wrapping apart.
	 */
	public static final String NONBREAKING_SPACE = "\u00A0";

	/**
	 * SHORT and CON_OVERVIEW use their own resources. NORMAL and LONG omit zero parts, and LONG
	 * uses plurals.
	 */
	public enum DurationFormatType {
		SHORT, NORMAL, LONG, CON_OVERVIEW
	}

	/**
	 * Generate a String displaying a direction to/from a destination/origin, including an arrow.
	 *
	 * @param context The context
	 * @param destinationOrOrigin The destination or origin
	 * @return The resulting String, or null if the destination or origin is empty
	 */
	@Nullable
	public static SpannableStringBuilder getDirectionArrowText(@NonNull Context context, String destinationOrOrigin, boolean isDestination) {
		// Null or empty input yields null, so no bare arrow is shown.
		if (TextUtils.isEmpty(destinationOrOrigin)) {
			return null;
		}
		
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// The arrow string is the text that the image span is attached to.
		sb.append(context.getString(isDestination ? R.string.haf_arrow_right : R.string.haf_arrow_left),
			new ResImageSpan(context,
				isDestination ? R.drawable.haf_ic_direction_to : R.drawable.haf_ic_direction_from),
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The non-breaking space keeps the arrow on the same line as the name.
		sb.append(NONBREAKING_SPACE);
		sb.append(destinationOrOrigin);
		return sb;
	}

	/**
	 * @param journey a Journey
	 * @return The destination (or origin) of the given journey, with an arrow
	 */
	@Nullable
	public static CharSequence getJourneyDirection(@NonNull Context context, @NonNull Journey journey, boolean isDestination) {
		String directionOrigin = isDestination ? journey.getDestination() : journey.getOrigin();
		return getDirectionArrowText(context, directionOrigin, isDestination);
	}

	/**
	 * @param journeyConSection a Journey ConSection
	 * @return The direction of the given journey conSection, with an arrow
	 */
	@Nullable
	public static CharSequence getJourneyDirection(@NonNull Context context, @NonNull JourneyConSection journeyConSection, boolean isDestination) {
		String direction = getJourneyDirection(journeyConSection);
		return getDirectionArrowText(context, direction, isDestination);
	}

	/**
	 * Creates a pretty String describing the time of a stop.
	 *
	 * @param context The context.
	 * @param time    The time for the pretty format
	 * @return The formatted time, or ""/placeholder if the time is negative
	 */
	public static String getStopTime(Context context, int time, boolean placeholder) {
		// A negative time means no time is known.
		if (time < 0) {
			return placeholder ? context.getString(R.string.haf_stop_time_placeholder) : "";
		}
		MyCalendar calendar = new MyCalendar(0, time);
		return StringUtils.getNiceTime(context, calendar);
	}

	/**
	 * Formats a geo point to a string
	 *
	 * @param geoPoint the geoPoint to format
	 * @return the geo point description
	 */
	public static String formatCoordinates(Context context, GeoPoint geoPoint) {
		final NumberFormat format = NumberFormat.getInstance();
		// The output is capped at five decimals and follows the default locale's separators.
		format.setMaximumFractionDigits(5);

		// The hemisphere suffix comes from the sign of the E6 value, while the number itself is
		// shown unsigned. For example, -33.868 is shown as "33.868" with the south suffix.
		String degreePostfixLat = context.getResources().getString(geoPoint.getLatitudeE6() < 0 ? R.string.haf_geo_degree_south : R.string.haf_geo_degree_north);
		String degreePostfixLon = context.getResources().getString(geoPoint.getLongitudeE6() < 0 ? R.string.haf_geo_degree_west : R.string.haf_geo_degree_east);

		return format.format(Math.abs(geoPoint.getLatitude())) + degreePostfixLat + " " + format.format(Math.abs(geoPoint.getLongitude())) + degreePostfixLon;
	}

	public static Spanned getOfflineHintText(Context context, MyCalendar earlierDate) {
		if (earlierDate == null) {
			return TalnolorTextUtils.fromHtml(context.getString(R.string.haf_offline_hint));
		}
		else {
			String dateText = getNiceDate(context, earlierDate);
			// Time is appended unless the time value is 0 and the millis fall on a whole minute.
			// That case shows the date only.
			if (earlierDate.getTimeInt() != 0 || earlierDate.getTimeInMillis() % 60000L != 0) {
				dateText = TextJoiner.builderOf(dateText, ", ").append(getNiceTime(context, earlierDate)).toString();
			}

			return TalnolorTextUtils.fromHtml(context.getString(R.string.haf_offline_hint_with_time, dateText));
		}
	}

	@SuppressLint("StringFormatInvalid")
	public static Spanned getNoteText(Context context) {
		Resources res = context.getResources();
		String noteText = "";
		if (res.getString(R.string.haf_note_without_liability).length() > 0) {
			noteText += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_without_liability));
		}
		if (res.getString(R.string.haf_note_no_guarantee).length() > 0) {
			noteText = StringBuilders.newBuilder(noteText)
				.append(res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_guarantee))).toString();
		}
		if (res.getString(R.string.haf_note_copyright).length() > 0) {
			noteText = StringBuilders.newBuilder(noteText)
				.append(res.getString(R.string.haf_note_content_format,
				res.getString(R.string.haf_note_copyright, AppUtils.getVersionBuildYear()))).toString();
		}
		// The header is prepended last so that it appears only when at least one part exists. With
		// no parts the result is empty.
		if (noteText.length() > 0) {
			noteText = res.getString(R.string.haf_note_head_format, res.getString(R.string.haf_note_head)) + noteText;
		}

		return TalnolorTextUtils.fromHtml(noteText);
	}

	public static Spanned getRealTimeNoteText(Context context) {
		String html = context.getString(R.string.haf_has_realtime_html);

		// Image tags in the HTML are resolved through ResImageGetter.
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new ResImageGetter(context), null);
	}

	/**
	 * Formats a duration given in PDB format, after converting it to minutes.
	 * @param milliseconds Duration to format
	 * @return Formatted duration
	 */
	public static String formatDurationPdb(Context context, int milliseconds, @NonNull DurationFormatType type) {
		return formatDurationPdb(milliseconds, type).get(context).toString();
	}

	public static Text formatDurationPdb(int milliseconds, @NonNull DurationFormatType type) {
		return formatDurationMinutes(ConnectionUtils.toMinutes(milliseconds), type);
	}

	public static Text formatDurationMinutes(int minutes, @NonNull DurationFormatType type) {
		// Java division truncates toward zero, so 135 gives 2 h 15 min. A negative value like -5
		// gives 0 h and -5 min and goes down the minutes path.
		int hours = minutes / 60;
		int restMinutes = minutes % 60;

		// With no full hours, the overview drops the hours field and uses the minutes-only
		// resource.
		if (type == DurationFormatType.CON_OVERVIEW) {
			if (hours == 0) {
				return new Text.FromResource(R.string.haf_duration_overview_minutes, restMinutes);
			}

			return new Text.FromResource(R.string.haf_duration_overview, hours, restMinutes);
		}

		// SHORT always passes both hours and minutes, even when either is zero.
		if (type == DurationFormatType.SHORT) {
			return new Text.FromResource(R.string.haf_duration_short,
					new Text.FromResource(R.string.haf_duration_short_format, hours, restMinutes));
		}

		Text result = new Text.FromString("");

		if (hours > 0) {
			if (type != DurationFormatType.LONG) {
				result = TextKt.plus(result, new Text.FromResource(R.string.haf_duration_hours, hours));
			}
			else {
				result = TextKt.plus(result, new Text.FromPlurals(R.plurals.haf_plural_hours, hours, hours));
			}
		}
		// Minutes are shown when non-zero or when there are no hours. So 0 still gives a minutes
		// text and 120 gives hours only.
		if (restMinutes > 0 || hours == 0) {
			// The space is only needed between an hours part and a minutes part.
			if (hours > 0) {
				result = TextKt.plus(result, " ");
			}

			if (type != DurationFormatType.LONG) {
				result = TextKt.plus(result, new Text.FromResource(R.string.haf_duration_minutes, restMinutes));
			}
			else {
				result = TextKt.plus(result, new Text.FromPlurals(R.plurals.haf_plural_minutes, restMinutes, restMinutes));
			}
		}

		return result;
	}

	public static String formatDurationMinutes(Context context, int minutes, @NonNull DurationFormatType type) {
		return formatDurationMinutes(minutes, type).get(context).toString();
	}

	public static String formatDurationMinutes(Context context, int minutes) {
		return formatDurationMinutes(context, minutes, DurationFormatType.SHORT);
	}

	public static String formatDurationPdb(Context context, int milliseconds) {
		return formatDurationPdb(context, milliseconds, DurationFormatType.SHORT);
	}

	/**
	 * Returns a String describing the platform and track information.
	 *
	 * @param context       The context
	 * @param stop          The stop we want to retrieve departure/arrival information for
	 * @param departurePlatform True for departure platform, false for arrival platform
	 * @return A String describing the platform and track
	 */
	@NonNull
	public static String getPlatformDescription(@NonNull Context context, @NonNull Stop stop, boolean departurePlatform) {
		Platform platform = departurePlatform ? stop.getDeparturePlatform() : stop.getArrivalPlatform();
		if (platform == null) {
			return "";
		}

		String platformName = platform.getName();
		return context.getString(departurePlatform ?
			R.string.haf_descr_stop_departure_platform_block
			: R.string.haf_descr_stop_arrival_platform_block,
			getLongIdForPlatform(platform).get(context),
			platformName);
	}

	/**
	 * Returns a text describing the platform type and name.
	 *
	 * @param platform The platform we want the String for
	 * @param formatRes    The resource to use for the description format (takes two arguments:
	 *                 long platform type name and platform name.)
	 * @return A text describing the platform and track, or null if there is none
	 */
	@Nullable
	public static Text formatPlatformLong(Platform platform, int formatRes) {
		if (platform == null) {
			return null;
		}

		String platformName = platform.getName();
		// A name of "---" is treated the same as no name, so no platform text is produced.
		if (TextUtils.isEmpty(platformName) || "---".equals(platformName)) {
			return null;
		}

		Text typeName = getLongIdForPlatform(platform);

		return new Text.FromResource(formatRes, typeName, platformName);
	}

	/**
	 * Returns a String describing the platform type and name.
	 *
	 * @param context       The context
	 * @param platform      The platform we want the String for
	 * @param formatRes    The resource to use for the description format (takes two arguments:
	 *                 long platform type name and platform name.)
	 * @return A String describing the platform and track, or null if there is none
	 */
	@Nullable
	public static String formatPlatformLong(@NonNull Context context, Platform platform, int formatRes) {
		Text result =  formatPlatformLong(platform, formatRes);

		return result != null ? result.get(context).toString() : null;
	}

	/**
	 * Returns a short text describing the platform and track name.
	 *
	 * @param platform The platform we want the String for
	 * @param formatRes    The resource to use for the description format (takes two string arguments:
	 *                 short platform type name and platform name.)
	 * @return A text describing the platform and track
	 */
	@NonNull
	public static Text formatPlatform(Platform platform, int formatRes) {
		if (platform == null) {
			return new Text.FromString("");
		}

		String platformName = platform.getName();
		// A missing or "---" name gives empty text here, whereas formatPlatformLong returns null.
		if (TextUtils.isEmpty(platformName) || "---".equals(platformName)) {
			return new Text.FromString("");
		}

		Text typeName = getShortIdForPlatform(platform);

		return new Text.FromResource(formatRes, typeName, platformName);
	}

	/**
	 * Returns a short String describing the platform and track name.
	 *
	 * @param context       The Context
	 * @param platform      The platform we want the String for
	 * @param formatRes    The resource to use for the description format (takes two string arguments:
	 *                 short platform type name and platform name.)
	 * @return A String describing the platform and track
	 */
	@NonNull
	public static String formatPlatform(@NonNull Context context, Platform platform, int formatRes) {
		return formatPlatform(platform, formatRes).get(context).toString();
	}

	/**
	 * Returns the String matching the given value out of two arrays containing keys and values
	 *
	 * @param value   The value to look for
	 * @param texts   string array of the keys
	 * @param integer integer array of the values
	 * @return The matching text, or null if the value is not found
	 */
	public static String getCorrespondingStringForValue(int value, String[] texts, int[] integer) {
		// Both arrays must pair up index by index. The first matching value wins when values
		// repeat, and null is returned if none match.
		if (texts.length != integer.length) {
			throw new IllegalArgumentException("Texte und Werte müssen gleich lang sein!");
		}
		for (int i = 0; i < integer.length; ++i) {
			if (integer[i] == value) {
				return texts[i];
			}
		}
		return null;
	}

	/**
	 * Returns a short name for the given platform type.
	 *
	 * @param platform The platform whose type we want to convert to a short String
	 * @return A short String version of the platform type's name
	 */
	@NonNull
	public static Text getShortIdForPlatform(Platform platform) {
		int shortIdRes;
		// The platform must be non-null. INFO and IGNORE give empty text, and any other unlisted
		// type uses the generic "u" resource.
		switch (platform.getPlatformType()) {
		case GATE:
			shortIdRes = R.string.haf_platform_short_ga;
			break;
		case PIER:
			shortIdRes = R.string.haf_platform_short_pi;
			break;
		case PLATFORM:
			shortIdRes = R.string.haf_platform_short_pl;
			break;
		case STOP_PLATFORM:
			shortIdRes = R.string.haf_platform_short_st;
			break;
		case FLOOR:
			shortIdRes = R.string.haf_platform_short_fl;
			break;
		case PARKING_LOT:
			shortIdRes = R.string.haf_platform_short_sl;
			break;
		case CHECK_IN:
			shortIdRes = R.string.haf_platform_short_ci;
			break;
		case CHECK_OUT:
			shortIdRes = R.string.haf_platform_short_co;
			break;
		case INFO:
		case IGNORE:
			shortIdRes = 0;
			break;
		default:
			shortIdRes = R.string.haf_platform_short_u;
		}
		return shortIdRes != 0 ? new Text.FromResource(shortIdRes) : new Text.FromString("");
	}

	/**
	 * Returns a String representation of the name of the given platform type.
	 * This is not the platform's name, but the name of its type.
	 *
	 * @param platform The platform whose type we want to convert to a String
	 * @return A String version of the platform type's name
	 */
	@NonNull
	public static Text getLongIdForPlatform(Platform platform) {
		int longIdRes;
		// The type mapping mirrors getShortIdForPlatform and must be kept in step with it.
		switch (platform.getPlatformType()) {
		case GATE:
			longIdRes = R.string.haf_platform_ga;
			break;
		case PIER:
			longIdRes = R.string.haf_platform_pi;
			break;
		case PLATFORM:
			longIdRes = R.string.haf_platform_pl;
			break;
		case STOP_PLATFORM:
			longIdRes = R.string.haf_platform_st;
			break;
		case FLOOR:
			longIdRes = R.string.haf_platform_fl;
			break;
		case PARKING_LOT:
			longIdRes = R.string.haf_platform_sl;
			break;
		case CHECK_IN:
			longIdRes = R.string.haf_platform_ci;
			break;
		case CHECK_OUT:
			longIdRes = R.string.haf_platform_co;
			break;
		case INFO:
		case IGNORE:
			longIdRes = 0;
			break;
		default:
			longIdRes = R.string.haf_platform_u;
		}
		return longIdRes != 0 ? new Text.FromResource(longIdRes) : new Text.FromString("");
	}

	/**
	 * Creates a String describing the date of the given MyCalendar.
	 *
	 * @param context  The context.
	 * @param calendar The calendar object to create the String for
	 * @return A String describing the calendar day
	 */
	public static String getNiceDate(Context context, @NonNull MyCalendar calendar) {
		return getNiceDate(context, calendar, false, DateFormatType.NORMAL);
	}

	/**
	 * Creates a String describing the date of the given MyCalendar.
	 *
	 * @param context  The context.
	 * @param calendar The calendar object to create the String for
	 * @return A String describing the calendar day.
	 */
	@SuppressLint("StringFormatMatches")
	public static String getNiceDate(Context context,
									 @NonNull MyCalendar calendar, boolean allDays, @NonNull DateFormatType dateFormatType) {
		return getNiceDate(context, calendar, allDays, false, dateFormatType);
	}

	@SuppressLint("StringFormatMatches")
	public static String getNiceDate(Context context,
									 @NonNull MyCalendar calendar, boolean allDays, boolean alwaysShowYear, @NonNull DateFormatType dateFormatType) {
		return DateTimeExt.getDateString(calendar.getDateTime(), context, dateFormatType, allDays, alwaysShowYear);
	}

	/**
	 * Creates a String describing the time of the given MyCalendar.
	 *
	 * @param context  The context.
	 * @param calendar The Calendar object to create the String for
	 * @return A String describing the time
	 */
	public static String getNiceTime(Context context, @NonNull MyCalendar calendar) {
		return DateTimeExt.getTimeString(calendar.getDateTime(), context);
	}

	/**
	 * Returns the direction of the destination of a JourneyConSection.
	 *
	 * @param section the section to find out the direction
	 * @return the direction, or null if the direction could not be determined
	 */
	@Nullable
	public static String getJourneyDirection(JourneyConSection section) {
		Journey journey = section.getJourney();
		String destination = journey.getDestination();
		// A blank destination or one that is "---" falls back to the first direction of the
		// section's stops.
		if (destination != null && destination.trim().length() != 0 && !destination.trim().equals("---")) {
			return destination;
		}
		String direction = null;
		List<JourneyProperty<String>> directions = section.getStops().getDirections();
		if (directions.size() > 0) {
			direction = directions.get(0).getItem();
		}
		// A direction of "---" means none, and null is returned.
		if (direction != null && (!direction.trim().equals("---"))) {
			return direction;
		}
		return null;
	}

	public static String getJourneyDirection(Context context, JourneyConSection section) {
		String direction = getJourneyDirection(section);
		if (direction == null) {
			direction = "";
		}
		else {
			// This uses a plain arrow string, unlike getDirectionArrowText, which shows an image
			// span.
			direction = context.getResources().getString(R.string.haf_arrow_right) + " " + direction;
		}
		// Trimming keeps a null direction as "" and strips whitespace around the direction text.
		direction = direction.trim();
		return direction;
	}

	public static String getFormattedDistance(Context context, int distance) {
		return getFormattedDistance(distance).get(context).toString();
	}
	/**
	 * Returns a formatted distance, displaying it in meters or miles.
	 *
	 * @param distanceMeters The distance, in meters
	 * @return the formatted distance, or an empty text if the distance is below 0
	 */
	public static Text getFormattedDistance(int distanceMeters) {
		Text result = new Text.FromString("");

		if (distanceMeters >= 0) {
			// Miles are the default when the config key is absent. Negative distances skip both
			// branches and yield empty text.
			if (MainConfig.instance.getBoolean("USE_MILE_DISTANCE", true)) {
				// Meters are converted to feet and truncated, for example 150 m gives 492 ft,
				// which stays in feet. 153 m gives 501 ft, which switches to miles.
				int distanceFeet = (int)(distanceMeters * 3.281);
				if (distanceFeet < 500) {
					result = TextKt.plus(result, new Text.FromResource(R.string.haf_distance_feet, distanceFeet));
				}
				else {
					// 0.000189393 is roughly 1/5280, so miles are derived from the already
					// truncated feet. For example, 501 ft gives about 0.0949 mi, shown as "0.09".
					double distanceMiles = distanceFeet * 0.000189393;
					NumberFormat f = NumberFormat.getInstance();
					// Precision drops as the value grows: two digits below 10 mi, one below 100 mi
					// and none from 100 mi on. For example, 12.345 gives "12.3".
					int fractionDigits = (distanceMiles < 10 ? 2 : (distanceMiles < 100 ? 1 : 0));
					f.setMinimumFractionDigits(fractionDigits);
					f.setMaximumFractionDigits(fractionDigits);
					// Only the mile branch sets HALF_UP. The other NumberFormat uses here keep
					// Java's default HALF_EVEN rounding.
					f.setRoundingMode(RoundingMode.HALF_UP);
					result = TextKt.plus(result, new Text.FromResource(R.string.haf_distance_mile, f.format(distanceMiles)));
				}
			}
			else {
				if (distanceMeters < 1000) {
					result = TextKt.plus(result, new Text.FromResource(R.string.haf_distance_meter, distanceMeters));
				}
				else {
					NumberFormat f = NumberFormat.getInstance();
					// One decimal below 10 km, none from 10 km on. For example, 1234 m gives "1.2"
					// and 12345 m gives "12".
					f.setMinimumFractionDigits(distanceMeters < 10000 ? 1 : 0);
					f.setMaximumFractionDigits(distanceMeters < 10000 ? 1 : 0);

					result = TextKt.plus(result, new Text.FromResource(R.string.haf_distance_kilometer, f.format(distanceMeters / 1000.0)));
				}
			}
		}
		return result;
	}

	/**
	 * Returns a formatted altitude, displaying it in meters.
	 *
	 * @param context        Context to use
	 * @param altitudeCm 	 The altitude, in centimeters
	 * @return the formatted altitude, as String
	 */
	public static String getFormattedAltitude(Context context, int altitudeCm) {
		NumberFormat f = NumberFormat.getInstance();
		f.setMaximumFractionDigits(0);
		// Centimeters become whole meters. For example, 12345 cm gives 123.45, shown as "123".
		return context.getResources().getString(R.string.haf_altitude_meter, f.format(altitudeCm / 100.0));
	}

	/**
	 * Returns the headline String for a ConSection.
	 * The headline is the product name for journey sections, otherwise the change text
	 * and the duration and/or distance of the section.
	 *
	 * @param context The context
	 * @param conSection  The connection section the get the headline for
	 * @return The headline String
	 */
	@Nullable
	public static String getConSectionHeaderText(Context context, ConSection conSection) {
		Text conSectionHeaderText = getConSectionHeaderText(conSection);
		return conSectionHeaderText != null ? conSectionHeaderText.get(context).toString() : null;
	}

	@Nullable
	public static Text getConSectionHeaderText(@Nullable ConSection conSection) {
		// A null section gives empty text, but a journey section whose product has no name gives
		// null. Callers must handle both.
		if (conSection == null) {
			return new Text.FromString("");
		}

		if (conSection instanceof JourneyConSection) {
			String productName = ((JourneyConSection)conSection).getJourney().getProduct().getName();
			if (productName != null) {
				return new Text.FromString(productName);
			}
			else {
				return null;
			}
		}

		Text duration = null;
		int changeDuration = conSection.getChangeDuration();
		// A zero or negative change duration means no duration is shown in the change text.
		if (changeDuration > 0) {
			duration = formatDurationPdb(changeDuration, DurationFormatType.LONG);
		}
		Text changeTextFormatted = null;
		String transferInfo = conSection.getChangeText();
		if (transferInfo != null) {

			int formatResource = duration == null ? R.string.haf_change_format_none : R.string.haf_change_format_duration;
			// The empty string fills the second format argument. The duration may be null when the
			// "none" format is used.
			changeTextFormatted = new Text.FromResource(formatResource, transferInfo, "", duration);
		}

		Text rtn = null;

		int duraTime = conSection.getDuration();
		int dist = conSection.getDistance();
		// A duration of -1 means none is known. The line is only built when a duration is known or
		// the distance is positive.
		if (duraTime != -1 || dist > 0) {
			Text timeS = null;
			Text distS = null;
			if (duraTime != -1) {
				timeS = formatDurationPdb(duraTime, DurationFormatType.LONG);
			}

			// Check-in and check-out sections never show a distance, even when one is set.
			if (dist > 0 &&
				conSection.getType() != TalnolorDataTypes.ConSectionType.CHECKIN && conSection.getType() != TalnolorDataTypes.ConSectionType.CHECKOUT) {
				distS = getFormattedDistance(dist);
			}

			int format;
			// The config value picks which parts appear. "DURATION" ignores distance, "DISTANCE"
			// falls back to the duration, and any other value shows both when present.
			switch (MainConfig.instance.getString("DETAILS_TRANSFER_LENGTH_FORMAT", "DURATION_DISTANCE")) {
				case "DURATION":
					format = timeS == null ? R.string.haf_change_format_none : R.string.haf_change_format_duration;
					break;
				case "DISTANCE":
					format = distS == null ?
							(timeS == null ? R.string.haf_change_format_none : R.string.haf_change_format_duration)
							: R.string.haf_change_format_distance;
					break;
				default:
					format = distS == null ?
							(timeS == null ? R.string.haf_change_format_none : R.string.haf_change_format_duration)
							: (timeS == null ? R.string.haf_change_format_distance : R.string.haf_change_format_duration_distance);
					break;
			}

			// All three arguments are always passed. Distance and time may be null, and the chosen
			// format decides which of them appear.
			rtn = new Text.FromResource(format, getConSectionName(conSection), distS, timeS);
		}

		// When both exist, the change text comes first and the section line follows on a new line.
		return changeTextFormatted != null ? (rtn != null ? TextKt.plus(TextKt.plus(changeTextFormatted, "\n"), rtn) : changeTextFormatted)
			: rtn;
	}

	/**
	 * Returns a general String describing a section's type, to be used as a headline.
	 *
	 * @param conSection  The connection section to use
	 * @return The name/type description String
	 */
	@NonNull
	public static Text getConSectionName(@Nullable ConSection conSection) {
		if (conSection == null) {
			return new Text.FromString("");
		}

		String name = conSection.getName();
		if (name != null) { // a set name is used even if it is empty
			return new Text.FromString(name);
		} else {
			int nameRes;
			switch (conSection.getType()) {
				case TRANSFER:
					nameRes = R.string.haf_transfer;
					break;
				case BIKE:
					nameRes = R.string.haf_bike;
					break;
				case TETA:
					nameRes = R.string.haf_teletaxi;
					break;
				case CHECKIN:
					nameRes = R.string.haf_checkin;
					break;
				case CHECKOUT:
					nameRes = R.string.haf_checkout;
					break;
				case CAR:
					nameRes = R.string.haf_driving_route;
					break;
				// Unknown sections are labelled as walks. Types not listed get an empty name.
				case UNKNOWN:
				case WALK:
					nameRes = R.string.haf_walk;
					break;
				default:
					nameRes = 0;
					break;
			}

			return nameRes != 0 ? new Text.FromResource(nameRes) : new Text.FromString("");
		}
	}

	@Nullable
	public static CharSequence getProductFrequencyText(Context context, ConSection section) {
		CharSequence frequencyText = null;

		if (section instanceof JourneyConSection && ((JourneyConSection) section).getJourney().getFrequency() != null) {
			JourneyFrequency frequency = ((JourneyConSection) section).getJourney().getFrequency();
			int shortest = frequency.getShortestWaitTime();
			int longest = frequency.getLongestWaitTime();

			// Explicit alternative journeys take precedence over the wait-time range. Each one
			// contributes the departure time of its first stop.
			if (frequency.getJourneys().size() > 0) {
				StringBuilder alternatives = new StringBuilder();
				for (Journey alternative : frequency.getJourneys()) {
					StopSequence stops = alternative.getStops();
					// Alternatives without stops are skipped. If all are skipped, null is returned
					// rather than an empty list.
					if (stops != null && stops.size() != 0) {
						if (alternatives.length() > 0) {
							alternatives.append(context.getString(R.string.haf_frequency_alternative_divider));
						}

						alternatives.append(StringUtils.getStopTime(context, stops.get(0).getDepartureTime(), false));
					}
				}

				if (alternatives.length() == 0) {
					return null;
				}

				frequencyText = context.getString(R.string.haf_frequency_alternatives, alternatives.toString());
			} else if (shortest == longest || shortest > longest) {
				frequencyText = context.getString(R.string.haf_frequency_exact, shortest);
			} else {
				frequencyText = context.getString(R.string.haf_frequency_span, shortest, longest);
			}
		}

		return frequencyText;
	}

	/**
	 * Returns a String describing the travel infos of a ConSection, i.e. the stops, duration and platform
	 *
	 * @param context       The context
	 * @param section       The section to get the infos from
	 * @param isDeparture   If true, the departure platform is included, otherwise the arrival platform
	 * @param includeStops  If true, the number of stops is included, otherwise not
	 * @param includePlatform If true, the platform is included, otherwise not
	 * @param shortDuration If true, the normal duration format is used, otherwise the long format
	 * @return A String describing travel infos of the segment
	 */
	public static String getTravelInfos(Context context, ConSection section, boolean isDeparture, boolean includeStops, boolean includePlatform, boolean shortDuration) {

		// A missing duration (-1) is shown as zero.
		int duration = section.getDuration() == -1 ? 0 : section.getDuration();
		DurationFormatType format = shortDuration ? DurationFormatType.NORMAL : DurationFormatType.LONG;
		String result = formatDurationPdb(context, duration, format);

		if (includeStops && section.hasJourney()) {
			int stopCount = ConnectionUtils.countStops(section.getStops(), MainConfig.instance.isHideStopsWithNoTimes());
			result = TextJoiner.builderOf(result, ", ").append(context.getResources().getQuantityString(
							R.plurals.haf_stopcount_total_format, stopCount, stopCount)).toString();
		}

		if (includePlatform) {
			// The departure or arrival stop of the section is used without a null check.
			Platform platform = isDeparture ? section.getDepartureStop().getDeparturePlatform() : section.getArrivalStop().getArrivalPlatform();
			String platformOut = formatPlatformLong(context, platform, R.string.haf_platform_format);
			if (platformOut != null) {
				// A platform is appended only when it has a name other than "---".
				result = IdFormatter.concat(result, ", ", platformOut);
			}
		}

		return result;
	}

	/**
	 * Creates a text that shows the given drawable resource as an image span.
	 *
	 * @param id The drawable resource
	 * @return The text containing the image
	 */
	public static CharSequence getTextFromImage(Context context, int id) {
		SpannableStringBuilder sb = new SpannableStringBuilder();

		sb.append(" ");
		// The image span replaces a single space, after one plain space that separates it from
		// preceding text.
		sb.append(" ", new ResImageSpan(context, id), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return sb;
	}

	public static String getConSubscriptionMessage(Context context, String conInfo) {
		String type = MainConfig.instance.getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "");
		int typeTextRes;
		// Only "POSITIVE" selects the positive text. Any other value, including the empty default,
		// uses the negative one.
		switch (type) {
			case "POSITIVE":
				typeTextRes = R.string.haf_connection_subscription_sub;
				break;
			case "NEGATIVE":
			default:
				typeTextRes = R.string.haf_connection_subscription_sub_negative;
				break;
		}
		return context.getResources().getString(typeTextRes, conInfo);
	}

	public static String getRequestParamDescription(Context context, RequestParams rp) {
		StringBuilder sb = new StringBuilder();

		if (rp instanceof StationBoardRequest) {
			if (rp.isDepartureTimeMode()) {
				sb.append(context.getResources().getString(R.string.haf_requestparams_departures, rp.startLocation.getName()));
			} else {
				sb.append(context.getResources().getString(R.string.haf_requestparams_arrivals, rp.startLocation.getName()));
			}
		} else {
			sb.append(context.getResources().getString(R.string.haf_requestparams_connections, rp.startLocation.getName()));
		}

		// Only the first possible destination is named.
		if (rp instanceof StationBoardRequest && ((StationBoardRequest) rp).possibleDestinations.length > 0) {
			sb.append(context.getResources().getString(R.string.haf_requestparams_target, ((StationBoardRequest) rp).possibleDestinations[0]));
		} else if (rp instanceof RequestParams3) {
			sb.append(context.getResources().getString(R.string.haf_requestparams_target, ((RequestParams3) rp).getDestination().getName()));
		}

		// Date and time are added only when a request date is set.
		if (rp.requestDate != null) {
			sb.append(context.getResources().getString(R.string.haf_requestparams_datetime, StringUtils.getNiceDate(context, rp.requestDate, true, DateFormatType.NORMAL), StringUtils.getNiceTime(context, rp.requestDate)));
		}

		return sb.toString();
	}

}
