/*
 * Carries the outcome of an events request as a required error category, an optional debug string
 * and an optional user-facing message. The single-message constructor passes through to the full
 * one with the UNKNOWN category, while the no-argument constructor never produces an instance.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EventsResponse {
    @NonNull
    public final ErrorCode errorCode;
    /**
     * Diagnostic text; it stays null when the message-only constructor is used.
     */
    @Nullable
    public final String debugMessage;
    /**
     * Typed as CharSequence rather than String, so the full constructor can also take styled text.
     */
    @Nullable
    public final CharSequence message;

    /**
     * Shortcut for a failure known only by its text; the category becomes UNKNOWN and the debug
     * message null.
     */
    public EventsResponse(@NonNull String message) {
        this(ErrorCode.UNKNOWN, null, message);
    }

    /**
     * Stores all three values as given, with no null checks, despite the annotations.
     */
    public EventsResponse(@NonNull ErrorCode errorCode, @Nullable String debugMessage, @Nullable CharSequence message) {
        this.errorCode = errorCode;
        this.debugMessage = debugMessage;
        this.message = message;
    }

    /**
     * Throwing null raises a NullPointerException, so calling this constructor always fails; use
     * one of the other two.
     */
    public EventsResponse() {
        throw null;
    }

    /**
     * Error categories a response can carry; constants with numeric suffixes are plain names here,
     * and no number is attached to them in code.
     */
    public enum ErrorCode {
        NONE,
        CANCELLED,
        /**
         * Category chosen by the message-only constructor.
         */
        UNKNOWN,
        UPDATE_REQUIRED,
        AUTHENTIFICTAION,
        REQUEST_INVALID,
        REQUEST_INCOMPLETE,
        REQUEST_UNSUPPORTED,
        REQUEST_SEARCHMODE_IMPOSSIBLE,
        DEVICE_OFFLINE,
        SERVER_CONNECTION_ERROR,
        INTERNAL_STORAGE_ERROR,
        ONLINE_MATCH_FAILED,
        NO_RESPONSE,
        RESPONSE_EMPTY,
        RESULT_INVALID,
        RESULT_REQUEST_OUTDATED,
        SOT_ERROR,
        SOT_BEFORE_START,
        SOT_AFTER_ARRIVAL,
        SOT_ALTERNATIVES_AT_DESTINATION,
        SOT_TRAIN_CANCELLED,
        SOT_RECONSTRUCTION_FAILED,
        SOT_EARLY,
        SOT_LATE,
        SCROLL_NOT_POSSIBLE,
        TRIPSEARCH_EMPTY_RESULT,
        TRAINSEARCH_EMPTY_RESULT,
        H_200,
        H_390,
        H_410,
        H_455,
        H_460,
        H_480,
        H_481,
        H_482,
        H_500,
        H_887,
        H_888,
        H_889,
        H_890,
        H_891,
        H_892,
        H_895,
        H_899,
        H_900,
        H_901,
        H_9220,
        H_9230,
        H_9240,
        H_9250,
        H_9260,
        H_9280,
        H_9300,
        H_9320,
        H_9360,
        H_9380,
        H_9400,
        CGI_FAIL,
        CGI_MEMORY,
        CGI_COMMUNICATION,
        CGI_VERSION,
        CLOUD_WRITE_ERROR,
        CLOUD_READ_ERROR,
        CLOUD_PARSE_ERROR,
        HAMM,
        HAMM_LOAD,
        LOCATIONS_TOO_CLOSE,
        INVALID_CAPTCHA_TOKEN,
        GRAPH,
        SUB_GRAPH,
        VIEW,
        PLANRT_TOO_OLD,
        // The journey planner's own error names, and the app's errors beside the server's
        MISSING_PERMISSION,
        SYNC_INVALID,
        AUTH,
        CLIENTVERSION,
        VERSION,
        PARSE,
        FAIL,
        PARAMETER,
        LOCATION,
        NO_MATCH
    }
}
