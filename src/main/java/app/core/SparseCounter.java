package app.core;

import android.util.SparseIntArray;

/**
 * Pairs an empty SparseIntArray with the shared PlayServicesChecker instance, which is kept as its
 * ServiceAvailability policy.
 */
public final class SparseCounter
{

    public final SparseIntArray counts;
    public final ServiceAvailability policy;

    public SparseCounter()
    {
        PlayServicesChecker checker = PlayServicesChecker.INSTANCE;
        this.counts = new SparseIntArray();
        this.policy = checker;
    }

}
