/*
 * Holds one mutable, serializable result record extending HCIServiceResult: lists of operators,
 * regions, routes, locations, lines, journeys, errors, warnings and strings, plus two counts, with
 * no logic of its own.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_HimMatch @JvmOverloads constructor(
    var affOpL: List<HCIOperator> = emptyList(),
    var affRegL: List<HCIHimMatchAffectedRegion> = emptyList(),
    var affRouteL: List<HCIHimMatchAffectedRoute> = emptyList(),
    var affStL: List<HCILocation> = emptyList(),
    var common: HCICommon? = null,
    var lineL: List<HCIHimMatchLine> = emptyList(),
    var matchErrL: List<HCIHimMatchError> = emptyList(),
    var matchJnyL: List<HCIHimMatchJourney> = emptyList(),
    var matchWarnL: List<HCIHimMatchWarning> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    var trainNameL: List<String> = emptyList(),
    var numOfHimJrnRes: Int = 0,
    var numOfRes: Int = 0
) : HCIServiceResult()
