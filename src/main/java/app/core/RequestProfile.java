package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import de.talnolor.utils.ByteArrayTools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class that represents a requests profile
 */
public final class RequestProfile implements Comparable
{
    /**
     * Name of the profile
     */
    public String name = "";
    /**
     * Settings of the profile
     */
    @NonNull
    public RequestParams3 settings;
    /**
     * Timestamp to order the profiles
     */
    public final long timestamp;
    /**
     * ID of the profile
     */
    public final String id;


    /**
     * Creates a RequestProfile object
     *
     * @param id        Id of the profile
     * @param name      Name of the profile
     * @param settings  Settings of the profile
     * @param timestamp Timestamp to order the profiles
     */
    public RequestProfile(@NonNull String id, @NonNull String name, @NonNull RequestParams3 settings, long timestamp)
    {
        this.id = id;
        this.name = name;

        this.settings = settings;
        this.timestamp = timestamp;
    }

    /**
     * Creates a RequestProfile object with ProfileKeyer
     *
     * @param settings Settings of the profile
     */
    public RequestProfile(@NonNull RequestParams3 settings)
    {
        this.timestamp = System.currentTimeMillis();
        // Settings must be set before createKey runs, because the ID is derived from this object's
        // state.
        this.settings = new RequestParams3(settings, 351);

        // createKey reads a partly built object whose id is not yet assigned.
        String strId = new ProfileKeyer().createKey(this);
        MessageDigest hash;
        try
        {
            // SHA-1 is tried first and MD5 second. The same settings hashed with different
            // algorithms give different IDs.
            hash = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e("ProfileStorage", "Error while generating ID! Falling back to MD5...");

            try
            {
                hash = MessageDigest.getInstance("MD5");
            }
            catch (NoSuchAlgorithmException e1)
            {
                Log.e("ProfileStorage", "Error while generating ID! No Fallback left!");
                // With neither digest available, construction fails, and the cause passed on is
                // the SHA-1 error.
                throw new RuntimeException(e);
            }

        }

        hash.reset();
        // The ID is the Base64 of the key's digest, so equal keys always give equal IDs and
        // therefore equal profiles.
        byte[] idB = hash.digest(ByteArrayTools.codeStringToByteArray(strId));
        this.id = ByteArrayTools.encodeBase64(idB);
    }

    /**
     * Compare this profile with another
     *
     * @param o Profile to compare with
     * @return returns the result of comparison
     */
    @Override
    public final int compareTo(@NonNull Object o)
    {
        RequestProfile profile = (RequestProfile) o;
        // Orders only by creation timestamp, while equals uses only id, so ordering and equality
        // can disagree.
        return Long.compare(timestamp, profile.timestamp);
    }

    @Override
    public final int hashCode()
    {
        // Only id counts here; name, settings and timestamp are ignored.
        return id.hashCode();
    }

    @Override
    public final boolean equals(Object e)
    {
        if (e instanceof RequestProfile)
        {
            RequestProfile otherProfile = (RequestProfile) e;
            return id.equals(otherProfile.id);
        }
        return false;
    }

    @Override
    public final String toString()
    {
        return "RequestProfile{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
