package app.core;

/**
 * Simple interface which provide method for getting array of strings.
 */
public interface StringArrayProvider {

    /**
     * Get array of strings.
     *
     * @return current array of strings
     */
    String[] getStrings();

}
