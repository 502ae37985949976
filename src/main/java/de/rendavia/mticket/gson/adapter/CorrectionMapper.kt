/*
 * Converts price corrections between model and DTO form, choosing the target type by the runtime
 * subclass. Only date and sub-product corrections are handled. Going to the DTO, the model's
 * requestBlock is written as fieldRequestBlock. Coming back, the type string is fixed per
 * subclass, and identifiers pass through ProductIdentifier.fromDto, with null kept as null.
 */
package de.rendavia.mticket.gson.adapter

import de.rendavia.mobileservice.cartPrice.dto.CorrectionDto
import de.rendavia.mobileservice.cartPrice.dto.DateCorrectionDto
import de.rendavia.mobileservice.cartPrice.dto.SubProductCorrectionDto
import de.rendavia.mticket.model.price.Correction
import de.rendavia.mticket.model.price.DateCorrection
import de.rendavia.mticket.model.price.SubProductCorrection
import de.rendavia.mticket.model.product.ProductIdentifier

/**
 * Any Correction other than these two subclasses throws IllegalArgumentException instead of
 * producing a DTO.
 */
fun Correction.toDto(): CorrectionDto = when (this) {
    is DateCorrection -> DateCorrectionDto(
        productIdentifier = productIdentifier.toDto(),
        fieldName = fieldName,
        fieldRequestBlock = requestBlock,
        message = message,
        correctedValue = correctedValue
    )

    is SubProductCorrection -> SubProductCorrectionDto(
        productIdentifier = productIdentifier.toDto(),
        fieldName = fieldName,
        fieldRequestBlock = requestBlock,
        message = message,
        correctedValue = correctedValue.toDto()
    )
    else -> throw IllegalArgumentException("unexpected subclass")
}

/**
 * There is no else branch, and a when used as an expression must be exhaustive, so these two DTO
 * types are the only cases the compiler accepts here.
 */
fun CorrectionDto.toModel(): Correction = when (this) {
    is DateCorrectionDto -> DateCorrection().also {
        // The type is fixed by the subclass matched above, not read from the DTO.
        it.type = "date"
        it.productIdentifier = productIdentifier?.let { identifier -> ProductIdentifier.fromDto(identifier) }
        it.fieldName = fieldName
        it.fieldRequestBlock = fieldRequestBlock
        it.message = message
        it.correctedValue = correctedValue
    }

    is SubProductCorrectionDto -> SubProductCorrection().also {
        it.type = "subproduct"
        it.productIdentifier = productIdentifier?.let { identifier -> ProductIdentifier.fromDto(identifier) }
        it.fieldName = fieldName
        it.fieldRequestBlock = fieldRequestBlock
        it.message = message
        // For sub-product corrections the corrected value is itself an identifier, so it is
        // converted like productIdentifier, and null stays null.
        it.correctedValue = correctedValue?.let { identifier -> ProductIdentifier.fromDto(identifier) }
    }
}
