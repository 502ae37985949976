/*
 * Strategies that each map four int sizes n, n2, n3, n4 to an integer sample value and a float
 * scale factor. The static block builds one shared instance of four strategies and aliases
 * DEFAULT_STRATEGY to SCALE_TO_FILL. It registers that instance as the default of an Option under
 * KEY, and sets IS_NEW_ALGORITHM to true, which DefaultStrategy reads at call time.
 */
package app.core;

public abstract class DownsampleStrategy {
    public static final DefaultStrategy DEFAULT;
    public static final CompositeStrategy COMPOSITE;
    public static final ScaleToFillStrategy DEFAULT_STRATEGY;
    public static final Option<DownsampleStrategy> KEY;
    public static final ScaleToFillStrategy SCALE_TO_FILL;
    public static final OriginalSizeStrategy ORIGINAL;
    public static final boolean IS_NEW_ALGORITHM;

    public abstract int getSampleSize(final int n, final int n2, final int n3, final int n4);

    public abstract float getScaleFactor(final int n, final int n2, final int n3, final int n4);

    static {
        // These two instances are built and discarded; only their construction runs.
        new AtLeastStrategy();
        new AtMostStrategy();
        DEFAULT = new DefaultStrategy();
        COMPOSITE = new CompositeStrategy();
        SCALE_TO_FILL = new ScaleToFillStrategy();
        ORIGINAL = new OriginalSizeStrategy();
        // DEFAULT_STRATEGY is the same object as SCALE_TO_FILL, so KEY's default scales to fill.
        DEFAULT_STRATEGY = DownsampleStrategy.SCALE_TO_FILL;
        KEY = Option.memory(DownsampleStrategy.DEFAULT_STRATEGY, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        // This is assigned after the instances exist; no method runs during the static block, so
        // every later call sees true.
        IS_NEW_ALGORITHM = true;
    }

    public static final class AtLeastStrategy extends DownsampleStrategy
    {
        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            return 2;
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            // n3 and n4 must be non-zero, or the integer division throws. Example: n=1000, n2=800,
            // n3=300, n4=200 gives ratios 3 and 4. The minimum is 3, its highest power of two is
            // 2, and the result is 0.5. A zero ratio returns 1.
            final int min = Math.min(n2 / n4, n / n3);
            float n5 = 1.0f;
            if (min == 0) {
                return n5;
            }
            n5 = 1.0f / Integer.highestOneBit(min);
            return n5;
        }
    }

    public static final class AtMostStrategy extends DownsampleStrategy
    {

        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            return 1;
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            // Example with the same sizes: the float ratios are 3.33 and 4.0, ceil gives 4, and
            // the power of two is 4, so the result is 0.25. A maximum of 3 gives 2, which is below
            // 3, so it is shifted to 4, again giving 0.25.
            final int maxFactor = (int) Math.ceil(Math.max((float) n2 / n4, (float) n / n3));
            final int sampleSize = Math.max(1, Integer.highestOneBit(maxFactor));
            // round up to the next power of two if the highest bit is below the factor
            return 1.0f / (sampleSize << (sampleSize >= maxFactor ? 0 : 1));
        }
    }

    public static final class CompositeStrategy extends DownsampleStrategy
    {
        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            // With IS_NEW_ALGORITHM true, DEFAULT returns 2, so both branches give 2.
            return (this.getScaleFactor(n, n2, n3, n4) == 1.0f) ? 2 : DownsampleStrategy.DEFAULT.getSampleSize(n, n2, n3, n4);
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            // Caps DEFAULT's factor at 1, so it never enlarges; for example, a DEFAULT factor of
            // 1.5 becomes 1.
            return Math.min(1.0f, DownsampleStrategy.DEFAULT.getScaleFactor(n, n2, n3, n4));
        }
    }

    public static final class DefaultStrategy extends DownsampleStrategy
    {
        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            int n5;
            if (DownsampleStrategy.IS_NEW_ALGORITHM) {
                n5 = 2;
            }
            else {
                n5 = 1;
            }
            return n5;
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            if (DownsampleStrategy.IS_NEW_ALGORITHM) {
                // This takes the smaller ratio, so both dimensions fit: n=1000, n2=800, n3=500,
                // n4=200 gives min(0.5, 0.25) = 0.25.
                return Math.min(n3 / (float)n, n4 / (float)n2);
            }
            // This path uses the larger integer ratio, reduced to a power of two and inverted; a
            // zero ratio gives 1.
            final int max = Math.max(n2 / n4, n / n3);
            float n5 = 1.0f;
            if (max == 0) {
                return n5;
            }
            n5 = 1.0f / Integer.highestOneBit(max);
            return n5;
        }
    }

    public static final class OriginalSizeStrategy extends DownsampleStrategy
    {

        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            return 2;
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            // Always 1, whatever the sizes.
            return 1.0f;
        }
    }

    public static final class ScaleToFillStrategy extends DownsampleStrategy
    {
        @Override
        public final int getSampleSize(final int n, final int n2, final int n3, final int n4) {
            return 2;
        }

        @Override
        public final float getScaleFactor(final int n, final int n2, final int n3, final int n4) {
            // This takes the larger ratio, so both targets are covered: the same sizes give
            // max(0.5, 0.25) = 0.5.
            return Math.max(n3 / (float)n, n4 / (float)n2);
        }
    }
}
