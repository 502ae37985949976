/*
 * Wires the ticket screens' object graph by hand and gives native and web ticket activities one
 * shared view model factory. The constructor turns the external dependencies and the time, zone
 * and settings values into providers, builds a native ticket view model provider and a web ticket
 * factory from them, and puts each in a one-entry map keyed by view model class. Both maps feed
 * one ViewModelFactoryCreator, held as a single instance, which onNativeTicket and onWebTicket
 * assign to the activity's viewModelFactory field. The providers are created once here and shared
 * by both ticket paths.
 */
package app.core;

import android.content.Context;

import de.rendavia.mobility.ticket.ui.nativeticket.NativeTicketActivityCompose;
import de.rendavia.mobility.ticket.ui.webticket.WebTicketActivityCompose;

import haf.ViewModelImpl;

import java.time.ZoneId;

public final class TicketComponent extends TicketViewVisitor {
    public final Context context;
    public GetTicketUseCaseProvider getTicketUseCaseProvider;
    public TicketActionUseCaseProvider ticketActionUseCaseProvider;
    public ProviderFactory providerFactory;
    public TicketHelper ticketHelper;
    public InstanceProvider timeProvider;
    public InstanceProvider settingsProvider;
    public NativeTicketViewModelProvider nativeTicketViewModelProvider;
    public LazyMapProvider nativeViewModelMap;
    public InstanceProvider webViewTicketFactory;
    public InstanceProvider viewModelFactory;

    /**
     * Fetches GetTicketUseCase from the dependencies on every get call and rejects null, so a
     * missing binding fails with NullPointerException at lookup time.
     */
    public static final class GetTicketUseCaseProvider implements ContextProvider {
        public final TicketDependencies component;

        public GetTicketUseCaseProvider(TicketDependencies ticketDependencies) {
            this.component = ticketDependencies;
        }

        @Override
        public final Object get() {
            GetTicketUseCase getTicketUseCase = this.component.getGetTicketUseCase();
            if (getTicketUseCase != null) {
                return getTicketUseCase;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Works like GetTicketUseCaseProvider for TicketActionUseCase: fetched on each get, with null
     * rejected.
     */
    public static final class TicketActionUseCaseProvider implements ContextProvider {
        public final TicketDependencies component;

        public TicketActionUseCaseProvider(TicketDependencies ticketDependencies) {
            this.component = ticketDependencies;
        }

        @Override
        public final Object get() {
            TicketActionUseCase ticketActionUseCase = this.component.getTicketActionUseCase();
            if (ticketActionUseCase != null) {
                return ticketActionUseCase;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public TicketComponent(TicketDependencies ticketDependencies, Context context, TimeProvider2 timeProvider2, ZoneId zoneId, TicketSettings ticketSettings) {
        this.context = context;
        this.getTicketUseCaseProvider = new GetTicketUseCaseProvider(ticketDependencies);
        this.ticketActionUseCaseProvider = new TicketActionUseCaseProvider(ticketDependencies);
        this.providerFactory = new ProviderFactory();
        this.ticketHelper = new TicketHelper();
        // Fixed values are wrapped as InstanceProvider so they can be passed alongside the other
        // providers.
        InstanceProvider timeInstance = InstanceProvider.of(timeProvider2);
        this.timeProvider = timeInstance;
        InstanceProvider settingsInstance = InstanceProvider.of(ticketSettings);
        this.settingsProvider = settingsInstance;
        GetTicketUseCaseProvider getTicketUseCaseProvider = this.getTicketUseCaseProvider;
        TicketActionUseCaseProvider ticketActionUseCaseProvider = this.ticketActionUseCaseProvider;
        // Must be built after the use case providers, factory, helper, time and settings providers
        // exist, since it takes each of them.
        this.nativeTicketViewModelProvider = new NativeTicketViewModelProvider(getTicketUseCaseProvider, ticketActionUseCaseProvider, this.providerFactory, this.ticketHelper, timeInstance, settingsInstance);
        // One-entry map holding only the native ticket view model class and its provider.
        MapBase.MapBuilder mapBuilderB = new LazyMapProvider.Builder<>(1);
        mapBuilderB.put(de.rendavia.mobility.ticket.ui.nativeticket.NativeTicketViewModel.class, this.nativeTicketViewModelProvider);
        this.nativeViewModelMap = new LazyMapProvider<>(mapBuilderB.map);
        InstanceProvider zoneIdInstance = InstanceProvider.of(zoneId);
        // The web ticket module shares the same providers as the native one; the zone id is used
        // only here.
        ViewModelModule webViewTicketViewModelProvider = new ViewModelModule(this.timeProvider, this.ticketActionUseCaseProvider, zoneIdInstance, this.getTicketUseCaseProvider, this.settingsProvider, this.providerFactory);
        this.webViewTicketFactory = InstanceProvider.of(new ConnectionViewModelFactory(webViewTicketViewModelProvider));
        InstanceProvider emptyMap = MapFactory.EMPTY;
        // Second one-entry map, keyed by ViewModelImpl, holds the web ticket factory instance.
        MapBase.MapBuilder mapBuilderA = new MapFactory.Builder<>(1);
        mapBuilderA.put(ViewModelImpl.class, this.webViewTicketFactory);
        MapFactory mapFactory = new MapFactory<>(mapBuilderA.map);
        LazyMapProvider lazyMapProvider = this.nativeViewModelMap;
        // Combines the native map and the web map into the one structure passed to
        // ViewModelFactoryCreator.
        ViewModelFactoryMaps viewModelFactoryMaps = new ViewModelFactoryMaps(lazyMapProvider, mapFactory);
        this.viewModelFactory = InstanceProvider.of(new ViewModelFactoryCreator(viewModelFactoryMaps));
    }

    @Override
    public final void onNativeTicket(NativeTicketActivityCompose nativeTicketActivityCompose) {
        // Reads the instance built in the constructor, so every activity handled here shares the
        // same factory object.
        nativeTicketActivityCompose.viewModelFactory = (ViewModelFactories.Factory) this.viewModelFactory.instance;
    }

    @Override
    public final void onWebTicket(WebTicketActivityCompose webTicketActivityCompose) {
        webTicketActivityCompose.viewModelFactory = (ViewModelFactories.Factory) this.viewModelFactory.instance;
    }
}
