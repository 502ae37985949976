/*
 * Declares a byte output channel whose write, wait, packet, discard and frame operations take a
 * continuation and return an Object, alongside a plain flush, a close that takes a cause, and a
 * closed-for-write check.
 */
package app.core;

import java.nio.ByteBuffer;

public interface ByteWriteChannel {

    void flush();

    Object awaitAtLeast(int amount, Continuation2<? super Unit> continuation);

    Object writeFully(byte[] src, int offset, ContinuationImpl continuation);

    Object writeBuffer(ByteBuffer src, LambdaBase continuation);

    Object writePacket(PacketData packet, Continuation2<? super Unit> continuation);

    Object discard(long max, Continuation2<? super Unit> continuation);

    boolean close(Throwable cause);

    Object write(int min, OneArgFunction<? super ByteBuffer, Unit> block, Continuation2<? super Unit> continuation);

    Object writeFrame(ChannelFrame frame, ContinuationImpl continuation);

    boolean isClosedForWrite();
}
