package de.talnolor.hci.model

/**
 * Open and without fields; HCIServiceRequestFrame.req is declared with this type.
 */
@kotlinx.serialization.Serializable
public open class HCIServiceRequest
