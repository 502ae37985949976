package app.core;

import de.rendavia.mticket.model.price.ValidationError;

import java.util.function.Function;

public final class ValidationErrorDtoMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((ValidationError) obj).toDto();
    }
}
