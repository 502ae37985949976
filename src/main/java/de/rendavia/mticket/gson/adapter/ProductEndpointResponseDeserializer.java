package de.rendavia.mticket.gson.adapter;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.request.product.ProductEndpointResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Json deserializer used for /products endpoint.
 * Creates and populates a new ProductEndpointResponse with a list of products and a category tree.
 *
 * @see ProductEndpointResponse
 */
public class ProductEndpointResponseDeserializer implements JsonDeserializer<ProductEndpointResponse> {

    /**
     * Json key identifier used in the category tree json structure
     */
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_PRODUCTS = "products";
    /**
     * Category tree json identifier
     */
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_CATEGORIES = "categories";

    private static final String TAG = "ProductEndpointResponseDeserializer";

    /**
     * Gets the category json array (category tree) from the deserialized json string.
     * The top level element is either the category array itself or an object holding it
     * under the {@link #CATEGORY_TREE_JSON_IDENTIFIER_CATEGORIES} key.
     *
     * @param json the initial top level json element.
     * @return the category tree json array.
     */
    private JsonArray getCategoriesJsonArray(@NonNull JsonElement json) {
        if (json instanceof JsonArray) {
            return json.getAsJsonArray();
        } else {
            // A missing "categories" key yields null, which parseArray turns into an empty list. A
            // value that is not an array fails this cast.
            return (JsonArray) json.getAsJsonObject().get(CATEGORY_TREE_JSON_IDENTIFIER_CATEGORIES);
        }
    }

    /**
     * Parses the category tree list from a given json array
     *
     * @param context      json context deserializer
     * @param categoryTree The json category tree array representation.
     * @return A nested category tree.
     */
    private List<TreeNode> parseArray(JsonDeserializationContext context, JsonArray categoryTree) {
        List<TreeNode> treeNodeList = new ArrayList<>();
        if (categoryTree == null) {
            return treeNodeList;
        }

        // Null results from the context are kept in the list as null entries.
        for (JsonElement jsonTreeNode : categoryTree) {
            TreeNode treeNode = context.deserialize(jsonTreeNode, TreeNode.class);
            treeNodeList.add(treeNode);
        }

        return treeNodeList;
    }

    /**
     * Parses a list of {@link BaseProduct} from product array json in top level object.
     *
     * @param context The json deserialisation context.
     * @param json      The json object that should contain the array of products.
     * @return A list of products.
     */
    private List<BaseProduct> parseProducts(@NonNull JsonDeserializationContext context, @NonNull JsonElement json) {
        // A bare top level array carries no products, so an empty list is returned. Any failure
        // while reading products is logged and also yields an empty list.
        if (json instanceof JsonObject) {
            try {
                JsonArray jsonArray = (JsonArray) json.getAsJsonObject().get(CATEGORY_TREE_JSON_IDENTIFIER_PRODUCTS);
                BaseProduct[] array = context.deserialize(jsonArray, BaseProduct[].class);
                if (array != null) {
                    // Arrays.asList gives a fixed-size list, so callers can add to the fallback
                    // list but not to this one.
                    return Arrays.asList(array);
                }
            } catch (Exception e) {
                LogCat.e(TAG, "Failed parsing products: " + e.getMessage());
            }
        }

        return new ArrayList<>();
    }

    // /products endpoint json response:
    //
    // {
    //   "products": [...],
    //   "categories": [...]
    // }
    @Override
    public ProductEndpointResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<BaseProduct> deserializedProducts = parseProducts(context, json);
        JsonArray categoriesJson = getCategoriesJsonArray(json);
        List<TreeNode> treeNodeList = null;
        // First tries the tree-list type for the whole array. Only a null or empty result falls
        // back to deserializing each element as a TreeNode.
        treeNodeList = context.deserialize(categoriesJson, GsonUtils.treeListType);
        if (treeNodeList == null || treeNodeList.isEmpty()) {
            treeNodeList = parseArray(context, categoriesJson);
        }

        return new ProductEndpointResponse(deserializedProducts, treeNodeList);
    }
}
