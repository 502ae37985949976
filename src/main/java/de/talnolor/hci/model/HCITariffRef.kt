package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only type is required; ticketX indexes within fareX, which indexes within fareSetX or
 * commonFareX.
 */
@Serializable
public class HCITariffRef(
	/**
	 * Referenzierte Tarifen-Komponente
	 */
    public var type: HCITariffRefType,
	/**
	 * Index des referenzierten FareSet
	 */
    public var fareSetX: Int? = null,
	/**
	 * Index des referenzierten Fare in 'fareSetX' bzw. 'commonFareX'
	 */
    public var fareX: Int? = null,
	/**
	 * Index des referenzierten Ticket in 'fareX'
	 */
    public var ticketX: Int? = null,
    )
