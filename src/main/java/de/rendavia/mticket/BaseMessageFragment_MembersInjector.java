package de.rendavia.mticket;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * Sets the injectable field that BaseMessageFragment declares; the injectors of its subclasses
 * call it.
 */
public final class BaseMessageFragment_MembersInjector {

    private BaseMessageFragment_MembersInjector() {
    }

    public static void injectViewModelFactoryProvider(BaseMessageFragment instance,
                                                      MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.messageViewModelFactory = viewModelFactoryProvider;
    }
}
