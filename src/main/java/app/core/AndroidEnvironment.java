/*
 * Looks up two classes by name once, at class load, and caches the results for isRealAndroid.
 */
package app.core;

public final class AndroidEnvironment {

    public static final Class<?> memoryClass;
    public static final boolean isRobolectric;
    
    static {
        Class<?> clazz;
        clazz = null;
        try {
            clazz = Class.forName("libcore.io.Memory");
        } catch (Throwable t) {
        }
        memoryClass = clazz;
        // Reset, or a failed second lookup would keep the first class and set isRobolectric.
        clazz = null;
        try {
            clazz = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable t) {
        }
        isRobolectric = clazz != null;
    }

    public static boolean isRealAndroid() {
        return memoryClass != null && !isRobolectric;
    }
}
