package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service day of a subscription.
 * @param date Date of the service day
 */
@Serializable
public class HCISubscrBadServiceDay(
    public var date: String
)
