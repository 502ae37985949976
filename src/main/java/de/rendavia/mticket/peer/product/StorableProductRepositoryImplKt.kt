/*
 * Converts a ProductDto into BaseProduct by encoding it to JSON with kotlinx.serialization and
 * parsing that text with Gson, so the two types are linked only through matching JSON field names.
 */
@file:JvmName("StorableProductRepositoryImplKt")

package de.rendavia.mticket.peer.product

import de.rendavia.mobileservice.product.dto.ProductDto
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.common.DefaultJsonUtils as JsonProvider
import kotlinx.serialization.encodeToString

fun ProductDto.toBaseProduct(): BaseProduct =
    JsonProvider.json.encodeToString(this).let { goson: String ->
        GsonUtils.getGson().fromJson(goson, BaseProduct::class.java)
    }
