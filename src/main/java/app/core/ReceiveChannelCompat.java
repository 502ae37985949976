/*
 * Receiving side of a channel: cancel, non-suspending poll, suspending receive, iteration and a
 * select clause for receive results.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface ReceiveChannelCompat<E> {
   void cancel(CancellationException cause);

   Object poll();

   Object receive(ReceiveContinuation continuation);

   Object receiveNext(Continuation<? super E> continuation);

   ChannelIterator<E> iterator();

   SelectClause<ChannelResult<E>> onReceiveChannel();
}
