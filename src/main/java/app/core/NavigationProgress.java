/*
 * Immutable value holding whether navigation has started and the current section and stop indices,
 * with equality, hashing and text form built from all three fields.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NavigationProgress {
   public final boolean started;
   public final int currentSection;
   public final int currentStop;

   public NavigationProgress(boolean isStarted, int currentSection, int currentStop) {
      this.started = isStarted;
      this.currentSection = currentSection;
      this.currentStop = currentStop;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof NavigationProgress)) {
         return false;
      } else {
         NavigationProgress progress = (NavigationProgress)object;
         // Fields are compared in the order started, section, stop; the first mismatch returns
         // false.
         if (this.started != progress.started) {
            return false;
         } else if (this.currentSection != progress.currentSection) {
            return false;
         } else {
            return this.currentStop == progress.currentStop;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Computes ((started ? 1 : 0) * 31 + currentSection) * 31 + currentStop; for example
      // started, section 2, stop 5 gives (31 + 2) * 31 + 5 = 1028.
      return (Integer.hashCode(this.currentStop)
              + (Integer.hashCode(this.currentSection)
              + (this.started ? 1 : 0) * 31) * 31);
   }

   @Override
   public final String toString() {
      // Produces text such as NavigationProgress(started=true, currentSection=2, currentStop=5).
      StringBuilder builder = new StringBuilder("NavigationProgress(started=");
      builder.append(this.started);
      builder.append(", currentSection=");
      builder.append(this.currentSection);
      builder.append(", currentStop=");
      builder.append(this.currentStop);
      builder.append(")");
      return builder.toString();
   }
}
