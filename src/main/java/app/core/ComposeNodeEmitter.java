package app.core;

/**
 * Names of the push channel option types kept in {@link PushChannel.KeyValueEntry#type}, as the
 * server's channel options name them (7: the customer type, HCISubscrChannelOptionType).
 */
public final class ComposeNodeEmitter {
    public static final int CUSTOMER_TYPE = 7;

    public static int fromName(String name) {
        if ("CUSTOMER_TYPE".equals(name)) {
            return CUSTOMER_TYPE;
        }
        throw new IllegalArgumentException("Unknown option type " + name);
    }

    public static String toName(int type) {
        if (type == CUSTOMER_TYPE) {
            return "CUSTOMER_TYPE";
        }
        throw new IllegalArgumentException("Unknown option type " + type);
    }
}
