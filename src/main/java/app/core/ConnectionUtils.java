/*
 * Static helpers for timetable connections. They pick a stop's effective time from real-time or
 * scheduled values, and convert times encoded as days, hours and minutes into plain minutes. They
 * also find the first connection or stop at or after a given moment, count stops and journey
 * sections, and hash a connection into a checksum string. The remaining helpers build US-locale
 * date-time patterns and throw undeclared EOFExceptions for failed discards.
 */
package app.core;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;

import java.io.EOFException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

public final class ConnectionUtils {
   public static final void throwDiscardWriteError(int count, int available) {
      // sneakyThrow never returns normally, so the throw keyword here only ends the statement. The
      // EOFException reaches the caller as itself.
      throw ConnectionUtils.<RuntimeException>sneakyThrow(
            new EOFException("Unable to discard " + count + " bytes: only " + available + " available for writing"));
   }

   public static final void throwDiscardReadError(int count, int available) {
      throw ConnectionUtils.<RuntimeException>sneakyThrow(
            new EOFException("Unable to discard " + count + " bytes: only " + available + " available for reading"));
   }

   public static MyCalendar arrivalCalendar(Connection connection) {
      // The day comes from the departure date and the time from the arrival stop, using real-time
      // before scheduled values as in getEffectiveTime.
      int time = getEffectiveTime(connection.getArrivalStop(), false);
      return connection.getDepartureDate().withTime(time);
   }

   // Mixes the times, station numbers and (optionally) the train names of all journey sections into a 32-bit hash.
   public static String computeChecksum(Connection connection, TalnolorDataTypes.ConnectionChecksumType type) {
      Iterator<ConSection> iterator = connection.getSections().iterator();
      long checksum = 0L;
      while (iterator.hasNext()) {
         ConSection section = iterator.next();
         // Sections without a journey add nothing to the hash. A connection with none of them
         // yields 00000000_3.
         if (!section.hasJourney()) {
            continue;
         }

         int days = connection.getDepartureDate().getDaysInt();
         if (type == TalnolorDataTypes.ConnectionChecksumType.ANYDAY) {
            // ANYDAY drops the date, so the same trip hashes equally on any day.
            days = 0;
         }

         int departureTime = section.getDepartureStop().getDepartureTime();
         long dayMinutes = days * 1440L;
         // Times are read as HHMM. For example, 1425 becomes 25 + 14 * 60 = 865 minutes, plus 1440
         // per day and the running checksum.
         long departure = departureTime % 100 + departureTime / 100 * 60 + dayMinutes + checksum;
         int arrivalTime = section.getArrivalStop().getArrivalTime();
         // The departure value is added with its two 16-bit halves swapped.
         long arrival = arrivalTime % 100 + arrivalTime / 100 * 60 + dayMinutes
               + (((0xffff0000L & departure) >> 16) + ((departure & 0xffffL) << 16));
         // The two bytes inside each 16-bit half of the arrival value are swapped, and both
         // station numbers are then added.
         checksum = ((0xff000000L & arrival) >> 8) + ((0xff0000L & arrival) << 8)
               + ((0xff00L & arrival) >> 8) + ((arrival & 0xffL) << 8)
               + section.getDepartureStop().getLocation().getStationNumber()
               + section.getArrivalStop().getLocation().getStationNumber();

         if (type != TalnolorDataTypes.ConnectionChecksumType.NOTRAINNAME) {
            String name = section.getName();
            int weight = 1;
            for (int i = 0; i < name.length(); i++) {
               if (name.charAt(i) != ' ') {
                  // Characters are weighted by their position among non-space characters. For
                  // example, "IC 5" adds 73*1 + 67*2 + 53*3 = 366.
                  checksum += (long) (name.charAt(i) * weight);
                  weight++;
               }
            }
         }
      }

      // Only the low 32 bits are kept. The hex is zero-padded to 8 digits, upper-cased and given
      // the suffix _3, so 0xab12 becomes 0000AB12_3.
      String hex = Integer.toHexString((int) (0xffffffffL & checksum));
      return ("00000000".substring(0, 8 - hex.length()) + hex).toUpperCase(Locale.ROOT) + "_3";
   }

   /**
    * Returns the first index whose day is later than the target day, or whose day matches and
    * whose departure is at or after the target time. It returns 0 when nothing matches, including
    * for an empty list.
    */
   public static int indexOfFirstAfter(ConnectionListState connections, MyCalendar date) {
      int days = date.getDaysInt();
      int time = date.getTimeInt();
      for (int i = 0; i < connections.getCount(); i++) {
         Connection connection = connections.getConnection(i);
         int connectionDays = connection.getDepartureDate().getDaysInt();
         if (connectionDays > days) {
            return i;
         }
         // Taking the later of the real-time and scheduled departure lets a delayed connection
         // count as still upcoming.
         if (connectionDays >= days && Math.max(connection.getDepartureStop().getRtDepartureTime(),
               connection.getDepartureStop().getDepartureTime()) >= time) {
            return i;
         }
      }
      return 0;
   }

