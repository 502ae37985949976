/*
 * Suspend-lambda body that turns a saved location's icon into a bitmap of a given size. create
 * copies the captured size, context and location into a fresh instance tied to the new
 * continuation. invoke builds such an instance and runs invokeSuspend on it right away, and
 * invokeSuspend loads the icon's drawable and scales it. The body never suspends. It returns null
 * when the location has no icon or the drawable cannot be loaded.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.utils.GraphicUtils;

@ContinuationMetadata(c = "de.talnolor.maps.data.MapDataBitmapGenerator$getFavoriteIcon$2", f = "MapDataBitmapGenerator.kt", l = {}, m = "invokeSuspend")
public final class FavoriteIconBitmapCoroutine extends LambdaBase implements TwoArgFunction {
    public final SmartLocation location;
    public final Context context;
    // Target size passed to GraphicUtils.toScaledBitmap.
    public final int size;

    public FavoriteIconBitmapCoroutine(int i, Context context, SmartLocation smartLocation, Continuation2 continuation) {
        super(2, continuation);
        this.location = smartLocation;
        this.context = context;
        this.size = i;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        Context context = this.context;
        return (Continuation2<UnitValue>) (Continuation2) new FavoriteIconBitmapCoroutine(this.size, context, this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance from create, so separate invocations never share a
        // continuation or state.
        return ((FavoriteIconBitmapCoroutine) (Object) create((CoroutineScopeRef) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        ResultUtilsKt2.checkResult(obj);
        Icon icon = this.location.getIcon(this.context);
        if (icon != null) {
            Drawable loadDrawable = icon.loadDrawable(this.context);
            if (loadDrawable != null) {
                return GraphicUtils.toScaledBitmap(loadDrawable, this.size);
            }
        }
        return null;
    }
}
