package de.rendavia.mticket.session;

import androidx.annotation.Nullable;

/**
 * How the shop session is authenticated: not at all, as an anonymous buyer, by the mobileService
 * login (authorization headers) or by a TConnect access token. Stored by its name.
 */
public enum MobileShopAuthType {
    NONE,
    ANONYMOUS,
    AUTHORIZATION,
    TCONNECT;

    /** The type stored under [name]; an unknown or missing name reads as NONE. */
    public static MobileShopAuthType fromName(@Nullable String name) {
        for (MobileShopAuthType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return NONE;
    }
}
