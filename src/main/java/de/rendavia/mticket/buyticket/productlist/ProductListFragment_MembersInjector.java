/*
 * Fills the injectable fields of a ProductListFragment from three providers when injectMembers
 * runs. Two of those fields belong to its base classes, so they are set through the
 * BaseCartFragment and BaseMessageFragment injectors. The fragment's own vmFactoryFactory field is
 * set directly by injectVmFactoryFactory. Every injectMembers call reads a fresh value from each
 * provider, and it must run before the fragment reads any of these fields.
 */
package de.rendavia.mticket.buyticket.productlist;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.BaseMessageFragment_MembersInjector;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MarkerType<ProductListFragment> {
    /**
     * Feeds the BaseCartFragment field; by type it supplies the saved-state handle factory, the
     * same type as vmFactoryFactoryProvider.
     */
    private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> mobileShopViewModelFactoryProvider;

    /**
     * Feeds the BaseMessageFragment field with the plain MobileShopViewModelFactory.
     */
    private final Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider1;

    private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> vmFactoryFactoryProvider;

    public ProductListFragment_MembersInjector(
            Provider<MobileShopViewModelSavedStateHandleFactory.Factory> mobileShopViewModelFactoryProvider,
            Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider1,
            Provider<MobileShopViewModelSavedStateHandleFactory.Factory> vmFactoryFactoryProvider) {
        this.mobileShopViewModelFactoryProvider = mobileShopViewModelFactoryProvider;
        this.mobileShopViewModelFactoryProvider1 = mobileShopViewModelFactoryProvider1;
        this.vmFactoryFactoryProvider = vmFactoryFactoryProvider;
    }

    public static MarkerType<ProductListFragment> create(
            Provider<MobileShopViewModelSavedStateHandleFactory.Factory> mobileShopViewModelFactoryProvider,
            Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider1,
            Provider<MobileShopViewModelSavedStateHandleFactory.Factory> vmFactoryFactoryProvider) {
        return new ProductListFragment_MembersInjector(mobileShopViewModelFactoryProvider, mobileShopViewModelFactoryProvider1, vmFactoryFactoryProvider);
    }

    /**
     * Static so a caller can set the field without building an injector; the value is written as
     * given, with no null check.
     */
    public static void injectVmFactoryFactory(ProductListFragment instance,
                                              MobileShopViewModelSavedStateHandleFactory.Factory vmFactoryFactory) {
        instance.vmFactoryFactory = vmFactoryFactory;
    }

    @Override // app.core.MarkerType
    public void injectMembers(ProductListFragment instance) {
        // Base-class fields are set first, cart then message, and the fragment's own field last;
        // each provider is queried once per call.
        BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, this.mobileShopViewModelFactoryProvider.get());
        BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, this.mobileShopViewModelFactoryProvider1.get());
        injectVmFactoryFactory(instance, this.vmFactoryFactoryProvider.get());
    }
}
