/*
 * Stand-in for the PayPal Magnes SDK (device data for PayPal payments; not served). Payment is
 * billing: this stand-in collects and submits no device data and hands out no metadata id.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;

public final class MagnesSettings {
    final String appGuid;
    final Environment environment;

    MagnesSettings(Builder builder) {
        this.appGuid = builder.appGuid;
        this.environment = builder.environment;
    }

    public static final class Builder {
        private String appGuid;
        private Environment environment = Environment.LIVE;

        public Builder(Context context) {
        }

        public Builder setMagnesSource(MagnesSource source) {
            return this;
        }

        /** A GUID is at most 32 characters. */
        public Builder setAppGuid(String appGuid) throws InvalidInputException {
            if (appGuid == null || appGuid.length() > 32) {
                throw new InvalidInputException("appGuid must have 1 to 32 characters");
            }
            this.appGuid = appGuid;
            return this;
        }

        public Builder setMagnesEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder disableBeacon(boolean disable) {
            return this;
        }

        public Builder disableRemoteConfig(boolean disable) {
            return this;
        }

        public MagnesSettings build() {
            return new MagnesSettings(this);
        }
    }
}
