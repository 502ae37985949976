/*
 * Immutable outcome of a usage service call: a usage state, an optional client message, and an
 * optional error code and text.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.spf.service.UsageClientMessage;

@StabilityInferred(parameters = 0)
public final class ServiceResult {
    /**
     * Shared constant for failed network calls: state UNKNOWN, no message or error text, and error
     * code "NETWORK_ERROR".
     */
    public static final ServiceResult NETWORK_ERROR = new ServiceResult();
    public final UsageState state;
    public final UsageClientMessage message;
    public final String errorCode;
    public final String errorText;

    /**
     * Each call creates a new object with the same content as NETWORK_ERROR, so compare fields
     * rather than identity.
     */
    public ServiceResult() {
        this(UsageState.UNKNOWN, null, "NETWORK_ERROR", null);
    }

    public ServiceResult(UsageState usageState, UsageClientMessage usageClientMessage, String errorCode, String errorText) {
        this.state = usageState;
        this.message = usageClientMessage;
        this.errorCode = errorCode;
        this.errorText = errorText;
    }
}
