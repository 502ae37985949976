/*
 * A coroutine lambda body that decodes its captured byte array into an Android Bitmap. create
 * builds a fresh instance with the same bytes, bound to the new continuation. invoke does the same
 * and runs invokeSuspend at once.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

@DebugMetadata(c = "de.rendavia.mobility.core.ui.BitmapHelper$createBitmap$2", f = "BitmapHelper.kt", l = {}, m = "invokeSuspend")
public final class DecodeBitmapContinuation extends LambdaBase implements Function2 {
    public final byte[] bytes;

    public DecodeBitmapContinuation(byte[] bytes, Continuation2<? super DecodeBitmapContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.bytes = bytes;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new DecodeBitmapContinuation(this.bytes, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapContinuation) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume argument may carry an earlier failure, which is rethrown before any decoding.
        ResultUtilsKt2.throwOnFailure(obj);
        byte[] bytes = this.bytes;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // BitmapFactory returns null rather than throwing when the bytes are not a decodable
        // image, so null becomes an exception here.
        if (bitmap == null) {
            throw new IllegalArgumentException("invalid image data");
        }
        return bitmap;
    }
}
