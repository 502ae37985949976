package de.talnolor.hci.model

import kotlinx.serialization.Serializable

// Service zur Umkreissuche
@Serializable
public open class HCIService_LocGeoPos @JvmOverloads constructor (

    public var req: HCIServiceRequest_LocGeoPos? = null,
    public var res: HCIServiceResult_LocGeoPos? = null
)
