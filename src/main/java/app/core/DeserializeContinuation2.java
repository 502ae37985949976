/*
 * A coroutine lambda body whose result says whether reading may stop. The result is true when a
 * value is present or the byte channel is closed for reading. create copies the first invoke
 * argument into the new instance's value field, and invoke then runs invokeSuspend directly.
 */
package app.core;

@DebugMetadata(c = "io.ktor.serialization.ContentConverterKt$deserialize$result$2", f = "ContentConverter.kt", l = {}, m = "invokeSuspend")
public final class DeserializeContinuation2 extends LambdaBase implements Function2 {
    public Object value;
    public final ByteChannel channel;

    public DeserializeContinuation2(ByteChannel byteChannel, Continuation2<? super DeserializeContinuation2> continuation) {
        super(2, (Continuation2) continuation);
        this.channel = byteChannel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        DeserializeContinuation2 deserializeContextMapperContinuation2 =
                new DeserializeContinuation2(this.channel, (Continuation2) continuation);
        // Without this copy, value stays null and the result would depend on the channel alone.
        deserializeContextMapperContinuation2.value = obj;
        return (Continuation2<Unit>) (Continuation2) deserializeContextMapperContinuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeserializeContinuation2) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtilsKt2.throwOnFailure(obj);
        Object obj2 = this.value;
        // With value null and the channel still open, this yields false; any non-null value yields
        // true whatever the channel state.
        return obj2 != null || this.channel.isClosedForRead();
    }
}
