package de.rendavia.mticket.model.ticket;

/** An image that moves with the device's tilt (type "gyroscope_image"). */
public class TicketHeaderContentImageGyroscope extends TicketHeaderContentImage {
}
