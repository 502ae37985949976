package de.rendavia.mticket.helper;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.login.Authorization;
import de.rendavia.mticket.model.login.AuthorizationHeader;

import com.google.gson.JsonElement;
import app.core.JsonMapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that read JWT claims by Base64-decoding the payload, which is the second
 * dot-separated segment.
 */
public class JWTHelper {

    private static final String KEY_EXPIRATION_TIME = "exp";
    private static final long SECONDS_TO_MILLIS_MULTIPLIER = 1000L;

    /**
     * 1000 * 60 * 60 * 24 * 14 = 1,209,600,000 ms.
     */
    private static final long FOURTEEN_DAYS_IN_MILLIS = 1000L * 60 * 60 * 24 * 14;

    public static final String AUTHORIZATION_TYPE_JWT = "TICKeos";

    private static final String TAG = "JWTHelper";

    private JWTHelper() {
    }

    @Nullable
    public static String getDecodedValue(@NonNull String jwt, @NonNull String key) {
        String payloadJSON = getPayloadJSON(splitToken(jwt));
        JsonObject json = new JsonMapper().fromJson(JsonObject.class, payloadJSON);

        // Only string claims are returned. A numeric or boolean value under the key yields null,
        // the same as a missing key.
        if (json.has(key) && json.get(key).getAsJsonPrimitive().isString()) {
            return json.get(key).getAsJsonPrimitive().getAsString();
        } else {
            return null;
        }
    }

    private static String getPayloadJSON(String[] parts) {
        // Needs at least two segments. A token without a '.' throws ArrayIndexOutOfBoundsException
        // here.
        return newStringUTF8(Base64.decode(parts[1], Base64.URL_SAFE));
    }

    /**
     * Check if the {@code jwt} is valid for at least two (2) weeks.
     *
     * @param jwt              the JWT to check
     * @param timeReferenceMS the time reference in MS to check against (e.g. network time or the current system time).
     * @return {@code true} if the {@code jwt} is valid for at least two (2) weeks; {@code false} otherwise.
     */
    public static boolean isJWT14DaysValid(@Nullable final String jwt, final long timeReferenceMS) {
        if (jwt == null) {
            return false;
        }

        return isJWTLongerValidThanPeriod(timeReferenceMS, FOURTEEN_DAYS_IN_MILLIS, jwt);
    }

    /**
     * Returns whether the current authorization user settings are valid for a sufficiently long time.
     * The jwt values are decoded and checked whether they are valid from the current network time for at least 14 days.
     * If the authorization list is empty or any <code>jwt</code> value is invalid, it is returned that the jwt value is not valid for 14 days.
     *
     * @return {@code true} if jwt's are is valid at least 14 days.
     */
    public static boolean isJWTLongLasting(Context context) {
        // check that there is at least one user authorization
        List<Authorization> authList = MainComponentLocator.getMainComponent(context).getSession().getAuthorization();
        // No authorizations at all counts as not long lasting, although the loop below would
        // return true for an empty list.
        if (authList.isEmpty()) {
            return false;
        }
        // check that each user authorization is at least valid for 14 days
        boolean allValidFor14Days = true;
        // Network time is read once, so every token is compared against the same instant.
        long currentNetworkTime = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();

        for (Authorization authorization : authList) {
            AuthorizationHeader authHeader = authorization.getHeader();
            // If the list has only non-JWT types, nothing is checked and the method returns true.
            if (!AUTHORIZATION_TYPE_JWT.equals(authHeader.getType())) {
                continue; // check only the JWT authorization type for being valid for 14 days
            }
            if (!isJWT14DaysValid(authHeader.getValue(), currentNetworkTime)) {
                allValidFor14Days = false;
            }
        }

        return allValidFor14Days;
    }

    /**
     * <p>
     * Get the <strong>exp</strong> claim of <code>jwt</code> and subtract <code>periodInMillis</code>
     * from this date. Return whether the result is after the <code>fromTimeInMillis</code> date.
     * </p>
     * <p>
     * <strong>exp(jwt) - periodInMillis &gt; fromTimeInMillis</strong>
     * </p>
     *
     * @param fromTimeInMillis the date to compare to the expire date of <code>jwt</code> with <code>periodInMillis</code> subtracted.
     * @param periodInMillis   the period that should be subtracted from the expire date of <code>jwt</code>.
     * @param jwtToken         the JWT token that contains the expire date
     * @return Returns {@code true} if exp(jwt) - periodInMillis is after fromTimeInMillis.<br>
     * Returns {@code false} if the provided JWT does not contain a numeric expire date (exp) or otherwise.
     */
    public static boolean isJWTLongerValidThanPeriod(final long fromTimeInMillis, final long periodInMillis,
                                                     @NonNull String jwtToken) {
        String[] parts = splitToken(jwtToken);

        String payloadJSON = getPayloadJSON(parts);
        // Null only when the decoder returns no bytes.
        if (payloadJSON == null) {
            return false;
        }

        JsonObject json = new JsonMapper().fromJson(JsonObject.class, payloadJSON);
        if (!json.has(KEY_EXPIRATION_TIME)) {
            return false;
        }

        JsonElement exp = json.get(KEY_EXPIRATION_TIME);
        Date createDateMinus14Days = null;
        long expMillis = -1;
        if (exp instanceof JsonPrimitive) {
            JsonPrimitive primitive = exp.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                // exp is expected in seconds -> convert to milliseconds
                expMillis = primitive.getAsLong() * SECONDS_TO_MILLIS_MULTIPLIER;

                Date createDateFromSeconds = new Date(expMillis);
                createDateMinus14Days = new Date(createDateFromSeconds.getTime() - periodInMillis);
            }
        }

        if (createDateMinus14Days != null) {
            Date fromDate = new Date(fromTimeInMillis);

            // check if exp minus the period is after the fromTimeInMillis
            // if yes -> still valid => true
            // if fromTimeInMillis is between exp minus the period and exp -> not valid => false
            return createDateMinus14Days.after(fromDate);
        }

        return false;
    }

    private static String newStringUTF8(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String[] splitToken(String token) {
        String[] parts = token.split("\\.");
        // String.split drops trailing empty strings, so "a.b." gives two parts. The empty
        // signature is put back to keep three parts.
        if (parts.length == 2 && token.endsWith(".")) {
            // Tokens with alg='none' have empty String as Signature.
            parts = new String[]{parts[0], parts[1], ""};
        }

        return parts;
    }

}
