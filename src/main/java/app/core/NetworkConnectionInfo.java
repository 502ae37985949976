/*
 * Value object that pairs a network type with a mobile subtype, either of which may be null. It
 * compares equal to any AbstractNetworkConnectionInfo that reports the same pair through its
 * getters.
 */
package app.core;

import androidx.annotation.Nullable;

/**
 * Network type and mobile subtype of a network connection.
 */
public final class NetworkConnectionInfo extends AbstractNetworkConnectionInfo {
    public final AbstractNetworkConnectionInfo.NetworkType networkType;
    public final AbstractNetworkConnectionInfo.MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(AbstractNetworkConnectionInfo.NetworkType networkType, AbstractNetworkConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    @Nullable
    public final AbstractNetworkConnectionInfo.MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Override
    @Nullable
    public final AbstractNetworkConnectionInfo.NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any subclass can match, not just this one, because the other side is read only through
        // getNetworkType and getMobileSubtype.
        if (o instanceof AbstractNetworkConnectionInfo) {
            AbstractNetworkConnectionInfo that = (AbstractNetworkConnectionInfo) o;
            // Each side is checked separately, and two nulls count as equal.
            return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
                    && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash, with int multiplication wrapping on
        // overflow. With both fields null the result is 1000003 × 1000003 truncated to int, which
        // is -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (networkType == null) ? 0 : networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType + ", "
                + "mobileSubtype=" + mobileSubtype
                + "}";
    }

}
