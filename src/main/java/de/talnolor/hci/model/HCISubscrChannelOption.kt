package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Option of a subscription channel
 * @param type Option type
 * @param value Option value
 */
@Serializable
public class HCISubscrChannelOption(
    public var type: HCISubscrChannelOptionType,
    public var value: String
)
