/*
 * Integer constants for the home module kinds, numbered 1 to 19, with the configuration name of
 * each. _values and getName work on the name array, which lists the names in the order of the
 * constants.
 */
package app.core;

/**
 * The kinds of home screen module, as int constants (1 and up; zero stands for none), by the name
 * used in the configuration (HOME_MODULE).
 */
public final class HomeModuleType {
    public static final int TAKEMETHERE = 1;
    public static final int MAP = 2;
    public static final int CUSTOMERLINK = 3;
    public static final int NEARBY_DEPARTURES = 4;
    public static final int FAVORITE_CONNECTIONS = 5;
    public static final int TRIPPLANNER = 6;
    public static final int PLANNED_TRIPS = 7;
    public static final int ONE_FIELD_SEARCH = 8;
    public static final int SIMPLE_SEARCH = 9;
    public static final int TICKETLINKS = 10;
    public static final int ACTIVE_CONNECTION = 11;
    public static final int SHORTCUTS = 12;
    public static final int RSS_TABS = 13;
    public static final int RSS = 14;
    public static final int RSS2 = 15;
    public static final int RSS3 = 16;
    public static final int RSS4 = 17;
    public static final int NEARBY_POIS = 18;
    public static final int TICKETS = 19;

    /**
     * Index i holds the name of the constant whose value is i + 1. For example, index 13 is "rss"
     * for RSS = 14.
     */
    private static final String[] NAMES = {"takemethere", "map", "customerlink", "nearbydepartures",
            "favoriteconnections", "tripplanner", "plannedtrips", "onefieldsearch", "simplesearch", "ticketlinks",
            "activeconnection", "shortcuts", "rsstabs", "rss", "rss2", "rss3", "rss4", "nearbypois", "tickets"};

    /**
     * Never instantiated; only the static members are used.
     */
    private HomeModuleType() {
    }

    /**
     * Yields 1 to NAMES.length, here 1 to 19, one value per constant. A new constant needs its
     * name appended to keep the two aligned.
     */
    public static int[] _values() {
        int[] values = new int[NAMES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static String getName(int type) {
        // Looks the name up at the index IntEnums.ordinal gives for type.
        return NAMES[IntEnums.ordinal(type)];
    }
}
