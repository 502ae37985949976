/*
 * Sizes three tile classes to fill a total length and scores the result. Small tiles are clamped
 * to their range and stretched or shrunk to take up slack. Large tiles absorb the rest, with each
 * medium tile treated as half small and half large. Up to 10% of the medium area is then shifted
 * back toward the requested large size. The cost measures the drift that remains, or is
 * Float.MAX_VALUE when the sizes don't rise from small to large.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

public final class TileArrangement {
    public final float cost;
    public final int largeCount;
    public float largeSize;
    public final int mediumCount;
    public float mediumSize;
    public final int priority;
    public final int smallCount;
    public float smallSize;

    public TileArrangement(int priority, float smallSize, float minSmallSize, float maxSmallSize, int smallCount,
            float mediumSize, int mediumCount, float largeSize, int largeCount, float totalSize) {
        this.priority = priority;
        float fClamp = MathUtils.clamp(smallSize, minSmallSize, maxSmallSize);
        this.smallSize = fClamp;
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
        float largeCountF = largeCount;
        float mediumCountF = mediumCount;
        float smallCountF = smallCount;
        // remaining is the slack the requested sizes leave, and small tiles take it within their
        // min/max range. For example, min 8, max 12, count 2, clamped size 10 and remaining 6 give
        // 10 + min(3, 2) = 12.
        float remaining = totalSize - (smallCountF * fClamp + (mediumSize * mediumCountF + largeSize * largeCountF));
        if (smallCount > 0 && remaining > 0.0f) {
            this.smallSize = Math.min(remaining / smallCountF, maxSmallSize - fClamp) + fClamp;
        } else if (smallCount > 0 && remaining < 0.0f) {
            this.smallSize = fClamp + Math.max(remaining / smallCountF, minSmallSize - fClamp);
        }
        float smallPart = smallCount > 0 ? this.smallSize : 0.0f;
        float halfMedium = mediumCountF / 2.0f;
        // Solves total = sc*s + mc*(s+L)/2 + lc*L for L. With total 100, two small tiles of 10,
        // two medium and one large, L = (100 - 3*10)/(1 + 1) = 35.
        float newLargeSize = (totalSize - ((smallCountF + halfMedium) * smallPart)) / (halfMedium + largeCountF);
        this.largeSize = newLargeSize;
        this.mediumSize = (this.smallSize + newLargeSize) / 2.0f;
        // fMin moves the same area out of one class and into the other, so the total stays fixed.
        // Continuing the example with a requested large size of 40: delta = 5 and the cap is
        // 22.5*0.1*2 = 4.5, so medium becomes 20.25 and large becomes 39.5, giving a cost of 0.5
        // at priority 1.
        if (mediumCount > 0 && newLargeSize != largeSize) {
            float delta = (largeSize - newLargeSize) * largeCountF;
            float fMin = Math.min(Math.abs(delta), this.mediumSize * 0.1f * mediumCountF);
            if (delta > 0.0f) {
                this.mediumSize -= fMin / mediumCountF;
                this.largeSize = fMin / largeCountF + this.largeSize;
            } else {
                this.mediumSize = fMin / mediumCountF + this.mediumSize;
                this.largeSize -= fMin / largeCountF;
            }
        }
        // Sizes must grow from small over medium to large, otherwise the arrangement is unusable.
        boolean valid = true;
        if (largeCount > 0 && smallCount > 0 && mediumCount > 0) {
            if (!(this.largeSize > this.mediumSize) || !(this.mediumSize > this.smallSize)) {
                valid = false;
            }
        } else if (largeCount > 0 && smallCount > 0 && !(this.largeSize > this.smallSize)) {
            valid = false;
        }
        // largeSize here is the requested constructor argument, not the field.
        this.cost = !valid ? Float.MAX_VALUE : priority * Math.abs(largeSize - this.largeSize);
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("Arrangement [priority=");
        sb.append(this.priority);
        sb.append(", smallCount=");
        sb.append(this.smallCount);
        sb.append(", smallSize=");
        sb.append(this.smallSize);
        sb.append(", mediumCount=");
        sb.append(this.mediumCount);
        sb.append(", mediumSize=");
        sb.append(this.mediumSize);
        sb.append(", largeCount=");
        sb.append(this.largeCount);
        sb.append(", largeSize=");
        sb.append(this.largeSize);
        sb.append(", cost=");
        return StringBuilderUtils.appendAndToString(sb, this.cost, "]");
    }
}
