package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HCISubscrCon @JvmOverloads constructor(
    /**
     * Service days of the subscription.
     */
    public var serviceDays: HCISubscrDays,
    /**
     * Recon context of the connection.
     */
    public var ctxRecon: String,
    /**
     * Additional connection information.
     */
    public var connectionInfo: List<HCISubscrConSecInfo> = emptyList(),
    /**
     * Hysteresis settings of the connection.
     */
    public var hysteresis: HCISubscrHysteresisCon? = null,
    /**
     * Monitoring flags of the connection.
     */
    public var monitorFlags: List<HCISubscrMonitorFlags> = emptyList(),
    /**
     * Extended attributes.
     */
    public var data: String? = null,
    /**
     * Negative connection attributes.
     */
    public var negativeAttributes: String? = null,
    @SerialName("notifyArrival")
    private var _notifyArrival: Boolean = false,
    @SerialName("notifyArrivalPreviewTime")
    private var _notifyArrivalPreviewTime: Int = 10,
    @SerialName("notifyDeparture")
    private var _notifyDeparture: Boolean = false,
    /**
     * Positive connection attributes.
     */
    public var positiveAttributes: String? = null,
    /**
     * Whether intermediate stops are requested.
     */
    public var withIStops: Boolean = false
) {
    /**
     * Whether notifications for the arrival of this connection are sent.
     */
    public var notifyArrival: Boolean by PropertyDelegateFactory.create(
        version = "HCSS.1.10",
        defaultValue = false,
        reference = this::_notifyArrival
    )

    /**
     * Preview time for the arrival notification.
     */
    public var notifyArrivalPreviewTime: Int by PropertyDelegateFactory.create(
        version = "HCSS.1.10",
        defaultValue = 10,
        reference = this::_notifyArrivalPreviewTime
    )

    /**
     * Whether notifications for the departure of this connection are sent.
     */
    public var notifyDeparture: Boolean by PropertyDelegateFactory.create(
        version = "HCSS.1.10",
        defaultValue = false,
        reference = this::_notifyDeparture
    )
}
