/*
 * Immutable value object that carries a device's Android attributes (SDK level, model, hardware,
 * device, product, OS build, manufacturer, fingerprint, locale, country, mccMnc and application
 * build) behind the ClientInfo getters. The constructor only stores its twelve arguments. equals,
 * hashCode and toString all walk the fields in that same order, and each treats a null field as a
 * value of its own rather than failing on it.
 */
package app.core;

import androidx.annotation.Nullable;

import unnamed.OptionalTextAppender;

public final class AndroidClientInfo extends ClientInfo {
    /**
     * All twelve fields are final and public, so they can be read directly as well as through the
     * getters, and any of them may be null.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * The arguments are positional and eleven of them are Strings, so swapping two stores a value
     * in the wrong field without any error; the order matches the field declarations, from model
     * (str) through applicationBuild (str11). No argument is checked, so nulls are kept as given.
     */
    public AndroidClientInfo(Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        this.sdkVersion = num;
        this.model = str;
        this.hardware = str2;
        this.device = str3;
        this.product = str4;
        this.osBuild = str5;
        this.manufacturer = str6;
        this.fingerprint = str7;
        this.locale = str8;
        this.country = str9;
        this.mccMnc = str10;
        this.applicationBuild = str11;
    }

    @Override
    @Nullable
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Override
    @Nullable
    public final String getDevice() {
        return this.device;
    }

    @Override
    @Nullable
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    @Nullable
    public final String getHardware() {
        return this.hardware;
    }

    @Override
    @Nullable
    public final String getLocale() {
        return this.locale;
    }

    @Override
    @Nullable
    public final String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    @Nullable
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    @Nullable
    public final String getModel() {
        return this.model;
    }

    @Override
    @Nullable
    public final String getOsBuild() {
        return this.osBuild;
    }

    @Override
    @Nullable
    public final String getProduct() {
        return this.product;
    }

    @Override
    @Nullable
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * Accepts any ClientInfo, not only AndroidClientInfo, and reads the other side through its
     * getters, so an instance equals another ClientInfo implementation whose twelve getters return
     * equal values. The comparison stops at the first field that differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) obj;
            Integer num = this.sdkVersion;
            // The same null-aware test is repeated for each field below: a null field matches only
            // a null getter result, and otherwise Integer or String equals decides; for example,
            // sdkVersion 33 against a getSdkVersion() of null returns false here.
            if (num != null ? !num.equals(clientInfo.getSdkVersion()) : clientInfo.getSdkVersion() != null) {
                return false;
            }
            String str2 = this.model;
            if (str2 != null ? !str2.equals(clientInfo.getModel()) : clientInfo.getModel() != null) {
                return false;
            }
            String str3 = this.hardware;
            if (str3 != null ? !str3.equals(clientInfo.getHardware()) : clientInfo.getHardware() != null) {
                return false;
            }
            String str4 = this.device;
            if (str4 != null ? !str4.equals(clientInfo.getDevice()) : clientInfo.getDevice() != null) {
                return false;
            }
            String str5 = this.product;
            if (str5 != null ? !str5.equals(clientInfo.getProduct()) : clientInfo.getProduct() != null) {
                return false;
            }
            String str6 = this.osBuild;
            if (str6 != null ? !str6.equals(clientInfo.getOsBuild()) : clientInfo.getOsBuild() != null) {
                return false;
            }
            String str7 = this.manufacturer;
            if (str7 != null ? !str7.equals(clientInfo.getManufacturer()) : clientInfo.getManufacturer() != null) {
                return false;
            }
            String str8 = this.fingerprint;
            if (str8 != null ? !str8.equals(clientInfo.getFingerprint()) : clientInfo.getFingerprint() != null) {
                return false;
            }
            String str9 = this.locale;
            if (str9 != null ? !str9.equals(clientInfo.getLocale()) : clientInfo.getLocale() != null) {
                return false;
            }
            String str10 = this.country;
            if (str10 != null ? !str10.equals(clientInfo.getCountry()) : clientInfo.getCountry() != null) {
                return false;
            }
            String str11 = this.mccMnc;
            if (str11 != null ? !str11.equals(clientInfo.getMccMnc()) : clientInfo.getMccMnc() != null) {
                return false;
            }
            String str12 = this.applicationBuild;
            // This last test is inverted: instead of returning false on a mismatch, it returns
            // true on a match, and a mismatch falls through to the final return false.
            if (str12 != null ? str12.equals(clientInfo.getApplicationBuild()) : clientInfo.getApplicationBuild() == null) {
                return true;
            }
        }
        // Reached for arguments that are not a ClientInfo, including null, and for a mismatch in
        // applicationBuild.
        return false;
    }

    /**
     * Folds the fields in the equals order: each step multiplies the running value by 1000003 and
     * XORs in the next field's hash, with null contributing 0, and int overflow simply wraps. The
     * seed is sdkVersion's hash XOR 1000003, so a null sdkVersion gives 0 ^ 1000003 = 1000003
     * before the first multiplication.
     */
    @Override
    public final int hashCode() {
        Integer num = this.sdkVersion;
        int iHashCode = (((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ (this.model == null ? 0 : this.model.hashCode());
        String str = this.hardware;
        int iHashCode2 = (iHashCode * 1000003) ^ (str == null ? 0 : str.hashCode());
        String str2 = this.device;
        int iHashCode3 = (iHashCode2 * 1000003) ^ (str2 == null ? 0 : str2.hashCode());
        String str3 = this.product;
        int iHashCode4 = (iHashCode3 * 1000003) ^ (str3 == null ? 0 : str3.hashCode());
        String str4 = this.osBuild;
        int iHashCode5 = (iHashCode4 * 1000003) ^ (str4 == null ? 0 : str4.hashCode());
        String str5 = this.manufacturer;
        int iHashCode6 = (iHashCode5 * 1000003) ^ (str5 == null ? 0 : str5.hashCode());
        String str6 = this.fingerprint;
        int iHashCode7 = (iHashCode6 * 1000003) ^ (str6 == null ? 0 : str6.hashCode());
        String str7 = this.locale;
        int iHashCode8 = (iHashCode7 * 1000003) ^ (str7 == null ? 0 : str7.hashCode());
        String str8 = this.country;
        int iHashCode9 = (iHashCode8 * 1000003) ^ (str8 == null ? 0 : str8.hashCode());
        String str9 = this.mccMnc;
        int iHashCode10 = (iHashCode9 * 1000003) ^ (str9 == null ? 0 : str9.hashCode());
        String str10 = this.applicationBuild;
        return (iHashCode10 * 1000003) ^ (str10 != null ? str10.hashCode() : 0);
    }

    /**
     * Lists every field as name=value, and StringBuilder prints nulls as "null". The last value
     * and the closing brace are passed to OptionalTextAppender.appendAndToString, whose result is
     * returned.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidClientInfo{sdkVersion=");
        sb.append(this.sdkVersion);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", hardware=");
        sb.append(this.hardware);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", osBuild=");
        sb.append(this.osBuild);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", fingerprint=");
        sb.append(this.fingerprint);
        sb.append(", locale=");
        sb.append(this.locale);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", mccMnc=");
        sb.append(this.mccMnc);
        sb.append(", applicationBuild=");
        return OptionalTextAppender.appendAndToString(sb, this.applicationBuild, "}");
    }
}
