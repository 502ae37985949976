/*
 * Empty marker interface with one type parameter, R, and no methods.
 */
package app.core;

public interface KFunctionLike<R> {
}
