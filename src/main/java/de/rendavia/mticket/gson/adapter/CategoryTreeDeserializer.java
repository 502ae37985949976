package de.rendavia.mticket.gson.adapter;

import androidx.annotation.NonNull;

import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.ProductTreeConverter;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.model.product.category_tree.tickeos_models.Category;
import de.rendavia.mticket.model.product.category_tree.tickeos_models.Product;
import de.rendavia.mticket.model.product.category_tree.tickeos_models.TickeosNode;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json deserializer used for the category tree.
 * The json structure is of nested nature and uses a recursive deserialization pattern.
 */
public class CategoryTreeDeserializer implements JsonDeserializer<List<TreeNode>> {

    /**
     * Json key identifier used in the category tree json structure
     */
    private static final String CATEGORY_TREE_JSON_IDENTIFIER_ITEMS = "items";

    /**
     * Every deserialize call overwrites this field, and the recursive helpers read it. Concurrent
     * calls on one instance therefore share the same context.
     */
    private JsonDeserializationContext jsonDeserializationContext;

    /**
     * Parses a list of tree nodes from the supplied json array.
     *
     * @param jsonArray The json array containing the json objects of the tree nodes.
     * @return a list of tree nodes.
     */
    private List<TreeNode> parseCategoriesFromJsonArray(@NonNull JsonElement jsonArray) {
        // Assumes the top level element is a json array.
        return parseCategoriesFromJsonArrayRecursively(jsonArray.getAsJsonArray());
    }

    /**
     * Keeps the sibling order from the json, and each category's children are parsed before the
     * category is added. Nodes that deserialize to neither Product nor Category, including null,
     * are dropped.
     */
    private List<TreeNode> parseCategoriesFromJsonArrayRecursively(JsonArray jsonArray) {
        List<TreeNode> treeNodeList = new ArrayList<>();
        for (JsonElement jsonTreeNode:jsonArray) {
            TickeosNode tickeosTreeNode = jsonDeserializationContext.deserialize(jsonTreeNode, TickeosNode.class);
            if (tickeosTreeNode instanceof Product) {
                treeNodeList.add(new ProductTreeNode(ProductTreeConverter.convertToAppModelProductIdentifier((Product)tickeosTreeNode)));
            } else if (tickeosTreeNode instanceof Category) {
                CategoryTreeNode appModelCategoryTreeNode = new CategoryTreeNode(ProductTreeConverter.convertToAppModelCategory((Category)tickeosTreeNode));
                // nested categories carry their children under the items key
                if (jsonTreeNode.getAsJsonObject().has(CATEGORY_TREE_JSON_IDENTIFIER_ITEMS)) {
                    // The "items" value must be an array. A category without the key gets no
                    // setItems call.
                    JsonArray treeNodes = jsonTreeNode.getAsJsonObject().get(CATEGORY_TREE_JSON_IDENTIFIER_ITEMS).getAsJsonArray();
                    List<TreeNode> items = parseCategoriesFromJsonArrayRecursively(treeNodes);
                    appModelCategoryTreeNode.setItems(items);
                }

                treeNodeList.add(appModelCategoryTreeNode);
            }
        }
        return treeNodeList;
    }

    @Override
    public List<TreeNode> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Stored before parsing because the recursive helpers read the context from this field
        // rather than taking it as a parameter.
        this.jsonDeserializationContext = jsonDeserializationContext;
        return parseCategoriesFromJsonArray(jsonElement);
    }
}
