/*
 * List controller listener that only keeps the connection list adapter passed to its constructor.
 */
package app.core;

public final class AdapterListener implements ListController.Listener {
   public final ConnectionListAdapter adapter;

   public AdapterListener(ConnectionListAdapter connectionListAdapter) {
      this.adapter = connectionListAdapter;
   }
}
