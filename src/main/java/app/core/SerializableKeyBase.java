package app.core;

import java.io.Serializable;

/**
 * Base class that only adds serialization.
 */
public abstract class SerializableKeyBase implements KeyRecord, Serializable {
    /**
     * Set explicitly so serialization compatibility does not depend on a computed default.
     */
    private static final long serialVersionUID = 7535258609338176893L;
}
