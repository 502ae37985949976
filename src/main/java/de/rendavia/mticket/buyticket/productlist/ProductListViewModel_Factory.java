/*
 * Creates ProductListViewModel instances that combine injected dependencies with a
 * SavedStateHandle supplied at creation time. The two providers are kept for the factory's
 * lifetime, and get reads both on each call while taking the handle from the caller. newInstance
 * passes the three values to the constructor in the order use case, handle, security provider.
 */
package de.rendavia.mticket.buyticket.productlist;

import androidx.lifecycle.SavedStateHandle;

import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;

import javax.inject.Provider;

public final class ProductListViewModel_Factory {
    private final Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider;

    private final Provider<TicketSecurityProvider> ticketSecurityProvider;

    public ProductListViewModel_Factory(
            Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider,
            Provider<TicketSecurityProvider> ticketSecurityProvider) {
        this.fillCategoryTreeWithProductsUseCaseProvider = fillCategoryTreeWithProductsUseCaseProvider;
        this.ticketSecurityProvider = ticketSecurityProvider;
    }

    public static ProductListViewModel_Factory create(
            Provider<FillCategoryTreeWithProductsUseCase> fillCategoryTreeWithProductsUseCaseProvider,
            Provider<TicketSecurityProvider> ticketSecurityProvider) {
        return new ProductListViewModel_Factory(fillCategoryTreeWithProductsUseCaseProvider, ticketSecurityProvider);
    }

    public static ProductListViewModel newInstance(
            FillCategoryTreeWithProductsUseCase fillCategoryTreeWithProductsUseCase,
            SavedStateHandle savedStateHandle, TicketSecurityProvider ticketSecurityProvider) {
        return new ProductListViewModel(fillCategoryTreeWithProductsUseCase, savedStateHandle, ticketSecurityProvider);
    }

    /**
     * Not a Provider itself because the handle is only known per call;
     * ProductListViewModel_Factory_Impl adapts this method to ProductListViewModel.Factory.
     */
    public ProductListViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.fillCategoryTreeWithProductsUseCaseProvider.get(), savedStateHandle, this.ticketSecurityProvider.get());
    }
}
