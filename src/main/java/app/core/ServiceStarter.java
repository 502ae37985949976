package app.core;

import android.content.Context;

/**
 * Runnable that loads the given push abo and passes the result to the push center screen.
 */
public final class ServiceStarter implements Runnable {

    public final PushCenterMainFragment service;
    public final PushAbo task;
    public final Context context;

    public ServiceStarter(PushCenterMainFragment service, PushAbo task, Context context) {
        this.service = service;
        this.task = task;
        this.context = context;
    }
    @Override
    public final void run() {
        PushCenterMainFragment cp = service;
        // New actions are built for the abo on each run; no state is kept between runs.
        PushAboActions createParams = new PushAboActions(task, null);
        PushAboResultHandler param = new PushAboResultHandler(cp, createParams);
        // Loading uses the context given at construction. The handler carries the fragment so the
        // result reaches that screen.
        createParams.loadAlternatives(context, param);
    }
}
