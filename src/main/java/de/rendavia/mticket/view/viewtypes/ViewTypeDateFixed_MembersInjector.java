package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.buyticket.semester.SemesterRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ContextProvider;
import app.core.MarkerType;

/**
 * Sets the injected fields directly, so they must be visible in this package.
 */
public final class ViewTypeDateFixed_MembersInjector implements MarkerType<ViewTypeDateFixed> {

    private final ContextProvider<SemesterRepository> semesterRepositoryProvider;

    private final ContextProvider<CoDispatchers> coDispatchersProvider;

    public ViewTypeDateFixed_MembersInjector(
            ContextProvider<SemesterRepository> semesterRepositoryProvider,
            ContextProvider<CoDispatchers> coDispatchersProvider) {
        this.semesterRepositoryProvider = semesterRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MarkerType<ViewTypeDateFixed> create(ContextProvider<SemesterRepository> semesterRepositoryProvider, ContextProvider<CoDispatchers> coDispatchersProvider) {
        return new ViewTypeDateFixed_MembersInjector(semesterRepositoryProvider, coDispatchersProvider);
    }

    @Override
    public void injectMembers(ViewTypeDateFixed instance) {
        // The repository is set before the dispatchers. Each call fetches fresh values from the
        // providers, so each instance gets whatever the providers return at that moment.
        injectSemesterRepository(instance, semesterRepositoryProvider.get());
        injectCoDispatchers(instance, coDispatchersProvider.get());
    }

    public static void injectCoDispatchers(ViewTypeDateFixed instance,
            CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectSemesterRepository(ViewTypeDateFixed instance,
            SemesterRepository semesterRepository) {
        instance.semesterRepository = semesterRepository;
    }
}
