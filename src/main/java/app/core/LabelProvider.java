package app.core;

/**
 * Simple interface which provide method for getting label of object.
 */
public interface LabelProvider extends OptionEntry {

    /**
     * Get current label.
     *
     * @return label
     */
    String getLabel();
}
