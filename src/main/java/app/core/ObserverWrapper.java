/*
 * Wraps a cancellable continuation as a Waiter, passing on each cancellation registration with its
 * segment and index unchanged.
 */
package app.core;

public final class ObserverWrapper<E> implements Waiter {
    public final CancellableContinuationImpl<ChannelResult<? extends E>> observer;

    public ObserverWrapper(CancellableContinuationImpl<? super ChannelResult<? extends E>> observer) {
        // Narrows the wildcard continuation type with an unchecked cast so it can be stored in the
        // field.
        this.observer = (CancellableContinuationImpl<ChannelResult<? extends E>>) observer;
    }

    @Override
    public void invokeOnCancellation(SegmentBase<?> segment, int index) {
        observer.invokeOnCancellation(segment, index);
    }
}
