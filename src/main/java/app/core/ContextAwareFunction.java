/*
 * One adapter fills two roles from a single untyped source. As a Function it maps a list through
 * the source as a OneArgFunction, and as a context provider it returns the source as a
 * BaseNavigationActivity.
 */
package app.core;

import android.content.Context;

import androidx.arch.core.util.Function;
import kotlin.collections.CollectionsKt;

import de.talnolor.app.menu.actions.ShowEmergencyMenuAction;

import java.util.List;

public final class ContextAwareFunction implements Function, ShowEmergencyMenuAction.ContextProvider {
    public final Object source;

    public ContextAwareFunction(Object source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        OneArgFunction oneArgFunction = (OneArgFunction) this.source;
        // A paged list's mapping: each item of the page through the function.
        return CollectionsKt.map((List) obj, oneArgFunction);
    }

    @Override
    public final Context getContext() {
        BaseNavigationActivity baseNavigationActivity = (BaseNavigationActivity) this.source;
        int i = BaseNavigationActivity.NO_VALUE;
        // getClass throws NullPointerException on a null source, so this never returns null.
        baseNavigationActivity.getClass();
        return baseNavigationActivity;
    }
}
