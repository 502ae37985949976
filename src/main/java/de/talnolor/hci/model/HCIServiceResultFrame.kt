/*
 * Holds one service call's outcome for kotlinx serialization: the result payload, warnings, error
 * subjects, and an error code with its texts.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so err starts as OK.
 */
@Serializable
open class HCIServiceResultFrame @JvmOverloads constructor(
	var errSubjectL : List<HCIErrorSubject> = emptyList(),
	var res : HCIServiceResult? = null,
	var warnL : List<HCIServiceWarningData> = emptyList(),
	var ctx : String? = null,
	var err : HCIServiceError = HCIServiceError.OK,
	var errTxt : String? = null,
	var errTxtOut : String? = null,
	var id : String? = null,
	var meth : HCIServiceMethod? = null,
	var statist : String? = null,
)
