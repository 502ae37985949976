/*
 * Callback that casts each observed value to StationBoardRequest and hands it to the options
 * screen's request parameter holder; any other type throws ClassCastException.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObservedStateHandler implements Function1<Object, Unit> {
    public final OptionsFragment screen;

    public ObservedStateHandler(OptionsFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Unit invoke(Object obj) {
        this.screen.requestParamsHolder.update((StationBoardRequest) obj);
        return Unit.INSTANCE;
    }
}
