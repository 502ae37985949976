/*
 * Sets the injectable fields of FavoriteListFragment from two providers. injectMembers first gives
 * the base class's factory field the value from the saved-state factory provider through
 * BaseCartFragment_MembersInjector. It then sets the fragment's own viewModelFactoryProvider
 * field. Each provider's get() is called once per injection.
 */
package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class FavoriteListFragment_MembersInjector implements MarkerType<FavoriteListFragment> {

    private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider;

    private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

    public FavoriteListFragment_MembersInjector(Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
                                                Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
        this.savedStateHandleFactoryProvider = savedStateHandleFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MarkerType<FavoriteListFragment> create(
            Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
            Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
        return new FavoriteListFragment_MembersInjector(savedStateHandleFactoryProvider, viewModelFactoryProvider);
    }

    /**
     * Writes the field directly, which only works because the field is public in
     * FavoriteListFragment.
     */
    public static void injectViewModelFactoryProvider(FavoriteListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(FavoriteListFragment instance) {
        // The two fields are filled from different providers, so the base-class factory and the
        // fragment's own factory are separate objects.
        BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, savedStateHandleFactoryProvider.get());
        injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    }
}
