package app.core;

import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import de.rendavia.mticket.model.price.ValidationError;

import java.util.function.Function;

public final class ValidationErrorMapper implements Function {
    @Override 
    public final Object apply(Object obj) {
        return ValidationError.fromDto((ValidationErrorDto) obj);
    }
}
