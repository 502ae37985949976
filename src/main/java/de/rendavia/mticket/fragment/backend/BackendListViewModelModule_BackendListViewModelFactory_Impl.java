/*
 * Lets callers that know only the BackendListViewModelFactory interface build the view model.
 * create(Context) forwards the context to BackendListViewModel_Factory.get, which constructs a new
 * BackendListViewModel on each call. The static create wraps one adapter in an InstanceFactory, so
 * that provider hands back this same adapter on every get.
 */
package de.rendavia.mticket.fragment.backend;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts BackendListViewModel_Factory to BackendListViewModelModule.BackendListViewModelFactory.
 */
public final class BackendListViewModelModule_BackendListViewModelFactory_Impl implements BackendListViewModelModule.BackendListViewModelFactory {
    private final BackendListViewModel_Factory delegateFactory;

    public BackendListViewModelModule_BackendListViewModelFactory_Impl(BackendListViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public BackendListViewModel create(Context context) {
        return delegateFactory.get(context);
    }

    public static Provider<BackendListViewModelModule.BackendListViewModelFactory> create(BackendListViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new BackendListViewModelModule_BackendListViewModelFactory_Impl(delegateFactory));
    }
}
