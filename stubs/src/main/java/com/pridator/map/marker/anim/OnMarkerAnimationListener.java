/**
 * Stand-in for the host map SDK's marker animation callback (the map SDK is not available here).
 */
package com.pridator.map.marker.anim;

public interface OnMarkerAnimationListener {

    void onAnimStart();

    void onAnimEnd();
}
