/*
 * Continuation holding the state of a suspendable sequential copy between ByteIoChannel instances:
 * two channels, two counters, a resume label and the last result.
 */
package app.core;

@SuspendDebugInfo(c = "io.ktor.utils.io.internal.SequentialCopyToKt", f = "SequentialCopyTo.kt", l = {26, 31, 39}, m = "copyToSequentialImpl")
public final class CopySequentialImplContinuation extends CoroutineContinuation {

    public long count0;
    public long count1;
    public int label;

    public ByteIoChannel channel1;
    public ByteIoChannel channel0;
    public Object result;

    protected CopySequentialImplContinuation(Continuation2<? super CopySequentialImplContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // After storing the resumed value it re-enters copyToSequentialImpl with null arguments
        // and this continuation, so the copy reads its state from these fields.
        this.result = obj;

        // sign bit marks a resumed call
        this.label |= 1 << 31;
        return SequentialCopyToKt.copyToSequentialImpl(null, null, 0L, this);
    }
}
