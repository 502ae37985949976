/*
 * Turns failures into user-facing text built from string resources. The Throwable overload sorts
 * an error by its type: request failures go on to the EventsResponse overload, HTTP and parse
 * failures get fixed messages, and anything else is wrapped in a generic message. The
 * EventsResponse overload prefers the server's own message, falls back to a resource looked up
 * from the response, and appends any debug text. The ErrorReason overload maps validation results
 * to messages and may return null.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.common.R;
import de.talnolor.data.Location;

import app.core.ErrorReason;
import app.core.ParseException2;
import app.core.EventsResponse;
import app.core.RequestException;

import io.ktor.client.plugins.ResponseException;

public class ErrorMessageFormatter {
    @NonNull
    public static CharSequence formatErrorForOutput(Context context, Throwable error) {
        Resources res = context.getResources();

        // A request failure carries an EventsResponse, so it is formatted by that overload and keeps
        // the server message and debug text.
        if (error instanceof RequestException) {
            return formatErrorForOutput(context, ((RequestException) error).errorResult);
        }

        // Ktor response failures show the HTTP status as text, taken from the status object's
        // toString.
        if (error instanceof ResponseException) {
            return res.getString(R.string.haf_error_http_response, ((ResponseException) error).getResponse().getStatus().toString());
        }

        if (error instanceof ParseException2) {
            return res.getString(R.string.haf_error_parse);
        }

        // An error without a message falls back to its fully qualified class name, so the generic
        // text never gets a null argument.
        String message = error.getMessage();
        if (message == null) {
            message = error.getClass().getName();
        }
        return res.getString(R.string.haf_error_generic, message);
    }

    public static CharSequence formatErrorForOutput(@NonNull Context context, EventsResponse errorResult) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (errorResult.message != null) {
            sb.append(errorResult.message);
        }
        // An empty server message leaves the builder empty, so it reaches the resource lookup just
        // as a null message does.
        if (sb.length() == 0) {
            Resources res = context.getResources();
            int msgRes;
            // A resource id of 0 means no string matched the identifier. That case and any
            // exception from the lookup both end in the unknown-error text.
            try {
                msgRes = TalnolorTextUtils.getResourceStringId(context, RequestErrorUtilKt.getMessageIdentifierForRequestError(errorResult));
                if (msgRes == 0) {
                    msgRes = R.string.haf_error_unknown;
                }
            } catch (Exception e) {
                msgRes = R.string.haf_error_unknown;
            }
            // getText keeps any styling in the resource, and the spannable builder carries it
            // through.
            sb.append(res.getText(msgRes));
        }
        // Debug text is appended even when the message came from a resource. For example, a null
        // message with debugMessage "x" yields the looked-up text followed by " (x)".
        if (errorResult.debugMessage != null) {
            sb.append(" (").append(errorResult.debugMessage).append(")");
        }
        return sb;
    }

    /**
     * Several reason constants share one message. Null is returned for LOCATION_UNKNOWN without a
     * location and for INVALID_OPTIONS, so callers must handle a missing message. Reasons not
     * listed here get the unknown-error text.
     */
    @Nullable
    public static String formatErrorForOutput(Context context, ErrorReason errorReason, de.talnolor.data.Location unknownLocation) {
        Resources res = context.getResources();
        switch (errorReason) {
            case ABORT:
            case CANCELED:
                return res.getString(R.string.haf_error_validator_cancelled);
            case LOCATION_UNKNOWN:
                if (unknownLocation != null)
                    return res.getString(R.string.haf_error_validator_named_location_unknown, unknownLocation.getName());
                break;
            case INCOMPLETE_LOCATIONS:
            case INPUT_INCOMPLETE:
                return res.getString(R.string.haf_error_validator_incomplete);
            case INCOMPLETE_START_LOCATIONS:
            case INPUT_INCOMPLETE_START:
            case ORIGIN_MISSING:
                return res.getString(R.string.haf_error_validator_incomplete_start);
            case INCOMPLETE_TARGET_LOCATIONS:
            case INPUT_INCOMPLETE_TARGET:
            case DESTINATION_MISSING:
                return res.getString(R.string.haf_error_validator_incomplete_target);
            case INCOMPLETE_START_TARGET_LOCATIONS:
            case INPUT_INCOMPLETE_START_TARGET:
            case ORIGIN_AND_DESTINATION_MISSING:
                return res.getString(R.string.haf_error_validator_incomplete_start_target);
            case INCOMPLETE_STATION:
                return res.getString(R.string.haf_error_validator_incomplete_station);
            case MODE_INCOMPATIBLE:
                return res.getString(R.string.haf_error_validator_mode_incompatible);
            case EQUIVALENT_INPUT:
            case INPUT_EQUIVALENT:
                return res.getString(R.string.haf_equivalent_input);
            case EQUIVALENT_STATION_TABLE_INPUT:
                return res.getString(R.string.haf_equivalent_station_table_input);
            case INVALID_OPTIONS:
                break;
            default:
                return res.getString(R.string.haf_error_unknown);
        }
        return null;
    }
}
