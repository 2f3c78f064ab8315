/*
 * Turns V2X road-event and car data into Bitmap marker images. Each image comes from building a
 * marker view with the context and entity, then reading its getView result. Road events come
 * either as one still image or as an ordered list of animation frames. For both, the poi type
 * string picks between an orange and a red drawable family. Car markers pick one of two view
 * classes by the entity's checked flag. Every method is static and keeps no state, so each call
 * builds fresh views and bitmaps.
 */
package com.pridator.module.v2x.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;

import java.util.ArrayList;

/**
 * Holds only static helpers, so callers never need an instance.
 */
public class V2XMarkerAdapter {

    /**
     * Draws the road-event marker with the view's own default background, since setBackground is
     * never called here.
     */
    public static Bitmap getV2XRoadEventMarkerView(Context context, V2XRoadEventEntity alarmInfo) {
        return new V2XMarkerRoadEventView(context, alarmInfo).getView();
    }

    public static Bitmap getV2XRoadEventMarkerView(Context context, V2XRoadEventEntity alarmInfo,
                                                   int id) {
        // The drawable id is passed to setBackground on the same new view whose getView result is
        // returned, so each call with a different id yields its own view and Bitmap.
        return new V2XMarkerRoadEventView(context, alarmInfo).setBackground(id).getView();
    }

    /**
     * Returns a single still marker using frame 00009 of the chosen colour family, the same
     * drawable that also appears in the animated frame lists below.
     */
    public static Bitmap getV2XRoadEventViewPng(Context context, V2XRoadEventEntity alarmInfo) {
        Bitmap bitmap = null;
        // A switch on a String throws NullPointerException when getPoiType returns null, so
        // alarmInfo must carry a poi type. The codes "99997", "99996" and "10007" select orange,
        // and any other value falls through to red.
        switch (alarmInfo.getPoiType()) {
            case "99997":
            case "99996":
            case "10007":
                bitmap = getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00009);
                break;
            // For example, a poi type of "10007" matches a case above and gives the orange circle,
            // while "10008" matches none, lands here and gives red.
            default:
                bitmap = getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00009);
                break;
        }
        return bitmap;
    }

    /**
     * Follows the same colour rule as getV2XRoadEventViewPng but returns every animation frame
     * instead of one. Both branches assign a filled list, so the result is never null once the
     * switch completes.
     */
    public static ArrayList<Bitmap> getV2XRoadEventViewGif(Context context, V2XRoadEventEntity alarmInfo) {
        ArrayList<Bitmap> bitmapArrayList = null;
        switch (alarmInfo.getPoiType()) {
            case "99997":
            case "99996":
            case "10007":
                bitmapArrayList = getV2XRoadEventOrangeMarkerView(context, alarmInfo);
                break;
            default:
                bitmapArrayList = getV2XRoadEventRedMarkerView(context, alarmInfo);
                break;
        }
        return bitmapArrayList;
    }

    /**
     * Builds 19 Bitmaps, one new V2XMarkerRoadEventView per red drawable, in ascending
     * frame-number order. The frame numbers are not contiguous, so after index 13 a list index no
     * longer matches the number in the drawable name; index 14, for example, holds 00015.
     */
    public static ArrayList<Bitmap> getV2XRoadEventRedMarkerView(
            Context context, V2XRoadEventEntity alarmInfo) {
        // Frames are appended in call order, so reordering these lines reorders the animation.
        ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00000));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00001));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00002));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00003));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00004));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00005));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00006));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00007));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00008));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00009));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00010));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00011));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00012));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00013));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00015));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00017));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00018));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00020));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_red_00023));
        return icons;
    }

    /**
     * Builds 20 Bitmaps from the orange drawables in the same way. Its length is 20 against 19 for
     * red, so code that indexes frames must use the list size rather than a fixed count.
     */
    public static ArrayList<Bitmap> getV2XRoadEventOrangeMarkerView(
            Context context, V2XRoadEventEntity alarmInfo) {
        ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00000));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00001));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00002));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00003));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00004));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00005));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00006));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00007));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00008));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00009));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00010));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00011));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00012));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00013));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00015));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00017));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00018));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00019));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00020));
        icons.add(getV2XRoadEventMarkerView(context, alarmInfo, R.drawable.v_to_x_warning_circle_orange_00023));
        return icons;
    }

    /**
     * A checked entity is rendered through V2XMarkerCarInfoView and an unchecked one through
     * V2XMarkerCarView, so flipping isChecked and calling again swaps the marker image.
     */
    public static Bitmap getV2XCarMarkerView(Context context, MarkerShowEntity showEntity) {
        if (showEntity.isChecked()) {
            return new V2XMarkerCarInfoView(context, showEntity).getView();
        } else {
            return new V2XMarkerCarView(context, showEntity).getView();
        }
    }

}
