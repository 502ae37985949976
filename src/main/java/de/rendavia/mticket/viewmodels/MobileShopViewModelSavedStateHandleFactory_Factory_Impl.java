/*
 * Adapter that implements MobileShopViewModelSavedStateHandleFactory.Factory by forwarding each
 * create(owner, bundle) to the held MobileShopViewModelSavedStateHandleFactory_Factory, which
 * supplies the injected maps.
 */
package de.rendavia.mticket.viewmodels;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class MobileShopViewModelSavedStateHandleFactory_Factory_Impl implements MobileShopViewModelSavedStateHandleFactory.Factory {
    /**
     * Does the actual construction; this class only turns the interface method into a call to the
     * delegate's get.
     */
    private final MobileShopViewModelSavedStateHandleFactory_Factory delegateFactory;

    public MobileShopViewModelSavedStateHandleFactory_Factory_Impl(MobileShopViewModelSavedStateHandleFactory_Factory mobileShopViewModelSavedStateHandleFactory_Factory) {
        this.delegateFactory = mobileShopViewModelSavedStateHandleFactory_Factory;
    }

    /**
     * Returns this adapter wrapped as a Provider. Every get() on it is served by the one
     * adapter created here.
     */
    public static Provider<MobileShopViewModelSavedStateHandleFactory.Factory> create(MobileShopViewModelSavedStateHandleFactory_Factory mobileShopViewModelSavedStateHandleFactory_Factory) {
        return InstanceFactory.create(new MobileShopViewModelSavedStateHandleFactory_Factory_Impl(mobileShopViewModelSavedStateHandleFactory_Factory));
    }

    @Override
    public MobileShopViewModelSavedStateHandleFactory create(SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
        // Each call returns a new MobileShopViewModelSavedStateHandleFactory, since the delegate's
        // get builds one every time.
        return this.delegateFactory.get(savedStateRegistryOwner, bundle);
    }
}
