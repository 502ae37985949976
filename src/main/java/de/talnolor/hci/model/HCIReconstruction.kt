package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Parameters for reconstruction of a connection.
 *
 * @property secDataL Data for each section which is a part of the connection.
 * @property conId Connection ID.
 * @property ctx Reconstruction context.
 * @property date Date on which the connection should be reconstructed.
 * @property rBhv Reconstruction behavior.
 */
@Serializable
public open class HCIReconstruction @JvmOverloads constructor (
    public var secDataL: List<HCIReconstructionSectionData> = emptyList(),
    public var conId: String? = null,
    public var ctx: String? = null,
    public var date: String? = null,
    public var rBhv: HCIReconstructionBehaviour = HCIReconstructionBehaviour.OC,
)
