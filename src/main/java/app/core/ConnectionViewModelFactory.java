/*
 * Creates a ViewModelImpl for a given SavedStateHandle. Each dependency is pulled from the
 * ViewModelModule's providers and passed, together with the handle, to the constructor.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;

import haf.ViewModelImpl;

import java.time.ZoneId;

import kotlin.coroutines.CoroutineContext;

public final class ConnectionViewModelFactory implements SavedStateViewModelFactory2 {
    public final ViewModelModule dependencies;

    public ConnectionViewModelFactory(ViewModelModule dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ViewModelImpl create(SavedStateHandle savedStateHandle) {
        // Every create call invokes get() on each provider, so whether instances are shared
        // between view models depends on those providers.
        ViewModelModule module = this.dependencies;
        TimeProvider2 timeProvider = module.timeProvider.get();
        TicketActionUseCase ticketActionUseCase = module.ticketActionUseCase.get();
        ZoneId zoneId = module.zoneId.get();
        GetTicketUseCase getTicketUseCase = module.getTicketUseCase.get();
        TicketSecurityProviderResolver entitlementCodeBitmapGenerator = module.entitlementCodeBitmapGenerator
                .get();
        EntitlementCodeBitmapGenerator mutableStateHolder = module.mutableState.get();
        CoroutineContext coroutineContext = module.coroutineContext.get();

        // Arguments are matched to ViewModelImpl's constructor purely by position, so this order
        // must follow that constructor's signature.
        return new ViewModelImpl(timeProvider, ticketActionUseCase, zoneId, getTicketUseCase,
                entitlementCodeBitmapGenerator, mutableStateHolder, savedStateHandle,
                coroutineContext);
    }
}
