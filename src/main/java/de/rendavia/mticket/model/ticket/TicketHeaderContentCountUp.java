package de.rendavia.mticket.model.ticket;

/** A counter up from the begin of the current state (type "countup_security_method"). */
public class TicketHeaderContentCountUp extends TicketHeaderContentCount {
}
