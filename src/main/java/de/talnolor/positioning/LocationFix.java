package de.talnolor.positioning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable object that represents a specific location quality.
 */
public final class LocationFix
{
	/**
	 * The position as GeoPositioning object.
	 */
	@Nullable
	public final GeoPositioning positioning;
	
	/**
	 * The accuracy of the GeoPositioning.
	 */
	@NonNull
	public final int accuracy;
		
	/**
	 * Instantiates this LocationFix Object using the specified
	 * GeoPositioning object and its accuracy
	 * 
	 * @param positioning GeoPositioning describing the position
	 * @param accuracy Accuracy of the position
	 */
    public LocationFix(@Nullable GeoPositioning positioning, @NonNull int accuracy)
	{
		// The accuracy is stored as given; nothing ties it to the positioning's own accuracy.
		// positioning may be null.
		this.accuracy = accuracy;
		this.positioning = positioning;
	}
}
