/*
 * Holds the product list and category tree returned by the product endpoint, filled by Gson or by
 * the two-argument constructor. getCategoriesJsonArray turns the tree back into JSON text.
 */
package de.rendavia.mticket.request.product;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.TreeNode;

import java.util.List;

/**
 * Data class to handle product endpoint response.
 */
public class ProductEndpointResponse {

    /**
     * Null until set by Gson, a setter or the two-argument constructor.
     */
    private List<BaseProduct> products;

    private List<TreeNode> categoryTree;

    /**
     * A no-argument constructor lets Gson create instances through it when deserializing.
     */
    public ProductEndpointResponse(){

    }

    public String getCategoriesJsonArray(){
        // If categoryTree is null, Gson's toJson returns the string "null" rather than an empty
        // array.
        return GsonUtils.getGson().toJson(categoryTree);
    }

    public List<TreeNode> getCategoryTree() {
        return categoryTree;
    }

    public List<BaseProduct> getProducts() {
        return products;
    }

    public void setCategoryTree(List<TreeNode> categoryTree) {
        this.categoryTree = categoryTree;
    }

    public void setProducts(List<BaseProduct> products) {
        this.products = products;
    }

    public ProductEndpointResponse(final List<BaseProduct> products, final List<TreeNode> categoryTree) {
        // Both lists are stored by reference; no copy is made.
        this.products = products;
        this.categoryTree = categoryTree;
    }
}
