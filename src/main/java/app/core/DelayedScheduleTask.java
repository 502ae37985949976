/*
 * Runner task that marks a batch of items as failed in the scheduler's event record store. It then
 * schedules the next call at the scheduler clock's current time plus a fixed delay; for example,
 * time 10000 with delay 30000 gives 40000. It always returns null.
 */
package app.core;

public final class DelayedScheduleTask implements Runner.Task {
    public final long delayMillis;
    public final UploadScheduler host;
    public final TransportTarget listener;
    public final Iterable items;

    public DelayedScheduleTask(UploadScheduler uploadScheduler, Iterable iterable, TransportTarget transportTarget, long delay) {
        this.host = uploadScheduler;
        this.items = iterable;
        this.listener = transportTarget;
        this.delayMillis = delay;
    }

    @Override
    public final Object execute() {
        UploadScheduler scheduler = this.host;
        EventRecordStore store = scheduler.store;
        // The failure is recorded before the next call is scheduled.
        store.markFailed(this.items);
        store.scheduleNextCall(scheduler.clock.getTime() + this.delayMillis, this.listener);
        return null;
    }
}
