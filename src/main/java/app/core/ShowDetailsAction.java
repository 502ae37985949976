/*
 * Function that, given a ContainerRegistry, registers a supplier producing a Loaded state for the
 * stored NetworkMapFragment, then returns Unit.
 */
package app.core;

public final class ShowDetailsAction implements Function1 {
    public final NetworkMapFragment repository;

    public ShowDetailsAction(NetworkMapFragment repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object o) {
        ContainerRegistry registry = (ContainerRegistry) o;
        registry.putMainIfAvailable(()->{
            return new ResultStatus.State.Loaded(repository);
        });
        return Unit.INSTANCE;
    }
}
