package de.rendavia.mticket.buyticket.productlist;

import de.rendavia.mticket.model.product.category_tree.TreeNode;

import java.util.List;

/**
 * Receives the shop's category tree with its products once it is loaded.
 */
public interface ProductListLoadedCallback {
    void onProductListLoaded(List<TreeNode> productList);
}
