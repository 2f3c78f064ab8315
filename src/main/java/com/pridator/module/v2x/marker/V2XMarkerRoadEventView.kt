/*
 * Builds a map marker view for one V2X road event, whose image callers take as a Bitmap. The init
 * block inflates one of two layouts chosen by the event's poiType, and updateIcon then sets the
 * icon inside that layout from the same poiType. Callers may chain setBackground and then call
 * getView, which hands this view to ViewUtils.fromView; both work on the children inflated at
 * construction.
 */
package com.pridator.module.v2x.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridator.module.common.entity.V2XRoadEventEntity
import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R

/**
 *   V2X上点组件
 */
@SuppressLint("ViewConstructor")
class V2XMarkerRoadEventView(context: Context, alarmInfo: V2XRoadEventEntity): ConstraintLayout(context) {

    val TAG = "V2XMarkerRoadEventView"

    init {
        initView(context, alarmInfo)
    }

    /**
     * Inflating with this as root attaches the layout's children to this view, so findViewById on
     * this finds ivCar afterwards; a second call would add another copy of the children.
     */
    fun initView(
        context: Context,
        alarmInfo: V2XRoadEventEntity
    ) {
        // Only "99999" and "20007" get the car layout; every other value, including an empty
        // string, gets the road layout.
        if (alarmInfo.poiType == "99999"
            || alarmInfo.poiType == "20007"){
            //车对车
            LayoutInflater.from(context).inflate(R.layout.view_marker_event_car, this)
        }
        else{
            //车路
            LayoutInflater.from(context).inflate(R.layout.view_marker_event_road, this)
        }
        // Must come after the inflate, since updateIcon looks up views that exist only once a
        // layout is attached.
        updateIcon(alarmInfo)
    }

    /**
     * 更新图标
     */
    private fun updateIcon(alarmInfo: V2XRoadEventEntity) {
        // Codes not listed keep the layout's own ivCar image. For example, "10003" gets the road
        // layout and marker_16, while "99999" gets the car layout and the red warning car.
        when(alarmInfo.poiType){
            "10002" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_2)
            }
            "10003" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_16)
            }
            "10006" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_11)
            }
            "10007" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_5)
            }
            "10008" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_6)
            }
            "10010" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_9)
            }
            "10011" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_8)
            }
            "10013" ->{
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_7)
            }
            "99994" -> {
                // For "99994" and "99995" the background is hidden, so a later setBackground
                // changes an image that stays unseen.
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_taxi)
                findViewById<ImageView>(R.id.ivBg).visibility = GONE
            }
            "99995" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_express)
                findViewById<ImageView>(R.id.ivBg).visibility = GONE
            }
            "99997" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_3)
            }
            "99996" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_3)
            }
            "99999" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
            }
            "20007" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_red)
                // Only "20007" makes ivCarTop visible.
                findViewById<ImageView>(R.id.ivCarTop).visibility = VISIBLE
            }
            else ->{

            }
        }
    }



    /**
     * Returns this for chaining, e.g. V2XMarkerRoadEventView(ctx,
     * event).setBackground(res).getView().
     */
    fun setBackground(@DrawableRes imageRes: Int): V2XMarkerRoadEventView{
        findViewById<ImageView>(R.id.ivBg).setImageResource(imageRes)
        return this
    }

    fun getView(): Bitmap {
        return ViewUtils.fromView(this)
    }
}
