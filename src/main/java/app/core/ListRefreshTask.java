/*
 * Runnable that passes a fixed list to a ListUpdateHandler when run, so the update can be posted
 * and carried out later. The list is held by reference, so changes made to it before run are seen.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListRefreshTask implements Runnable {
    public final ListUpdateHandler handler;
    public final List list;

    public ListRefreshTask(ListUpdateHandler listUpdateHandler, ArrayList arrayList) {
        this.handler = listUpdateHandler;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.updateList(this.list);
    }
}
