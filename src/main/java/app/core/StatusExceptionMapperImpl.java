/*
 * Implements the mapper by delegating each Status to ApiExceptionUtil.fromStatus and returning
 * that result unchanged.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

public final class StatusExceptionMapperImpl implements StatusExceptionMapper {

    @Override
    @NonNull
    public final Exception getException(@NonNull Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

}
