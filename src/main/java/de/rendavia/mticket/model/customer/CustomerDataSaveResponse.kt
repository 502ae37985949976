package de.rendavia.mticket.model.customer

import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataSaveResponseDto
import de.rendavia.mobileservice.core.model.ValidationErrorDto
import de.rendavia.mticket.model.price.ValidationError

/**
 * errors defaults to an empty list and is never null, so callers can test isEmpty() instead of
 * checking for null.
 */
data class CustomerDataSaveResponse(
    val username: String?,
    val password: String?,
    val message: String?,
    val errors: List<ValidationError> = emptyList()) {

    companion object {

        /**
         * Converts to the data model from a [CustomerDataSaveResponseDto].
         *
         * @param dto The response to be converted. Must not be `null`.
         * @return the data model.
         */
        fun fromDto(dto: CustomerDataSaveResponseDto): CustomerDataSaveResponse {
            // Each ValidationErrorDto is converted in its original order. An empty dto error list
            // gives an empty errors list.
            return CustomerDataSaveResponse(
                    username = dto.username,
                    password = dto.password,
                    message = dto.message,
                    errors = dto.errors.map { validationErrorDto: ValidationErrorDto -> ValidationError.fromDto(validationErrorDto) }
            )
        }
    }
}
