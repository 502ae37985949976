/*
 * Builds a message that starts with the argument and passes it to appendExceptionInfo together
 * with the exception.
 */
package app.core;

public final class ErrorMessages {

    public static String format(String argument, Exception e) {
        return unnamed.ErrorBuilder.appendExceptionInfo(e, new StringBuilder(argument));
    }
}
