/*
 * Rebuilds a RouteOverlayOptions from a parcel in safe-parcel layout. It reads the object header
 * to find the end position, then reads field headers and switches on each field id to fill locals.
 * At the end it checks that the parcel stopped at the end position. Fields missing from the parcel
 * keep their defaults: an empty holes list, null points and pattern, zero numbers and false flags.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class RouteOverlayCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // holes starts as an empty list rather than null, because readList adds into it.
        ArrayList holes = new ArrayList<>();
        float width = 0.0F;
        ArrayList pattern = null;
        int color = 0;
        int fillColor = 0;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int jointType = 0;
        float zIndex = 0.0F;
        ArrayList points = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    points = SafeParcelReader.typedArrayList(in, header, LatLng.CREATOR);
                    break;
                case 3: {
                    // The field size is read first so the position can be restored after readList,
                    // whatever readList consumed; a size of 0 leaves holes empty.
                    ClassLoader classLoader = RouteOverlayCreator.class.getClassLoader();
                    int size = SafeParcelReader.readSize(in, header);
                    int dataPosition = in.dataPosition();
                    if (size == 0) {
                        break;
                    }
                    in.readList(holes, classLoader);
                    // This jumps to just past the field, so the next header is read from the right
                    // place.
                    in.setDataPosition(dataPosition + size);
                    break;
                }
                case 4:
                    width = SafeParcelReader.readFloat(in, header);
                    break;
                case 5:
                    color = SafeParcelReader.readInt(in, header);
                    break;
                case 6:
                    fillColor = SafeParcelReader.readInt(in, header);
                    break;
                case 7:
                    zIndex = SafeParcelReader.readFloat(in, header);
                    break;
                case 8:
                    visible = SafeParcelReader.readBoolean(in, header);
                    break;
                case 9:
                    geodesic = SafeParcelReader.readBoolean(in, header);
                    break;
                case 10:
                    clickable = SafeParcelReader.readBoolean(in, header);
                    break;
                case 11:
                    jointType = SafeParcelReader.readInt(in, header);
                    break;
                case 12:
                    pattern = SafeParcelReader.typedArrayList(in, header, RouteOverlayItem.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their header size, so later fields still parse.
                    SafeParcelReader.readUnknown(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The constructor arguments follow field id order, from points at 2 to pattern at 12.
        return new RouteOverlayOptions(points, holes, width, color, fillColor, zIndex, visible, geodesic, clickable, jointType, pattern);
    }

    @Override
    public final Object[] newArray(int i) {
        // Arrays are typed as RouteOverlayOptions, matching what createFromParcel returns.
        return new RouteOverlayOptions[i];
    }
}
