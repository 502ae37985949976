package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A ModelLoader for translating Uri models into specific data types.
 *
 * <p> This class will be able to handle any Uris with the scheme
 * ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE or ContentResolver.SCHEME_CONTENT. </p>
 */
public final class UriModelLoader<Data> implements LoadRegistry<Uri, Data> {

  /**
   * The scheme set is unmodifiable and shared by all loaders. Only file, android.resource and
   * content Uris are accepted.
   */
  public static final Set<String> schemes = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

  public final DataFetcherFactory<Data> fetcherFactory;

  /**
   * Creates data fetchers for resources identified by an {@link Uri}.
   *
   * @param <Data> The type of data returned by the fetcher.
   */
  public interface DataFetcherFactory<Data> {
    /**
     * Construct a DataFetcher for the given Uri.
     *
     * @param uri A model that has passed validation through
     *            the parent ModelLoader associated with this factory.
     */
    DataFetcher<Data> createFetcher(Uri uri);
  }

  /**
   * Constructs a UriModelLoader with the given fetcherFactory.
   *
   * @param fetcherFactory Opens a new data type for the resource identified by a given URI.
   */
  public UriModelLoader(DataFetcherFactory<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    // A Uri without a scheme has a null scheme, which the set does not contain, so such a Uri is
    // not handled.
    return schemes.contains(model.getScheme());
  }

  @Override
  public LoadEntry<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
    // A new fetcher is created on every call. The key is built from the Uri alone.
    return new LoadEntry<>(new UriKey(model), fetcherFactory.createFetcher(model));
  }

  /**
   * Factory for loading {@link InputStream}s from Uris.
   */
  public static final class InputStreamFactory
      implements ModelFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
    /**
     * Each fetcher created by this factory opens its stream through this resolver.
     */
    public final ContentResolver contentResolver;

    public InputStreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> createFetcher(Uri uri) {
      return new InputStreamFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public LoadRegistry<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
      // The returned loader wraps this factory, so every loader built from it shares the same
      // ContentResolver.
      return new UriModelLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from Uris.
   */
  public static final class ParcelFileDescriptorFactory
      implements ModelFactory<Uri, ParcelFileDescriptor>,
      DataFetcherFactory<ParcelFileDescriptor> {
    /**
     * Each fetcher created by this factory opens its descriptor through this resolver.
     */
    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
      return new ParcelFileDescriptorFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public LoadRegistry<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
      // The loader wraps this factory and shares its ContentResolver.
      return new UriModelLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Uris.
   */
  public static final class AssetFileDescriptorFactory
      implements ModelFactory<Uri, AssetFileDescriptor>,
      DataFetcherFactory<AssetFileDescriptor> {
    /**
     * Each AssetFetcher created by this factory opens its descriptor through this resolver.
     */
    public final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
      return new AssetFetcher(contentResolver, uri);
    }

    @Override
    public LoadRegistry<Uri, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
      // The loader wraps this factory and shares its ContentResolver.
      return new UriModelLoader<>(this);
    }
  }
}
