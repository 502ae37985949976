/*
 * Answers two questions. The first is whether the shared cache directory still has room, judged by
 * its file count; that state lives in CacheState and is read and updated only under its lock. The
 * second is whether a size is large in both dimensions.
 */
package app.core;

import android.os.SystemClock;

public final class CacheSpaceChecker implements CacheChecker {
    @Override
    public final boolean hasCacheSpace() {
        boolean z;
        synchronized (CacheState.lock) {
            int i = CacheState.callCount;
            CacheState.callCount = i + 1;
            // The directory is rescanned on the 31st call since the last scan (30 earlier calls
            // counted) or when more than 30000 ms of uptime have passed; otherwise the stored
            // answer is returned.
            if ((i < 30 && SystemClock.uptimeMillis() <= CacheState.lastCheckTime + 30000) ? false : true) {
                CacheState.callCount = 0;
                CacheState.lastCheckTime = SystemClock.uptimeMillis();
                String[] strArrList = CacheState.cacheDir.list();
                // list() yields null when the directory can't be listed, and that is counted as
                // zero entries, meaning there is space.
                if (strArrList == null) {
                    strArrList = new String[0];
                }
                CacheState.hasSpace = strArrList.length < 800;
            }
            z = CacheState.hasSpace;
        }
        return z;
    }

    /**
     * Non-pixel dimensions count as Integer.MAX_VALUE, so only a Pixels value of 100 or less makes
     * this false. For example, width Pixels(120) with a non-pixel height gives true, while width
     * Pixels(100) gives false.
     */
    @Override
    public final boolean isDistantPair(SizeValue sizeValue) {
        DimensionValue dimensionValue = sizeValue.width;
        int i = dimensionValue instanceof DimensionValue.Pixels ? ((DimensionValue.Pixels) dimensionValue).value : Integer.MAX_VALUE;
        boolean z = false;
        if (i > 100) {
            DimensionValue dimensionValue2 = sizeValue.height;
            if ((dimensionValue2 instanceof DimensionValue.Pixels ? ((DimensionValue.Pixels) dimensionValue2).value : Integer.MAX_VALUE) > 100) {
                z = true;
            }
        }
        return z;
    }
}
