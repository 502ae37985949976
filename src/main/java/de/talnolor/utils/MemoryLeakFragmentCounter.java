package de.talnolor.utils;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import unnamed.ComposeNodeUpdaterKt;

/**
 * Holds weak references to fragments so that those not yet garbage collected can be counted.
 */
public class MemoryLeakFragmentCounter {

    public static MemoryLeakFragmentCounter instance;
    public final LinkedList fragmentRefs = new LinkedList();

    public volatile boolean enabled;

    /**
     * Created lazily on first call.
     */
    public static MemoryLeakFragmentCounter getInstance() {
        if (instance == null)
            instance = new MemoryLeakFragmentCounter();
        return instance;
    }

    public synchronized void add(Fragment f) {
        // Nothing is recorded while disabled. The field is volatile so a change from another
        // thread is seen here.
        if (enabled) {
            fragmentRefs.add(new WeakReference<>(f));
            UntestedClassesCounter.getInstance().removeTestedClass(f.getClass());
        }
    }

    public synchronized void clear() {
        fragmentRefs.clear();
    }

    /**
     * Returns the amount of fragments currently active (= not garbage collected yet)
     *
     * @return the amount of fragments currently active
     */
    public synchronized int getCount() {
        Iterator it = fragmentRefs.iterator();
        int count = 0;
        while (it.hasNext()) {
            WeakReference<?> ref = (WeakReference<?>) it.next();
            // Entries whose fragment was collected are dropped as a side effect.
            if (ref.get() == null) {
                it.remove();
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the given number of Fragments with the most living Instances
     *
     * @return the given number of Fragments with the most living Instances
     */
    public synchronized InstanceOccurence[] getMaxOccurence(final int length) {
        // Counts live instances per canonical class name, then picks the top length by repeated
        // maximum search. Ties go to the earliest-inserted class because of the strict ">". If
        // there are fewer classes than length, the rest are (0, ""). With A×3, B×1 and length 3
        // the result is (3,A), (1,B), (0,""). A negative length throws NegativeArraySizeException.
        InstanceOccurence[] res = new InstanceOccurence[length];
        Iterator it = fragmentRefs.iterator();
        LinkedHashMap<String, Integer> occurence = new LinkedHashMap<>();
        while (it.hasNext()) {
            WeakReference<?> ref = (WeakReference<?>) it.next();
            Fragment f = (Fragment) ref.get();
            if (f != null) {
                String n = f.getClass().getCanonicalName();
                Integer o = occurence.get(n);
                if (o == null) {
                    o = 0;
                }
                occurence.put(n, ++o);
            }
        }
        for (int i = 0; i < length; i++) {
            int max = 0;
            String maxN = "";

            for (String n : occurence.keySet()) {
                Integer o = occurence.get(n);
                if (o > max) {
                    max = o;
                    maxN = n;
                }
            }
            res[i] = new InstanceOccurence(max, maxN);
            // The winner is removed so the next round finds the next-highest; removing "" when
            // nothing was found changes nothing.
            occurence.remove(maxN);
        }

        return res;
    }

    /**
     * Checks if {@link Fragment} memory leak detection is active
     *
     * @return true, if {@link Fragment} memory leak detection is active
     */
    public boolean isEnabled() {
        return enabled;
    }

    @VisibleForTesting
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Data class to model Occurence of a Fragment
     */
    public final static class InstanceOccurence {

        public final int activeInstanceCount;
        public final String className;

        /**
         * Constructor
         *
         * @param activeInstanceCount The current amount of active instances, meaning cannot be garbage collected
         * @param className           The name of the fragment class
         */
        public InstanceOccurence(int activeInstanceCount, String className) {
            this.activeInstanceCount = activeInstanceCount;
            this.className = className;
        }

        public int getActiveInstanceCount() {
            return activeInstanceCount;
        }

        public String getClassName() {
            return className;
        }

        @Override
        public String toString() {
            return ComposeNodeUpdaterKt.formatOccurrence(new StringBuilder().append(className).append(" ("), activeInstanceCount, ")");
        }
    }
}
