package de.rendavia.mticket;

import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

/**
 * Sets the injectable field that BaseCartFragment declares; the injectors of its subclasses call
 * it.
 */
public final class BaseCartFragment_MembersInjector {

    private BaseCartFragment_MembersInjector() {
    }

    public static void injectViewModelFactoryProvider(BaseCartFragment instance,
                                                      MobileShopViewModelSavedStateHandleFactory.Factory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
