/*
 * Declares a binder-based interface for a remote circle-like map shape with opacity, colors,
 * stroke width, z-index, points, holes, radius, geodesic mode, visibility and clickability. Every
 * method declares RemoteException, because calls go through an IInterface binder and can fail
 * across processes.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.annotation.Nullable;

public interface CircleApi extends IInterface {
    float getOpacity() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    int getStrokeColor() throws RemoteException;

    float getWidth() throws RemoteException;

    float getZIndex() throws RemoteException;

    /**
     * Points may be passed as null.
     */
    void setPoints(@Nullable ArrayList points) throws RemoteException;

    void setGeodesic(boolean geodesic) throws RemoteException;

    int getFillColor() throws RemoteException;

    void setHoles(LinkedList holes) throws RemoteException;

    void setRadius(float radius) throws RemoteException;

    void setFillColor(int fillColor) throws RemoteException;

    boolean isClickable() throws RemoteException;

    ArrayList getPoints() throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    /**
     * Compares with another CircleApi through the remote side. The argument may be null.
     */
    boolean equalsRemote(@Nullable CircleApi other) throws RemoteException;

    void remove() throws RemoteException;
}
