package app.core;

/**
 * Adds no members. Combines AbstractConfigItem with ConfigElement.
 */
public abstract class ConfigItem extends AbstractConfigItem implements ConfigElement {
}
