/*
 * Names a POI's category and, optionally, the main category above it.
 */
package com.siemens.sdk.flow.poi.data

import java.io.Serializable

data class TrmPoiCategory(
    val id: Int,
    val name: String,
    val mainCategoryName: String?
) : Serializable
