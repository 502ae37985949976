package app.core;

/**
 * An element whose type is exposed as a KotlinType.
 */
public interface TypedItem extends Element {
    /**
     * The type of this element.
     */
    KotlinType getType();
}
