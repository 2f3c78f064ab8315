package com.pridator.module.service.marker;

import android.view.View;

import com.pridator.map.marker.IMogoMarker;

/**
 * A view drawn as a map marker's icon, bound to its marker once the marker exists.
 */
public interface IMarkerView {

    View getView();

    void setMarker(IMogoMarker marker);
}
