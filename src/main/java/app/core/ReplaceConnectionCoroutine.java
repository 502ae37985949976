/*
 * Coroutine body that swaps a new connection into an existing selection. It publishes a new
 * ConnectionState that carries the new connection under the old selection's id, then tells the
 * matching ConnectionGroup in the view model's state to select it. It finishes in one step without
 * suspending.
 */
package app.core;

import de.talnolor.data.Connection;

@DebugMetadata(c = "de.talnolor.planner.overview.ConnectionOverviewViewModel$replaceSelectedConnection$1$1", f = "ConnectionOverviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReplaceConnectionCoroutine extends SuspendLambda implements Function2 {
    public final ConnectionState selection;
    public final Connection connection;
    public final ConnectionOverviewViewModel viewModel;

    public ReplaceConnectionCoroutine(ConnectionOverviewViewModel connectionOverviewViewModel, Connection connection, ConnectionState connectionState, Continuation<? super ReplaceConnectionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = connectionOverviewViewModel;
        this.connection = connection;
        this.selection = connectionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs it at once with Unit as the
        // resume value.
        return ((ReplaceConnectionCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ConnectionOverviewViewModel connectionOverviewViewModel = this.viewModel;
        // Passes on the captured view model, connection and selection, so each start gets its own
        // instance.
        return (Continuation<Unit>) (Continuation) new ReplaceConnectionCoroutine(connectionOverviewViewModel, this.connection, this.selection, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        this.viewModel.selectedConnectionFlow.setValue(
                new ConnectionState(this.connection, this.selection.id, null));
        ConnectionGroup connectionGroup = this.viewModel.state.groups.get(this.selection.id);
        // When no group exists for the selection's id, only the flow is updated.
        if (connectionGroup != null) {
            connectionGroup.select(this.connection);
        }
        return Unit.INSTANCE;
    }
}
