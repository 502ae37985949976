/*
 * Continuation frame for a suspending writeFully on a sequential byte channel. It holds the
 * buffer, the channel, the last result and a label. On resume it stores the result, flags the
 * label and calls SequentialByteChannel.writeFullySuspend with its owner, null and itself.
 */
package app.core;

@ContinuationMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {193}, m = "writeFully$suspendImpl")
public final class WriteFullyContinuation extends ContinuationImpl {

    public BufferChunk buffer;
    public SequentialByteChannel channel;
    public Object result;
    public int label;
    public final SequentialByteChannel owner;

    public WriteFullyContinuation(SequentialByteChannel owner, Continuation2<? super WriteFullyContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit and leaves the lower label bits intact. For example, label 1 becomes
        // 0x80000001.
        this.label |= (int) 0x80000000L;
        // Reports whatever writeFullySuspend returns, suspended or completed.
        return SequentialByteChannel.writeFullySuspend(this.owner, null, this);
    }

}
