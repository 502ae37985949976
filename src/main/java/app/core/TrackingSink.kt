package app.core

/** Where the ticket shop's tracking events go (TicketEosConnector.initTracking, ExternalTrackerAdapter). */
interface TrackingSink
