/**
 * Stand-in for a marker of the host map (the map renderer is not available here): keeps its tag,
 * owner, position, icon and object; an animation draws nothing and ends after its duration.
 */
package com.pridator.host.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

import com.pridator.map.MogoLatLng;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.map.marker.anim.OnMarkerAnimationListener;

public class HostMarker implements IMogoMarker {

    private final String tag;
    private final MogoMarkerOptions options;
    private volatile String owner;
    private volatile Object object;
    private volatile Bitmap icon;
    private volatile boolean destroyed;

    HostMarker(String tag, MogoMarkerOptions options) {
        this.tag = tag;
        this.options = options;
        this.owner = options.getOwner();
        this.object = options.getObject();
        this.icon = options.getIcon();
    }

    public String getTag() {
        return tag;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public MogoLatLng getPosition() {
        return new MogoLatLng(options.getLatitude(), options.getLongitude());
    }

    @Override
    public MogoMarkerOptions getMogoMarkerOptions() {
        return options;
    }

    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public void setIcon(Bitmap icon) {
        this.icon = icon;
        HostMarkerManager.print("icon " + (icon == null ? "none" : icon.getWidth() + "x" + icon.getHeight()), this);
    }

    @Override
    public void setToTop() {
        HostMarkerManager.INSTANCE.toTop(this);
        HostMarkerManager.print("top", this);
    }

    @Override
    public void remove() {
        if (HostMarkerManager.INSTANCE.forget(this)) {
            HostMarkerManager.print("remove", this);
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    void destroy() {
        destroyed = true;
    }

    @Override
    public void startScaleAnimation(float fromX, float toX, float fromY, float toY, long duration,
                                    Interpolator interpolator, OnMarkerAnimationListener listener) {
        if (listener != null) {
            listener.onAnimStart();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAnimEnd, duration);
        }
    }

    @Override
    public String toString() {
        return "tag=" + tag + " owner=" + owner + " at " + getPosition()
                + (object != null ? " object=" + object.getClass().getSimpleName() : "");
    }
}
