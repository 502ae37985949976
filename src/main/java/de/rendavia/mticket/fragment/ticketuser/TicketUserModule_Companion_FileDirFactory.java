/*
 * Provides a File to the object graph by calling TicketUserModule.Companion.fileDir with a Context
 * taken from the stored provider. get() reads the context again on every call, and the static
 * fileDir does the actual work.
 */
package de.rendavia.mticket.fragment.ticketuser;

import android.content.Context;

import java.io.File;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the app's private files directory (TicketUserModule.fileDir), read on each get().
 */
public final class TicketUserModule_Companion_FileDirFactory implements Factory<File> {
    private final Provider<Context> contextProvider;

    public TicketUserModule_Companion_FileDirFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        return fileDir(contextProvider.get());
    }

    public static TicketUserModule_Companion_FileDirFactory create(Provider<Context> contextProvider) {
        return new TicketUserModule_Companion_FileDirFactory(contextProvider);
    }

    public static File fileDir(Context context) {
        // checkNotNullFromProvides throws if the module method returns null, so a null directory
        // fails here instead of at a later use.
        return Preconditions.checkNotNullFromProvides(TicketUserModule.Companion.fileDir(context));
    }
}
