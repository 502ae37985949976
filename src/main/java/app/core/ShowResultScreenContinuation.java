/*
 * Coroutine body that builds the connection result screen for a request and shows it through the
 * actions' navigation. Each start goes through invoke, which uses create to make a fresh instance
 * carrying the same request, flag and actions, then runs its body once with Unit; the body has no
 * suspension point.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "de.talnolor.ui.planner.ConnectionRequestActions$showResultScreen$2", f = "ConnectionRequestActions.kt", l = {}, m = "invokeSuspend")
public final class ShowResultScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RequestParams3 request;
    public final boolean flag;
    public final RequestActions actions;

    public ShowResultScreenContinuation(RequestParams3 request, boolean flag, RequestActions actions, Continuation<? super ShowResultScreenContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
        this.flag = flag;
        this.actions = actions;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowResultScreenContinuation(this.request, this.flag, this.actions, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowResultScreenContinuation) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any screen is built.
        ResultKt.throwOnFailure(result);
        // The flag is passed unchanged to createResultScreen, which decides how the screen uses
        // it.
        ScreenFragment screen = ResultScreenFactory.createResultScreen(this.request, this.flag);
        this.actions.navigation.show(screen, 7);
        return Unit.INSTANCE;
    }
}
