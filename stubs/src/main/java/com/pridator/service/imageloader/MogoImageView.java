/**
 * Stand-in for the host platform's image view (the platform is not available here): a plain
 * ImageView usable in layouts.
 */
package com.pridator.service.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MogoImageView extends ImageView {

    public MogoImageView(Context context) {
        super(context);
    }

    public MogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
