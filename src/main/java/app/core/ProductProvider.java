package app.core;

import de.talnolor.data.Product;

/**
 * Provides a product.
 */
public interface ProductProvider {
    Product getProduct();
}
