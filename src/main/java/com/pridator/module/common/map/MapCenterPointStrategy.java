package com.pridator.module.common.map;

import com.pridator.map.uicontroller.IMogoMapUIController;

/**
 * Where the map keeps its centre point in each scene.
 */
public class MapCenterPointStrategy {

    /**
     * Scene in which a V2X event view has closed and the map goes back to following the car.
     */
    private static final int SCENE_V2X_CLOSED = 3;

    public static void setMapCenterPointByScene(IMogoMapUIController uiController, int scene) {
        if (uiController != null && scene == SCENE_V2X_CLOSED) {
            uiController.recoverLockMode();
        }
    }
}
