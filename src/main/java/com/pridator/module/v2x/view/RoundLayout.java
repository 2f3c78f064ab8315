/*
 * Clips this FrameLayout and all it draws to a rectangle with 8 dp corners, through a view outline
 * rather than a drawn mask.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A layout whose children are clipped to its rounded corners.
 */
public class RoundLayout extends FrameLayout {

    private static final float RADIUS_DP = 8f;

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted to px once; at density 2.0, for example, 8 dp gives a 16 px radius.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size on each outline request, so the corners follow a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
