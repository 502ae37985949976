/*
 * Delivers a notification to a holder's current listener. A missing listener reports failure, and
 * otherwise the notifier runs with the listener.
 */
package app.core;

public final class ResultDeliveryTask implements Runnable {
  public final ListenerHolder owner;
  public final ListenerHolder.ListenerNotifier callback;

  public ResultDeliveryTask(ListenerHolder holder, ListenerHolder.ListenerNotifier listenerNotifier) {
    this.owner = holder;
    callback = listenerNotifier;
  }

  @Override
  public final void run() {
    final ListenerHolder holder;
    final ListenerHolder.ListenerNotifier listenerNotifier;
    Object obj;
    holder = this.owner;
    listenerNotifier = callback;
    // The listener is read when the task runs, not when it is created, so it reflects the holder
    // at execution time.
    obj = holder.listener;
    if (obj == null) {
      listenerNotifier.onFailure();
    } else {
      try {
        listenerNotifier.onNotify(obj);
      } catch (RuntimeException runtime) {
        listenerNotifier.onFailure();
        throw runtime;
      }
    }
  }
}
