/*
 * Holds one logged invocation: when it happened, its kind, method name, JSON arguments, outcome
 * and an optional exception text, and formats them for display. Events come from live calls, where
 * a Throwable becomes its full printed stack trace, from stored values, where kind and result are
 * enum ordinals and args is JSON text, or from a Parcel. writeToParcel and the Parcel constructor
 * use the same field order. ProductInvocationEvent reports a different Type and changes how
 * arguments are shown.
 */
package de.rendavia.mticket.peer.invocation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import de.rendavia.mticket.common.GsonParcelUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import unnamed.MessageFormatter;

public class InvocationEvent implements Parcelable {
    /**
     * The base CREATOR throws instead of rebuilding an event; ProductInvocationEvent supplies its
     * own CREATOR that uses the Parcel constructor.
     */
    public static final Creator<InvocationEvent> CREATOR = new Creator<InvocationEvent>() {
        @Override
        public InvocationEvent createFromParcel(Parcel in) {
            throw new UnsupportedOperationException();
        }

        @Override
        public InvocationEvent[] newArray(int size) {
            return new InvocationEvent[size];
        }
    };

    private final long mTime;
    private final Kind mKind;
    private final String mMethod;
    private final String mException;
    private final JsonElement mArgs;
    private final Result mResult;

    public InvocationEvent(long time, Kind kind, String method, JsonElement args, Result result, String exception) {
        mTime = time;
        mKind = kind;
        mMethod = method;
        mException = exception;
        mArgs = args;
        mResult = result;
    }

    /**
     * Stamps the event with the current wall-clock time and stores the throwable's printed stack
     * trace, or null when there is no throwable.
     */
    public InvocationEvent(Kind kind, String method, JsonElement args, Result result, Throwable e) {
        mTime = System.currentTimeMillis();
        mKind = kind;
        mMethod = method;
        if (e != null) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            mException = sw.toString();
        } else {
            mException = null;
        }
        mArgs = args;
        mResult = result;
    }

    public InvocationEvent(long time, Kind kind, String method, JsonElement args, Result result, @Nullable Throwable e) {
        mTime = time;
        mKind = kind;
        mMethod = method;
        if (e != null) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            mException = sw.toString();
        } else {
            mException = null;
        }
        mArgs = args;
        mResult = result;
    }

    /**
     * Kind and result arrive as ordinals, so a kind outside 0..3 or a result outside 0..2 throws
     * ArrayIndexOutOfBoundsException; args is parsed back from JSON text.
     */
    public InvocationEvent(long time, int kind, String method, String args, int result, String exception) {
        mTime = time;
        mKind = Kind.values()[kind];
        mMethod = method;
        mException = exception;
        mArgs = getJson(args);
        mResult = Result.values()[result];
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing only one side
     * corrupts every field read after the change.
     */
    public InvocationEvent(Parcel in) {
        mTime = in.readLong();
        mKind = Kind.values()[in.readInt()];
        mMethod = in.readString();
        mException = in.readString();
        mArgs = GsonParcelUtils.readFromParcel(in);
        mResult = Result.values()[in.readInt()];
    }

    /**
     * Kind and Result ordinals are stored and parcelled, so reordering or inserting constants
     * changes the meaning of values that were already written.
     */
    public enum Kind {
        KIND_TEST,
        KIND_ACTIVITY,
        KIND_CALL,
        KIND_CALLBACK;
    }

    public enum Result {
        RESULT_SUCCESS,
        RESULT_FAIL,
        RESULT_EXCEPTION;
    }

    public enum Type {
        TYPE_DEFAULT,
        TYPE_PRODUCT;
    }

    /**
     * Highlighted output pretty-prints the arguments and shows the whole stack trace. Plain output
     * uses compact JSON and only the first line of the exception.
     */
    public void appendFullInfo(StringBuilder buffer, boolean highlight) {
        buffer.append("Time: ").append(new Date(mTime));
        buffer.append("\nMethod: ").append(mMethod);
        buffer.append("\n").append(formatArgs(highlight));
        buffer.append("\n").append(formatReturnValue());
        if (hasException()) {
            buffer.append("\n").append(formatException(!highlight));
        }
    }

    public CharSequence formatArgs(boolean highlight) {
        return "Arguments: " + toJsonStr(mArgs, highlight);
    }

    public CharSequence formatReturnValue() {
        return "Result: " + mResult.name();
    }

    /**
     * With short_only the text is cut at the first newline, which for a printed stack trace keeps
     * just the exception's own line. It is only called after hasException, so text is not null
     * here.
     */
    private String formatException(boolean short_only) {
        String text = mException;
        if (short_only) {
            int index = text.indexOf("\n");
            if (index >= 0) {
                text = text.substring(0, index);
            }
        }
        return MessageFormatter.format("Exception: ", text);
    }

    public JsonElement getArgs() {
        return mArgs;
    }

    @Nullable
    public String getException() {
        return mException;
    }

    public Kind getKind() {
        return mKind;
    }

    public String getMethod() {
        return mMethod;
    }

    public Result getResult() {
        return mResult;
    }

    public long getTime() {
        return mTime;
    }

    /**
     * A null string gives null; malformed JSON can make JsonParser throw.
     */
    public static JsonElement getJson(String jsonStr) {
        return jsonStr == null ? null : JsonParser.parseString(jsonStr);
    }

    /**
     * A null element prints as the word null. Pretty printing spreads objects over indented lines,
     * so {"a":1} becomes three lines.
     */
    public static String toJsonStr(JsonElement args, boolean highlight) {
        if (args == null) {
            return "null";
        }
        final GsonBuilder gsonBuilder = new GsonBuilder();
        if (highlight) {
            gsonBuilder.setPrettyPrinting();
        }
        return gsonBuilder.create().toJson(args);
    }

    /**
     * An empty string counts as no exception, so formatting skips it just as it skips null.
     */
    private boolean hasException() {
        return mException != null && mException.length() > 0;
    }

    /**
     * ProductInvocationEvent overrides this to return TYPE_PRODUCT.
     */
    public Type getType() {
        return Type.TYPE_DEFAULT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Enums are written as ordinals and args goes through GsonParcelUtils; the Parcel constructor
     * must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTime);
        dest.writeInt(mKind.ordinal());
        dest.writeString(mMethod);
        dest.writeString(mException);
        GsonParcelUtils.writeToParcel(mArgs, dest);
        dest.writeInt(mResult.ordinal());
    }
}
