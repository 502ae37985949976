/*
 * Adapts FavoriteManager_Factory to the FavoriteManager.Factory interface by forwarding
 * create(Context) to get(context). The static create wraps one adapter in an InstanceFactory, so
 * that provider returns the same adapter every time.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * The FavoriteManager.Factory that the component hands out, over the generated factory.
 */
public final class FavoriteManager_Factory_Impl implements FavoriteManager.Factory {
    private final FavoriteManager_Factory delegateFactory;

    public FavoriteManager_Factory_Impl(FavoriteManager_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static Provider<FavoriteManager.Factory> create(FavoriteManager_Factory delegateFactory) {
        return InstanceFactory.create(new FavoriteManager_Factory_Impl(delegateFactory));
    }

    @Override
    public FavoriteManager create(Context context) {
        return delegateFactory.get(context);
    }
}
