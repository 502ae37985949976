/*
 * Function that turns a validation error DTO into the model's ValidationError through its fromDto
 * factory.
 */
package app.core;

import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import de.rendavia.mticket.model.price.ValidationError;

import java.util.function.Function;

public final class ValidationErrorMapper implements Function<ValidationErrorDto, ValidationError> {
    @Override 
    public final ValidationError apply(ValidationErrorDto obj) {
        return ValidationError.fromDto(obj);
    }
}
