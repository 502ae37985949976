/*
 * Fills the two injectable fields of a ViewTypeDateFixed. injectMembers takes one object from each
 * provider and hands it to a static helper, which writes the field directly, so those fields must
 * be visible within this package. The providers are queried on every injectMembers call, so
 * whether instances are shared depends on how the providers are scoped. create is a static factory
 * that matches the constructor.
 */
package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.buyticket.semester.SemesterRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.MarkerType;

public final class ViewTypeDateFixed_MembersInjector implements MarkerType<ViewTypeDateFixed> {

    private final Provider<SemesterRepository> semesterRepositoryProvider;

    private final Provider<CoDispatchers> coDispatchersProvider;

    public ViewTypeDateFixed_MembersInjector(
            Provider<SemesterRepository> semesterRepositoryProvider,
            Provider<CoDispatchers> coDispatchersProvider) {
        this.semesterRepositoryProvider = semesterRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MarkerType<ViewTypeDateFixed> create(Provider<SemesterRepository> semesterRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new ViewTypeDateFixed_MembersInjector(semesterRepositoryProvider, coDispatchersProvider);
    }

    @Override
    public void injectMembers(ViewTypeDateFixed instance) {
        // The semester repository is set before the dispatchers; neither step checks for null.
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
