/*
 * Maps a category tree node object to the tickeos Category or Product model by its "type" string,
 * delegating the actual field reading to the Gson context with that concrete class.
 * CategoryTreeDeserializer asks the context for a TickeosNode per array element and keeps only
 * Product or Category results, so a null from here drops that element from the tree. Child nodes
 * under "items" are not read here; CategoryTreeDeserializer walks them from the raw JSON.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.product.category_tree.tickeos_models.Category;
import de.rendavia.mticket.model.product.category_tree.tickeos_models.Product;
import de.rendavia.mticket.model.product.category_tree.tickeos_models.TickeosNode;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Json deserializer used for the category tree, using the abstract {@link TickeosNode} model
 *
 * @see TickeosNode
 */
public class TickeosNodeDeserializer implements JsonDeserializer<TickeosNode> {

    /**
     * Json key identifier used in the category tree json structure
     */
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_CATEGORY = "category";
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_PRODUCT = "product";
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_TYPE = "type";

    @Override
    public TickeosNode deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has(CATEGORY_TREE_JSON_IDENTIFIER_TYPE)) {
                JsonElement jsonId = jsonObject.get(CATEGORY_TREE_JSON_IDENTIFIER_TYPE);
                if (jsonId instanceof JsonPrimitive) {
                    String type1 = jsonObject.get(CATEGORY_TREE_JSON_IDENTIFIER_TYPE).getAsString();
                    // Exact match only: "Category" or "products" yields null.
                    if (type1.equals(CATEGORY_TREE_JSON_IDENTIFIER_CATEGORY)) {
                        return jsonDeserializationContext.deserialize(jsonElement, Category.class);
                    } else if (type1.equals(CATEGORY_TREE_JSON_IDENTIFIER_PRODUCT)) {
                        return jsonDeserializationContext.deserialize(jsonElement, Product.class);
                    }
                }
            }
        }
        return null;
    }
}
