package de.rendavia.mticket.di.core

import android.content.Context
import app.core.ExceptionUiHandler

/** The exception UI handlers the shop registers in its DI set. */
interface ExceptionUiHandlersModule {

    companion object {
        fun provideInformativeExceptionHandler(context: Context): ExceptionUiHandler = InformativeExceptionHandler(context)
    }
}

/** The shop's general error handler: it informs about any error, so it comes after all others. */
class InformativeExceptionHandler(val context: Context) : ExceptionUiHandler {
    override val priority: Int = 0
}
