/*
 * Gson serializer for ProductIdentifier that hands each value back to the serialization context.
 * The context writes it using the object's runtime class.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.product.ProductIdentifier;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ProductIdentifierSerializer implements JsonSerializer<ProductIdentifier> {
    @Override
    public JsonElement serialize(ProductIdentifier src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src);
    }
}
