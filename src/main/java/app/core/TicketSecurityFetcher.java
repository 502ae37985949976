package app.core;

public interface TicketSecurityFetcher {

    /**
     * The continuation receives the provider fetched for input.
     */
    Object getTicketSecurityProvider(TicketSecurityRequest input, Continuation2<? super TicketSecurityProvider> continuation);

}
