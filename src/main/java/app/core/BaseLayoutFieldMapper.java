package app.core;

import de.rendavia.mticket.model.product.BaseLayoutField;

import java.util.function.Function;

/**
 * Maps a {@link BaseLayoutField} to its dto.
 */
public final class BaseLayoutFieldMapper implements Function {

    /**
     * @param field the {@link BaseLayoutField} to map
     * @return the dto of the field
     */
    @Override
    public final Object apply(Object field) {
        // The input must be a BaseLayoutField. Anything else throws ClassCastException, and null
        // throws NullPointerException.
        return ((BaseLayoutField) field).toDto();
    }
}
