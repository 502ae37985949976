/*
 * Holds the state of a suspending full write to a sequential byte channel: buffer, offset, length
 * and source across suspension. On resumption it stores the result, sets the sign bit of label,
 * and calls writeFullyImpl again with only this object carrying the saved state.
 */
package app.core;

@ContinuationMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = 204, m = "writeFully$suspendImpl")
public final class WriteFullyContinuation2 extends ContinuationImplBase {
    public byte[] bytes;
    public final SequentialByteChannel channel;
    public int length;
    public int offset;
    public Object result;
    public int label;
    public SequentialByteChannel source;

    public WriteFullyContinuation2(SequentialByteChannel byteChannelSequential, Continuation2<? super WriteFullyContinuation2> continuation) {
        super((Continuation2) continuation);
        this.channel = byteChannelSequential;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The buffer and offset arguments are null and 0 here, so resumed work relies on the
        // fields of this object.
        return SequentialByteChannel.writeFullyImpl(this.channel, null, 0, this);
    }
}
