/*
 * A final class with no members apart from its implicit constructor.
 */
package app.core;

public final class EmptyUtils {

}
