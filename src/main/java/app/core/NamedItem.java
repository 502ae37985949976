/*
 * Declares a source element that exposes a localized name.
 */
package app.core;

public interface NamedItem extends SourceElement {
    LocalizedText getName();
}
