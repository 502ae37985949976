/*
 * Provider whose get never returns: each call throws ProviderException carrying the stored
 * message.
 */
package app.core;

public final class ThrowingProvider implements HciConverter<Object> {

    public final String message;

    public ThrowingProvider(String mess) {
        this.message = mess;
    }

    @Override
    public Object get() {
        throw new ProviderException(this.message);
    }
}
