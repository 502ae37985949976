/*
 * Wraps a text as a content item, passing 5 to the base item.
 */
package app.core

class TextSegment(val text: CharSequence) : ContentItem.Item(5)
