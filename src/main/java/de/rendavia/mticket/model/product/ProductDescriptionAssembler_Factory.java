/*
 * Dagger factory for product description assemblers. create wraps a context provider, and each
 * get() asks that provider for a context and passes it to newInstance, so every call builds a
 * separate assembler.
 */
package de.rendavia.mticket.model.product;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new product description assembler on each get(), with the application context.
 */
public final class ProductDescriptionAssembler_Factory implements Factory<ProductDescriptionAssembler> {
    private final Provider<Context> contextProvider;

    public ProductDescriptionAssembler_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProductDescriptionAssembler_Factory create(Provider<Context> contextProvider) {
        return new ProductDescriptionAssembler_Factory(contextProvider);
    }

    /**
     * Lets code build an assembler straight from a context, without a provider.
     */
    public static ProductDescriptionAssembler newInstance(Context context) {
        return new ProductDescriptionAssembler(context);
    }

    @Override
    public ProductDescriptionAssembler get() {
        return newInstance(contextProvider.get());
    }
}
