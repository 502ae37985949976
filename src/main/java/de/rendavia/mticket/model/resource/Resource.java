/*
 * Describes a downloadable resource by identifier, hashes, MIME type, size and URL. It can be
 * built from a mobile-service DTO, round-tripped through Gson JSON, or passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package de.rendavia.mticket.model.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mobileservice.sync.dto.MobileServiceResourceDto;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.BaseModel;

public class Resource extends BaseModel implements Parcelable {

    public Resource() {
    }

    public static Resource fromJson(String json) {
        return GsonUtils.getGson().fromJson(json, Resource.class);
    }

    /**
     * Copies each DTO field one to one; the DTO must not be null.
     */
    public static Resource fromMobileServiceResourceDto(@NonNull MobileServiceResourceDto dto) {
        return new Resource(dto.getIdentifier(), dto.getHash(), dto.getMimeType(), dto.getSize(), dto.getUrl(),
                dto.getResourceHash());
    }

    public static String toJson(Resource resource) {
        return GsonUtils.getGson().toJson(resource, Resource.class);
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getHash() {
        return hash;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMimeType() {
        return mime_type;
    }

    public String getResourceHash() {
        return resource_hash;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public String toString() {
        // Appends the BaseModel string so inherited state appears after this class's own fields.
        return "Resource{" + "identifier='" + identifier + '\'' + ", hash='" + hash + '\'' + ", mime_type='" + mime_type
                + '\'' + ", size=" + size + ", url='" + url + '\'' + ", resource_hash='" + resource_hash + '\'' + "} "
                + super.toString();
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; reordering
     * or adding a field on one side only shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(hash);
        dest.writeString(mime_type);
        dest.writeInt(size);
        dest.writeString(url);
        dest.writeString(resource_hash);
    }

    private String identifier;
    private String hash;
    private String mime_type;
    private int size;
    private String url;
    private String resource_hash;

    public Resource(String identifier, String hash, String mime_type, int size, String url, String resource_hash) {
        this.identifier = identifier;
        this.hash = hash;
        this.mime_type = mime_type;
        this.size = size;
        this.url = url;
        this.resource_hash = resource_hash;
    }

    public Resource(Parcel in) {
        identifier = in.readString();
        hash = in.readString();
        mime_type = in.readString();
        size = in.readInt();
        url = in.readString();
        resource_hash = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances, delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<Resource> CREATOR = new Parcelable.Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            return new Resource(in);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
}
