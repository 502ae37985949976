package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.model.product.category_tree.app_models.Category;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json Serializer used for the category tree.
 * The json structure is of nested nature and uses a simple recursive serialization
 */
public class CategoryTreeSerializer implements JsonSerializer<List<TreeNode>> {

    /**
     * Parses the tree node to json.
     *
     * @param treeNodeList The tree node list to be parsed.
     * @return a json array containing the parsed data.
     */
    private JsonArray parseTreeNode(List<TreeNode> treeNodeList, JsonSerializationContext jsonSerializationContext) {
        // A category becomes an object with "category" and "items" keys, built recursively, while
        // a product is serialized directly. Any other TreeNode type is skipped.
        JsonArray jsonArray = new JsonArray();
        for (TreeNode treeNode:treeNodeList) {
            if (treeNode instanceof CategoryTreeNode) {
                JsonObject jsonNode = new JsonObject();
                CategoryTreeNode categoryTreeNode = (CategoryTreeNode)treeNode;
                Category appModelCategory = categoryTreeNode.getCategory();
                jsonNode.add("category", jsonSerializationContext.serialize(appModelCategory, Category.class));
                // Every category gets an "items" array, even an empty one. The recursion iterates
                // getItems(), so a category whose items are null fails here.
                jsonNode.add("items", parseTreeNode(categoryTreeNode.getItems(), jsonSerializationContext));
                jsonArray.add(jsonNode);
            } else if (treeNode instanceof ProductTreeNode) {
                ProductTreeNode productTreeNode = (ProductTreeNode)treeNode;
                jsonArray.add(jsonSerializationContext.serialize(productTreeNode, ProductTreeNode.class));
            }
        }
        return jsonArray;
    }

    @Override
    public JsonElement serialize(List<TreeNode> list, Type type, JsonSerializationContext jsonSerializationContext) {
        return parseTreeNode(list, jsonSerializationContext);
    }
}
