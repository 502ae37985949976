package app.core;

/**
 * Keeps the state of a suspended readFully call on receiver. The fields hold the buffer, channel,
 * limit and remaining count across suspension points, and invokeSuspend re-enters
 * readFully$suspendImpl with this object.
 */
@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = {544, 548}, m = "readFully$suspendImpl")
public final class ReadFullyContinuation extends ContinuationImpl {
    public byte[] buffer;
    public ByteChannelSequentialBase channel;
    public Object result;
    public int labelState;
    public int limit;
    public int remaining;
    public final ByteChannelSequentialBase receiver;

    public ReadFullyContinuation(ByteChannelSequentialBase byteChannel, Continuation2<? super ReadFullyContinuation> cl) {
        super((Continuation2) cl);
        this.receiver = byteChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit to mark a resumed call; the lower bits still hold the label of the
        // suspension point.
        this.labelState |= 0x80000000;
        // Passes null and 0 for the other arguments, so the saved state in this object is what
        // lets the read continue.
        return ByteChannelSequentialBase.readFully$suspendImpl(this.receiver, null, 0, this);
    }
}
