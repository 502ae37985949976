package app.core;

/**
 * Missing class, written from its caller (ConfigItem): an element of the app's configuration. Its
 * callers use no members.
 */
public interface ConfigElement {
}
