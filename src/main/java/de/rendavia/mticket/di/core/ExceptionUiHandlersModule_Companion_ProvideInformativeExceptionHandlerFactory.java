/*
 * Turns the companion's provider function into a Dagger Factory. get() pulls a Context from its
 * provider and passes it to ExceptionUiHandlersModule.Companion, which builds an
 * InformativeExceptionHandler with priority 0.
 */
package de.rendavia.mticket.di.core;

import android.content.Context;

import app.core.ExceptionUiHandler;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the informative exception handler (ExceptionUiHandlersModule), built anew on each get().
 */
public final class ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory implements Factory<ExceptionUiHandler> {
    private final Provider<Context> contextProvider;

    public ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ExceptionUiHandler get() {
        return provideInformativeExceptionHandler(contextProvider.get());
    }

    public static ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory create(Provider<Context> contextProvider) {
        return new ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory(contextProvider);
    }

    public static ExceptionUiHandler provideInformativeExceptionHandler(Context context) {
        // Throws a NullPointerException if the companion function returned null; as written it
        // always constructs a handler, so the check passes.
        return Preconditions.checkNotNullFromProvides(ExceptionUiHandlersModule.Companion.provideInformativeExceptionHandler(context));
    }
}
