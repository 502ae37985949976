/*
 * Callback that receives a loaded product.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.model.product.BaseProduct;

public interface ProductLoadedCallback {

    void onProductLoaded(BaseProduct product);

}
