/*
 * Static argument guards: requireProvided rejects null with a NullPointerException, and
 * requirePositive rejects values below 1, such as 0 or -3, with an IllegalArgumentException.
 */
package app.core;

public final class Preconditions {

   public static void requireProvided(Object instance) {
      if(instance == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   public static final void requirePositive(int value) {
      if(!(value >= 1)) {
         throw new IllegalArgumentException(("Expected positive parallelism level, but got " + value).toString());
      }
   }
}
