package de.rendavia.mticket.model.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.rendavia.mticket.common.StringConcat;
import de.rendavia.mticket.model.BaseModel;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("DefaultFileTemplate")
public class BaseLocation extends BaseModel implements Parcelable {

    public static final Type TYPE_LOCATION_LIST = new TypeToken<List<BaseLocation>>() {}.getType();

    /**
     * Type of the location.
     */
    private int type = 0;

    /**
     * Id of the location.
     */
    private String id;

    /**
     * Name of the location.
     */
    private String name;

    /**
     * Region of the location.
     */
    private String region;

    /**
     * Formatted complete name, built from name and region if missing.
     */
    private String complete_name;

    /**
     * Latitude.
     */
    private float lat;

    /**
     * Longitude.
     */
    private float lon;

    /**
     * Marked transient, but still written to and read from the parcel.
     */
    private transient long mtTime;


    private String query;

    public BaseLocation()
    {

    }

    public BaseLocation(int type, String id, String name, String region,
            String complete_name, float lat, float lon, long mtTime)
    {
        this.type = type;
        this.id = id;
        this.name = name;
        this.region = region;
        this.complete_name = complete_name;
        this.lat = lat;
        this.lon = lon;
        this.mtTime = mtTime;
    }

    /**
     * Sets the complete name if it does not exist and creates it based on name and region. If the name already exists this method does not have any effect.
     */
    public void buildCompleteName()
    {
        // if a complete name exists then we don't need to create it
        if (complete_name != null && TextUtils.isGraphic(complete_name))
        {
            return;
        }

        // A complete name that is null or only whitespace gets rebuilt here. A region that is null
        // or blank is ignored. For example, name "Hauptbahnhof" and region "Leipzig" give
        // "Hauptbahnhof, Leipzig".
        String ret = name;

        if (region != null && TextUtils.isGraphic(region))
        {
            ret = StringConcat.concat(ret, ", ").append(region).toString();
        }

        setCompleteName(ret);
    }

    public String getCompleteName()
    {
        // This getter stores the built name in complete_name. Calling it therefore changes state
        // that equals and hashCode later read.
        buildCompleteName();
        return complete_name;
    }

    public String getId()
    {
        return id;
    }

    public float getLatitude()
    {
        return lat;
    }

    public float getLongitude()
    {
        return lon;
    }

    public String getName()
    {
        return name;
    }

    public String getQuery()
    {
        return query;
    }

    public String getRegion()
    {
        return region;
    }

    /**
     * Get the time value.
     *
     * @return Time value.
     */
    public long getTime()
    {
        return mtTime;
    }

    /**
     * Get the type number.
     *
     * @return integer value of the type
     */
    public int getType()
    {
        return type;
    }

    public boolean hasLocation()
    {
        // A coordinate of exactly 0 on either axis counts as no location. A point on the equator
        // or the prime meridian therefore reports false.
        return !(lat == 0 || lon == 0);
    }

    public void setCompleteName(String completeName)
    {
        this.complete_name = completeName;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLatitude(float latitude)
    {
        this.lat = latitude;
    }

    public void setLongitude(float longitude)
    {
        this.lon = longitude;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    /**
     * Set the time value.
     *
     * @param ms time value
     */
    public void setTime(long ms)
    {
        this.mtTime = ms;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        StringBuilder dest = new StringBuilder();
        dest.append("BaseLocation{");
        dest.append("type=").append(type).append(", ");
        // Null string fields are left out of the text, while type, lat and lon are always printed.
        if (id != null) { dest.append("id=").append(id).append(", "); }
        if (name != null) { dest.append("name=").append(name).append(", "); }
        if (region != null) { dest.append("region=").append(region).append(", "); }
        if (complete_name != null) { dest.append("complete_name=").append(complete_name).append(", "); }
        dest.append("lat=").append(lat).append(", ");
        dest.append("lon=").append(lon).append("}");
        return dest.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof BaseLocation))
        {
            return false;
        }
        BaseLocation other = (BaseLocation) o;

        // if both objects have an id, only the ids decide
        if (id != null && other.id != null)
        {
            return id.equals(other.id);
        }

        // otherwise check for the complete names (must be the same)
        // Builds the complete name on both sides first. Only when neither side has one does the
        // comparison fall through to name and region.
        String completeName = getCompleteName();
        String otherCompleteName = other.getCompleteName();
        if (completeName != null || otherCompleteName != null)
        {
            return TextUtils.equals(completeName, otherCompleteName);
        }

        //at least the name must be the same
        if (name == null ? other.name != null : !name.equals(other.name))
        {
            return false;
        }

        // if the regions are null or the same
        if (region == null)
        {
            return other.region == null;
        }
        else
        {
            return region.equals(other.region);
        }
    }

    @Override
    public int hashCode()
    {
        int hash = 1;

        if (id != null)
        {
            return id.hashCode();
        }

        // Without an id, the hash uses the complete name when one exists, and otherwise name and
        // region. With null name and region the result is 31 * (31 * 1 + 0) + 0 = 961.
        if (getCompleteName() != null)
        {
            hash = 31 * hash + complete_name.hashCode();
        }
        // if not complete name is available, calculate hash by using name and region
        else
        {
            int name_hash = name == null ? 0 : name.hashCode();
            hash = 31 * hash + name_hash;

            int region_hash = region == null ? 0 : region.hashCode();
            hash = 31 * hash + region_hash;
        }

        return hash;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the Parcel constructor exactly, with query placed between
        // complete_name and lat.
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(region);
        dest.writeString(complete_name);
        dest.writeString(query);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeLong(mtTime);
    }

    public BaseLocation(Parcel source)
    {
        this.type = source.readInt();
        this.id = source.readString();
        this.name = source.readString();
        this.region = source.readString();
        this.complete_name = source.readString();
        this.query = source.readString();
        this.lat = source.readFloat();
        this.lon = source.readFloat();
        this.mtTime = source.readLong();
    }

    public static final Creator<BaseLocation> CREATOR = new Creator<BaseLocation>()
    {
        @Override
        public BaseLocation createFromParcel(Parcel in) {
            return new BaseLocation(in);
        }

        @Override
        public BaseLocation[] newArray(int size) {
            return new BaseLocation[size];
        }
    };
}
