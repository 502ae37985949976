package de.talnolor.hci.model

import kotlinx.serialization.Serializable

// Service zur Erreichbarkeitssuche
@Serializable
public open class HCIService_LocGeoReach @JvmOverloads constructor (

    public var req: HCIServiceRequest_LocGeoReach? = null,
    public var res: HCIServiceResult_LocGeoReach? = null
)
