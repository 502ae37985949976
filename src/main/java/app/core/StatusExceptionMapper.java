package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Converts a Google API Status into a non-null Exception.
 */
public interface StatusExceptionMapper {

    @NonNull
    Exception getException(@NonNull Status status);

}
