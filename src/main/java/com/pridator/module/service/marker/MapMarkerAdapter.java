/*
 * Builds the icon view for a map card that is not a car. getMarkerView wraps the card entity in a
 * CardMarkerView, whose TextView is styled once, in the constructor, from the entity's checked
 * state and text. The caller then takes getView() for the icon and hands the created marker back
 * through setMarker.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.entity.MarkerShowEntity;

/**
 * Marker views for cards that are not cars: a bubble with the card's text, blue while closed and
 * orange while opened (checked).
 */
public class MapMarkerAdapter {

    /**
     * Each call returns a new view, so a change of checked state or text needs a new call before
     * it shows.
     */
    public static IMarkerView getMarkerView(Context context, MarkerShowEntity showEntity, MogoMarkerOptions options) {
        return new CardMarkerView(context, showEntity);
    }

    private static class CardMarkerView implements IMarkerView {

        private final TextView mView;
        private IMogoMarker mMarker;

        /**
         * Corner radius and padding are in dp and scaled by the screen density. With density 2 the
         * corners are 16 px round and the padding is 16 px at the sides and 8 px at top and
         * bottom. A null text gives an empty bubble instead of failing.
         */
        CardMarkerView(Context context, MarkerShowEntity showEntity) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(showEntity.isChecked() ? 0xFFFA8C34 : 0xFF2F6FE4);
            mView = new TextView(context);
            mView.setBackground(background);
            mView.setTextColor(Color.WHITE);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (8 * density);
            mView.setPadding(padding, padding / 2, padding, padding / 2);
            mView.setText(showEntity.getTextContent() == null ? "" : showEntity.getTextContent());
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public void setMarker(IMogoMarker marker) {
            // Only stores the marker; the view keeps the look it was built with.
            mMarker = marker;
        }
    }
}
