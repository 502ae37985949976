/*
 * Implemented by types that expose their name as LocalizedText.
 */
package app.core;

public interface Named {
    LocalizedText getName();
}
