/*
 * Gson-mapped error entry from a storage response. Equality and hashing cover all four fields.
 */
package de.rendavia.mticket.model.storage;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class StorageError {

    @SerializedName("errorUid")
    private String errorUid;

    @SerializedName("errorCode")
    private String errorCode;

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a string,
     * number, map or list.
     */
    @SerializedName("ref")
    private Object ref;

    /**
     * Kept as raw JSON because its content varies with the error.
     */
    @SerializedName("data")
    private JsonObject data;

    /**
     * Lets Gson or callers create an empty instance to fill through the setters.
     */
    public StorageError() {}

    public StorageError(String errorUid, String errorCode, Object ref, JsonObject data) {
        this.errorUid = errorUid;
        this.errorCode = errorCode;
        this.ref = ref;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StorageError that = (StorageError) o;
        // Objects.equals treats two null fields as equal; ref and data are compared by their own
        // equals.
        return Objects.equals(errorUid, that.errorUid) && Objects.equals(errorCode, that.errorCode) && Objects.equals(ref, that.ref) && Objects.equals(data, that.data);
    }

    public JsonObject getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorUid() {
        return errorUid;
    }

    public Object getRef() {
        return ref;
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorUid, errorCode, ref, data);
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorUid(String errorUid) {
        this.errorUid = errorUid;
    }

    public void setRef(Object ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "errorUid: " + this.errorUid + ", errorCode: " + this.errorCode + ", ref: " + this.ref + ", data: " + this.data;
    }

}
