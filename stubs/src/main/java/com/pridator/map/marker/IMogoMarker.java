/**
 * Stand-in for the host map SDK's marker (the map SDK is not available here).
 */
package com.pridator.map.marker;

import android.graphics.Bitmap;
import android.view.animation.Interpolator;

import com.pridator.map.MogoLatLng;
import com.pridator.map.marker.anim.OnMarkerAnimationListener;

public interface IMogoMarker {

    Object getObject();

    void setObject(Object object);

    void setOwner(String owner);

    MogoLatLng getPosition();

    MogoMarkerOptions getMogoMarkerOptions();

    void setIcon(Bitmap icon);

    void setToTop();

    void remove();

    boolean isDestroyed();

    void startScaleAnimation(float fromX, float toX, float fromY, float toY, long duration,
                             Interpolator interpolator, OnMarkerAnimationListener listener);
}
