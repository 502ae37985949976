package app.core;

public final class ExceptionMessageUtils {

    /**
     * Appends the exception's message to the builder and returns the builder's content.
     */
    public static String appendMessage(Exception e, StringBuilder messageBuilder) {
        // An exception without a message appends "null".
        messageBuilder.append(e.getMessage());
        return messageBuilder.toString();
    }
}
