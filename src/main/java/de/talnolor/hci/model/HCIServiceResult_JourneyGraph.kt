/*
 * Serializable service result carrying common data, integer location reference lists, product
 * graphs and technical message strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing arguments; each omitted list starts empty and
 * common starts null.
 */
@Serializable
public class HCIServiceResult_JourneyGraph @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var locStartEndRefL: List<Int> = listOf(),
    public var locStopRefL: List<Int> = listOf(),
    public var prodGraphL: List<HCIProductGraph> = listOf(),
    public var techMsgL: List<String> = listOf()
) : HCIServiceResult()
