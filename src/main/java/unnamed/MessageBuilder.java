package unnamed;

/** String helpers of the compiled code: a message built from texts and numbers. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder start(String first, int second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return start(first, second, third).append(fourth).append(fifth).toString();
    }
}
