package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A group of parameters that can be passed to a requested function
 */

@Serializable
public open class HCIRequestParameterGroup (
    /**
     * The name of the requested method
     */
    public var meth: HCIServiceMethod,
    /**
     * Code of a parameter group
     */
    public var type: HCIRequestParameterGroupType,
    /**
     * Defines a count with which the parameter should be repeated
     */
    public var elmX: Int? = null
)