   public static int firstJourneySectionIndex(Connection connection) {
      for (int i = 0; i < connection.getSectionCount(); i++) {
         if (connection.getSection(i).hasJourney()) {
            return i;
         }
      }
      return -1;
   }

   @Deprecated
   public static int[] journeySectionBounds(Connection connection) {
      // Returns {first, last} journey section indices, or null when no section has a journey.
      int first = firstJourneySectionIndex(connection);
      int last = connection.getSectionCount() - 1;
      while (last >= 0 && !connection.getSection(last).hasJourney()) {
         last--;
      }
      if (first != -1 && last != -1) {
         return new int[]{first, last};
      }
      return null;
   }

   public static int indexOfFirstAfter(JourneyStops stops, MyCalendar date) {
      int days = date.getDaysInt();
      int time = date.getTimeInt();
      for (int i = 0; i < stops.size(); i++) {
         TripContext context = stops.get(i);
         int contextDays = context.getCalendar().getDaysInt();
         // Unlike the connection overload, this one compares only the scheduled departure time. It
         // also falls back to 0.
         if (contextDays > days || contextDays == days && context.getStop().getDepartureTime() >= time) {
            return i;
         }
      }
      return 0;
   }

   public static int countStops(StopSequence sequence, boolean onlyWithTimes) {
      int count = 0;
      // Starting at 1 never counts the first stop. With onlyWithTimes, a stop is skipped when both
      // its times are 0 or less.
      for (int i = 1; i < sequence.size(); i++) {
         Stop stop = sequence.get(i);
         if (!onlyWithTimes || stop.getDepartureTime() > 0 || stop.getArrivalTime() > 0) {
            count++;
         }
      }
      return count;
   }

   /**
    * -1 marks a missing time. For departure the order tried is real-time departure, scheduled
    * departure, real-time arrival, then scheduled arrival; arrival mirrors this. The last
    * candidate is returned even if it is -1.
    */
   public static int getEffectiveTime(Stop stop, boolean departure) {
      int time;
      if (departure) {
         time = stop.getRtDepartureTime();
      } else {
         time = stop.getRtArrivalTime();
      }

      if (time == -1) {
         if (departure) {
            time = stop.getDepartureTime();
         } else {
            time = stop.getArrivalTime();
         }
      }

      if (time == -1) {
         if (departure) {
            time = stop.getRtArrivalTime();
         } else {
            time = stop.getRtDepartureTime();
         }
      }

      return time == -1 ? departure ? stop.getArrivalTime() : stop.getDepartureTime() : time;
   }

   public static int timeDifference(int first, int second) {
      // Any negative input yields Integer.MIN_VALUE as a marker. For example, 10130 and 2350 give
      // 1530 - 1430 = 100 minutes.
      if (first >= 0 && second >= 0) {
         return toMinutes(first) - toMinutes(second);
      }
      return Integer.MIN_VALUE;
   }

   public static SimpleDateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
      StringBuilder builder = new StringBuilder();
      String datePattern;
      // Styles 0 to 3 line up with the java.text.DateFormat FULL, LONG, MEDIUM and SHORT
      // constants. Style 2 for the date and 3 for the time give "MMM d, yyyy h:mm a".
      if (dateStyle != 0) {
         if (dateStyle != 1) {
            if (dateStyle != 2) {
               if (dateStyle != 3) {
                  throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
               }
               datePattern = "M/d/yy";
            } else {
               datePattern = "MMM d, yyyy";
            }
         } else {
            datePattern = "MMMM d, yyyy";
         }
      } else {
         datePattern = "EEEE, MMMM d, yyyy";
      }

      builder.append(datePattern).append(" ");
      String timePattern;
      // Time styles 0 and 1 share one pattern, which includes the time zone.
      if (timeStyle != 0 && timeStyle != 1) {
         if (timeStyle != 2) {
            if (timeStyle != 3) {
               throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
            }
            timePattern = "h:mm a";
         } else {
            timePattern = "h:mm:ss a";
         }
      } else {
         timePattern = "h:mm:ss a z";
      }

      builder.append(timePattern);
      return new SimpleDateFormat(builder.toString(), Locale.US);
   }

   // Converts a time encoded as days * 10000 + hours * 100 + minutes into minutes.
   public static int toMinutes(int time) {
      int minutes = time % 100;
      int hours = time / 100 % 100;
      return (time / 10000 * 24 + hours) * 60 + minutes;
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked at run time, so the original exception is thrown unchanged.
      throw (T) thrown;
   }
}
