/*
 * Contract for drawing a marker from data of type T and clearing it.
 */
package com.pridator.module.v2x.scenario.view;

public interface IV2XMarker<T> {

    void drawPOI(T t);

    void clearPOI();
}
