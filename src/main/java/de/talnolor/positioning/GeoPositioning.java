package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.MyCalendar;

/**
 * Subclasses represent some kind of user positioning.
 */
public abstract class GeoPositioning
{
	/**
	 * The type of the altitude accuracy
	 * 
	 */
	public enum AltitudeType
	{
    /**
     * no information
     */
    UNKNOWN,
	  /**
	   * altitude in meters above NN
	   */
	  METERS_NN,
    /**
     * "height" in cm above initial position
     */
    CM_RELATIVE
	}
	
  /**
   * The type of the positioning accuracy
   * 
   */
  public enum AccuracyType
  {
    /**
     * no information
     */
    UNKNOWN,
    /**
     * accuracy in meters
     */
    METERS,
    /**
     * no information about the accuracy, but implies that the accuracy is smaller than its relative values
     */
    BINARY
  }

    /**
	 * The GeoPoint representing this object.
	 * 
	 * @return The GeoPoint
	 */
	public abstract GeoPoint getPoint();

	/**
	 * The accuracy (radius) of the positioning in meters.
	 * 
	 * @return the accuracy (radius) in meters
	 */
	public int getAccuracy()
	{
	  // Default without accuracy information, paired with AccuracyType.UNKNOWN.
	  return 0;
	}
	
	/**
	 * The accuracy type for {@link #getAccuracy()}.
	 * 
	 * @return the accuracy type
	 */
	public AccuracyType getAccuracyType()
	{
	  return AccuracyType.UNKNOWN;
	}
	
	/**
	 * The bearing towards north in degree (range [0, 360]).
	 * 
	 * @return the bearing in degree
	 */
	public int getBearing()
	{
	  // -1 means no bearing is available.
	  return -1;
	}
	
	/**
	 * The altitude in meters.
	 * 
	 * @return the altitude in meters
	 */
  public int getAltitude()
  {
    return 0;
  }

  /**
   * The type of the altitude for the {@link #getAltitude()} return value. 
   * 
   * @return the type of the altitude
   */
  public AltitudeType getAltitudeType()
  {
    return AltitudeType.UNKNOWN;
  }
  
	/**
	 * The timestamp, if the positioning source provides such.
	 * 
     * @return timestamp of the positioning's measurement
	 */
	public abstract MyCalendar getTimestamp();
	
	/**
	 * The identifier for the source for this positioning.
	 * 
	 * @return the provider
	 */
	public abstract String getProvider();

	/**
	 * Tells whether or not this {@link GeoPositioning} is derived from an
	 * indoor source.
	 *
	 * @return <code>true</code> if this {@link GeoPositioning} derives from an
	 *         indoor source, <code>false</code> otherwise
	 */
	public boolean isIndoor() {
      return false;
  }

	/**
   * The latitude in degree (E6 representation).
   * 
   * @return the latitude in degree
   */
  public int getLatitude()
  {
    // Requires getPoint() to be non-null.
    return getPoint().getLatitudeE6();
  }
  
  /**
   * The latitude in degree.
   * 
   * @return the latitude in degree
   */
  public double getLatitudeDouble()
  {
    // E6 integer to degrees: 52520000 gives 52.52.
    return getLatitude() / 1E6;
  }
  
  /**
   * The longitude in degree (E6 representation).
   * 
   * @return the longitude in degree
   */
  public int getLongitude()
  {
    return getPoint().getLongitudeE6();
  }
  
  /**
   * The longitude in degree.
   * 
   * @return the longitude in degree
   */
  public double getLongitudeDouble()
  {
    return getLongitude() / 1E6;
  }
	
	/**
	 * Returns the geo positioning speed.
	 * 
	 * @return the speed in meters/second.
	 */
	public float getSpeed()
	{
	  return 0;
	}
  
	/**
	 * A platform specific representation for this positioning object. Not all subclasses are able to
	 * create this.
     *
	 * @return the underlying platform specific implementation
	 */
  public abstract Location getLocation();
	
	/**
	 * Compares to see if this positioning is more accurate than another one.
	 * 
	 * @param other the other positioning
	 * @return true if this positioning is more accurate than the other one
	 */
	public boolean isMoreAccurateThan(GeoPositioning other)
	{
    // only compare objects with the same accuracy type
	  if (getAccuracyType() != other.getAccuracyType())
	  {
	    // Mismatched types never compare, so both directions yield false.
	    return false;
	  }
	  
	  switch (getAccuracyType())
	  {
	    case UNKNOWN:
	      // Unknown accuracy is never considered better.
	      return false;
	    case BINARY:
	      // For BINARY a larger value counts as more accurate. Equal values yield true.
	      return getAccuracy() >= other.getAccuracy();
	    case METERS:
	    default:
        // Smaller radius wins. Equal radii yield true both ways, so a and b can each be "more
        // accurate" than the other.
        return getAccuracy() <= other.getAccuracy();
	  }
	}

	/**
	 * Compares to see if this positioning's timestamp is more recent than
	 * another one. Only compares, if both positionings present a timestamp.
	 * 
	 * @param other The other positioning to compare with this one
	 * @param tolerance The time in seconds this positioning has to be newer than the other one.
	 * @return true if this positioning has a more recent timestamp than the
	 *         other one, false otherwise
	 */
	public boolean isNewerThan(GeoPositioning other, int tolerance)
	{
		if (getTimestamp() != null && other.getTimestamp() != null)
		{
			// Tolerance is in seconds: with 5, this must be more than 5000 ms newer. tolerance *
			// 1000 is int arithmetic and overflows above 2147483.
			return (getTimestamp().getTimeInMillis() > other.getTimestamp()
					.getTimeInMillis() + (tolerance*1000));
		}
		else
		{
			// A missing timestamp on either side means not newer.
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder returnString = new StringBuilder();
		
		returnString.append(this.getClass().getSimpleName());
		returnString.append(": <Lat , Lon: ");
        // Coordinates are printed in degrees, converted from E6.
        returnString.append(getLatitude() / 1E6);
        returnString.append(", ");
        returnString.append(getLongitude() / 1E6);
        returnString.append("> <Bearing: ");
        returnString.append(getBearing());
        returnString.append(">");
		
		return returnString.toString();
	}
}
