/*
 * Decodes a ByteBuffer into an image result on API 28 and later. It wraps the buffer as an
 * ImageDecoder source and passes it, with the requested size and options, to the decoder instance
 * held in downsampler.
 */
package app.core;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class ByteBufferImageDecoder2 implements ResourceDecoder {
    public final ImageDecoderBitmapDecoder downsampler;

    public ByteBufferImageDecoder2() {
        this.downsampler = new ImageDecoderBitmapDecoder();
    }

    @Override
    @Nullable
    public ResourceResult decode(@NonNull Object data, int width, int height, @NonNull Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer)data);
        return this.downsampler.decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object data, @NonNull Options options) {
        // Accepts every input, whatever the data or options.
        return true;
    }
}
