package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Decodes a resource from a source.
 *
 * @param <T> The type of the source.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns whether this decoder can decode the given source.
   *
   * @param source The data that will be decoded.
   * @param options The decoding options.
   * @return {@code true} if this decoder can decode the source.
   * @throws IOException If reading the source fails.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes the given source.
   *
   * @param source The data from which a resource should be decoded.
   * @param width  The requested width in pixels.
   * @param height The requested height in pixels.
   * @param options The decoding options.
   * @return The decoded resource or {@code null} if nothing could be decoded.
   */
  @Nullable ResourceResult<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
