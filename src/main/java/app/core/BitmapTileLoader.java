/*
 * Decodes map tile images, either from an in-memory stream or from a cache file, into TileDrawable
 * objects, and builds cache paths for tile coordinates. Both decode methods work the same way.
 * They first read only the image bounds, then derive a sample size from the TileSource's maximum
 * bitmap size, falling back to 256 when no source is set. Next they let the source's options
 * adjuster change the decode options, and finally decode in ARGB_8888. Any failure is absorbed and
 * reported as null. Subclasses supply file names, while buildPath joins the root, zoom, x and y.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BitmapTileLoader {
    public final int zoomLevel;
    public final Context context;
    public final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    public final String extension;
    public final String cacheRoot;
    public final int tileSize;
    public final int maxSize;
    /**
     * This field may be null. Both decode paths read it twice, once for the maximum bitmap size
     * and once for the options adjuster.
     */
    public TileSource config;

    public BitmapTileLoader(Context context, int tileSize, String cacheRoot, int maxSize, int zoomlevel) {
        // The root is upper-cased with German locale rules, so every path from buildPath uses that
        // casing.
        this.cacheRoot = cacheRoot.toUpperCase(Locale.GERMAN);
        this.context = context;
        this.tileSize = tileSize;
        this.maxSize = maxSize;
        this.zoomLevel = zoomlevel;
        // The extension is fixed at ".png" whatever arguments the constructor receives.
        this.extension = ".png";
    }

    public float getScale() {
        return 1.0f;
    }

    /**
     * Returns null when decoding yields no bitmap or when any exception is thrown. It never throws
     * to the caller.
     */
    public final TileDrawable decodeStream(ByteArrayInputStream bais) {
        BitmapFactory.Options options;
        int sampleSize;
        int outWidth;
        int outHeight;
        Bitmap bitmap;
        try {
            BufferedInputStream bis = new BufferedInputStream(bais, 8192);
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            final TileSource config = this.config;
            // A maximum of zero or less skips the bounds pass, so the image is decoded without
            // sampling.
            final int maxSize = (config != null) ? config.provider.settings.maxBitmapSize : 256;
            if (maxSize > 0) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The mark and reset let the full decode below start again from the first byte
                // after the bounds-only pass has consumed part of the stream.
                bis.mark(8192);
                BitmapFactory.decodeStream(bis, null, options);
                bis.reset();
                outWidth = options.outWidth;
                outHeight = options.outHeight;
                // The smaller of the two ratios is used so that neither side drops below the
                // limit. For example, a 1024x512 tile with a limit of 256 gives min(4, 2) = 2. A
                // 200x200 tile gives 0, which max raises to 1, so it decodes at full size.
                sampleSize = Math.max(1, Math.min(outWidth / maxSize, outHeight / maxSize));
                decodeOptions.inSampleSize = sampleSize;
            }
            final TileSource config2 = this.config;
            if (config2 != null) {
                // The adjuster runs after the sample size is set, so it can override it.
                config2.optionsAdjuster.adjust(decodeOptions);
            }
            bitmap = BitmapFactory.decodeStream(bis, null, decodeOptions);
            if (bitmap != null) {
                return new TileDrawable(context.getResources(), bitmap);
            }
        }
        catch (Exception e) {
            e.getMessage();
            System.gc();
        }
        return null;
    }

    /**
     * Here outHeight holds the maximum bitmap size, while width and sampleSize hold the image's
     * real width and height from the bounds pass.
     */
    public final TileDrawable decodeFile(String filePath) {
        int outHeight;
        int width;
        int sampleSize;
        Bitmap bitmap;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            final TileSource config = this.config;
            outHeight = (config != null) ? config.provider.settings.maxBitmapSize : 256;
            if (outHeight > 0) {
                final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, boundsOptions);
                width = boundsOptions.outWidth;
                sampleSize = boundsOptions.outHeight;
                // This is the same ratio rule as in decodeStream. A 512x512 file with a limit of
                // 256 decodes with a sample size of 2.
                options.inSampleSize = Math.max(1, Math.min(width / outHeight, sampleSize / outHeight));
            }
            final TileSource config2 = this.config;
            if (config2 != null) {
                config2.optionsAdjuster.adjust(options);
            }
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                return new TileDrawable(context.getResources(), bitmap);
            }
            // The file is deleted only when decoding returns null without throwing, so an
            // unreadable file is removed from the cache.
            new File(filePath).delete();
        }
        catch (OutOfMemoryError e) {
            e.getMessage();
            System.gc();
        }
        catch (Throwable ignored) {}
        return null;
    }

    public String getSubDirectory() {
        return null;
    }

    public String getRootDirectory() {
        return this.cacheRoot;
    }

    /**
     * Joins root, zoom, x and y with the platform separator. For example, root "TILES" and
     * coordinate zoom 12, x 2200, y 1340 give TILES/12/2200/1340.png where the separator is "/".
     */
    public String buildPath(final TileCoordinate tileCoordinate) {
        return getRootDirectory() + File.separator + tileCoordinate.zoom + File.separator + tileCoordinate.x + File.separator + tileCoordinate.y + this.extension;
    }

    public int getZoomLevel() {
        return this.zoomLevel;
    }

    public abstract String getFileName(TileCoordinate coord);
}
