/*
 * Dagger factory for StorageRepositoryImpl, built from the session, the storage DAO, the
 * CustomerStorageApi, the network time helper and the coroutine dispatchers. get() reads the five
 * providers in constructor order and passes the values through newInstance. The static create and
 * newInstance methods give component code the same construction without going through get(). The
 * parameter order in newInstance, get() and the constructor must stay in step, because a swap
 * between two parameters of the same type would go unnoticed.
 */
package de.rendavia.mticket.peer.storage;

import app.core.CustomerStorageApi;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new StorageRepositoryImpl on each get(), asking every provider again.
 */
public final class StorageRepositoryImpl_Factory implements Factory<StorageRepositoryImpl> {
    private final Provider<MobileShopSession> mobileShopSessionProvider;
    private final Provider<StorageDao> storageDaoProvider;
    /**
     * The field is named requestHandler, but it supplies a CustomerStorageApi, the same type that
     * NetworkModule_Companion_StorageHandlerFactory produces.
     */
    private final Provider<CustomerStorageApi> requestHandlerProvider;
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public StorageRepositoryImpl_Factory(Provider<MobileShopSession> mobileShopSessionProvider, Provider<StorageDao> storageDaoProvider, Provider<CustomerStorageApi> requestHandlerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.mobileShopSessionProvider = mobileShopSessionProvider;
        this.storageDaoProvider = storageDaoProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    @Override
    public StorageRepositoryImpl get() {
        // The providers are read left to right on every call, so each new repository triggers one
        // read of each provider, and any side effect a provider has runs that many times.
        return newInstance(mobileShopSessionProvider.get(), storageDaoProvider.get(), requestHandlerProvider.get(), networkTimeUtilsProvider.get(), coDispatchersProvider.get());
    }

    public static StorageRepositoryImpl_Factory create(Provider<MobileShopSession> mobileShopSessionProvider, Provider<StorageDao> storageDaoProvider, Provider<CustomerStorageApi> requestHandlerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new StorageRepositoryImpl_Factory(mobileShopSessionProvider, storageDaoProvider, requestHandlerProvider, networkTimeUtilsProvider, coDispatchersProvider);
    }

    public static StorageRepositoryImpl newInstance(MobileShopSession mobileShopSession, StorageDao storageDao, CustomerStorageApi requestHandler, NetworkTimeUtils networkTimeUtils, CoDispatchers coDispatchers) {
        // newInstance does nothing but call the constructor, so every dependency the repository
        // uses must arrive through these five arguments.
        return new StorageRepositoryImpl(mobileShopSession, storageDao, requestHandler, networkTimeUtils, coDispatchers);
    }
}
