package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.MyCalendar;

/**
 * A positioning information with an internal {@link Location} object.
 */
public final class PlatformPositioning extends GeoPositioning
{
	/**
	 * The underlying platform specific implementation
	 */
	public final Location location;
	
	/**
	 * Creates a new instance of {@link PlatformPositioning} with the underlying platform specific
	 * implementation.
	 * 
	 * @param location The location which contains the geographical position
	 */
	public PlatformPositioning(Location location)
	{
		this.location = location;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getAccuracy()
	 */
	@Override
	public final int getAccuracy()
	{
	  // Truncated toward zero: 12.9 m gives 12. Without accuracy, Location reports 0.0.
	  return (int) location.getAccuracy();
	}

	@Override
	public final AccuracyType getAccuracyType()
	{
	  // METERS only when the fix carries an accuracy, so fixes without one never compare as more
	  // accurate.
	  return location.hasAccuracy() ? AccuracyType.METERS : AccuracyType.UNKNOWN;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getAltitude()
	 */
	@Override
	public final int getAltitude()
	{
	  // Truncated to whole meters; 0 when there is no altitude.
	  return (int) location.getAltitude();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getAltitudeType()
	 */
	@Override
	public final AltitudeType getAltitudeType()
	{
	  return location.hasAltitude() ? AltitudeType.METERS_NN : AltitudeType.UNKNOWN;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getBearing()
	 */
	@Override
	public final int getBearing()
	{
    // Truncated: 359.7 gives 359. A fix without bearing gives -1.
    return !location.hasBearing() ? -1 : (int) location.getBearing();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getLocation()
	 */
	@Override
	public final Location getLocation()
	{
	  return location;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getPoint()
	 */
	@Override
	public final GeoPoint getPoint()
	{
		// A new GeoPoint is built on every call.
		return new GeoPoint(location.getLatitude(), location.getLongitude());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getProvider()
	 */
	@Override
	public final String getProvider()
	{
		return location.getProvider();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getSpeed()
	 */
	@Override
	public final float getSpeed()
	{
	  return location.getSpeed();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.positioning.GeoPositioning#getTimestamp()
	 */
	@Override
	public final MyCalendar getTimestamp()
	{
	    // A new calendar from the fix time in epoch milliseconds is built on each call and is
	    // never null, so isNewerThan always compares.
	    return (new MyCalendar()).setTimeInMillis(location.getTime());
	}
}
