/*
 * Wraps an in-memory Bitmap as an image source: fetch returns it as a BitmapDrawable built with
 * the resources of the options' context, and Factory builds one from raw data.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements ImageSource{
	public final Bitmap bitmap;
	public final ConverterContext options;

	public BitmapResource(Bitmap bitmap, ConverterContext options){
		this.bitmap = bitmap;
		this.options = options;
	}

	@Override
	public final Object fetch(final Continuation<? super ImageSourceResult> $completion){
		Bitmap bitmap = this.bitmap;
		return new DrawableBadge(new BitmapDrawable(options.context.getResources(), bitmap), false, 2);
	}
	public static final class Factory implements ImageSource.Factory<Bitmap>{
		@Override
		public final ImageSource create(Object data, ConverterContext options){
			// data must be a Bitmap, or the cast throws ClassCastException.
			return new BitmapResource((Bitmap) data, options);
		}
	}
}
