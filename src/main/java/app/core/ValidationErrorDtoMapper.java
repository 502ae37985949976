/*
 * Wraps ValidationError.toDto as a java.util.function.Function, so errors can be mapped wherever a
 * Function is accepted.
 */
package app.core;

import de.rendavia.mticket.model.price.ValidationError;

import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import java.util.function.Function;

public final class ValidationErrorDtoMapper implements Function<ValidationError, ValidationErrorDto> {
    @Override
    public final ValidationErrorDto apply(ValidationError obj) {
        return obj.toDto();
    }
}
