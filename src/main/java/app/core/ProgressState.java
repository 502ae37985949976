package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * State class to provide progress information for the UI, e.g. for a loading screen
 */
@StabilityInferred(parameters = 0)
public abstract class ProgressState
{
    /**
     * An idle state
     */
    @StabilityInferred(parameters = 0)
    public static final class IdleState extends ProgressState
    {
        /**
         * The idle state carries no data, so this one shared instance serves every use.
         */
        public static final IdleState INSTANCE = new IdleState();
    }

    /**
     * A loading state indicates a work in progress.
     */
    @StabilityInferred(parameters = 0)
    public
    static final class LoadingState extends ProgressState
    {
        /**
         * No range is enforced; the caller's value is stored as given.
         */
        public final float progress;

        public LoadingState(float progress)
        {
            this.progress = progress;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            }
            if (!(other instanceof LoadingState))
            {
                return false;
            }

            LoadingState otherState = (LoadingState) other;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // keeps equals consistent with Float.hashCode.
            return Float.compare(progress, otherState.progress) == 0;
        }

        @Override
        public int hashCode()
        {
            return Float.hashCode(progress);
        }

        @Override
        public String toString()
        {
            return "Loading(progress=" + progress + ')';
        }
    }

    /**
     * A done state indicates the end of a work.
     */
    @StabilityInferred(parameters = 0)
    public static final class DoneState extends ProgressState
    {
        /**
         * The done state carries no data, so one shared instance is used.
         */
        public static final DoneState INSTANCE = new DoneState();
    }
}
