package app.core;

/**
 * DI binding of the Nop ticket security: provides a new {@link TicketSecurityProvider2}, which
 * leaves entitlement data as it is.
 */
public final class NopTicketSecurityHolder implements Provider<TicketSecurityProvider2> {

    public static final class InstanceHolder {
        public static final NopTicketSecurityHolder INSTANCE = new NopTicketSecurityHolder();
    }

    @Override
    public TicketSecurityProvider2 get() {
        return new TicketSecurityProvider2();
    }
}
