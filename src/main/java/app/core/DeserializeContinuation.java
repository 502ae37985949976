/*
 * Holds the saved state of a suspended deserialize call; invokeSuspend stores the result, sets the
 * sign bit of label and calls deserialize again with this object.
 */
package app.core;

@DebugMetadata(c = "io.ktor.serialization.ContentConverterKt", f = "ContentConverter.kt", l = {123}, m = "deserialize")
public final class DeserializeContinuation extends ContinuationImpl {
    public tt L$0;
    public s37 L$1;
    public Object result;
    public int label;

    protected DeserializeContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentConverterKt.deserialize(null, null, null, null, this);
    }
}
