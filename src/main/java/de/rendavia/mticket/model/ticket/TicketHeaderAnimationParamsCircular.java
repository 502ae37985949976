package de.rendavia.mticket.model.ticket;

/** A rotation about the image's centre; switched turns it counter-clockwise. */
public class TicketHeaderAnimationParamsCircular extends TicketHeaderAnimationParams {
}
