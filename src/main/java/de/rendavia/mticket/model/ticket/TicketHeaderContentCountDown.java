package de.rendavia.mticket.model.ticket;

/** A counter down to the end of the current state (type "countdown_security_method"). */
public class TicketHeaderContentCountDown extends TicketHeaderContentCount {
}
