package app.core;

/**
 * Adds no members to ConfigElement; AbstractConfigItem is its base implementation.
 */
public interface ConfigItem extends ConfigElement {
}
