/*
 * Adds boolean modifier queries to a function reference and redeclares isSuspend from a parent
 * type.
 */
package app.core;

public interface FunctionMetadata<R> extends FunctionRef<R>, KFunctionLike<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
