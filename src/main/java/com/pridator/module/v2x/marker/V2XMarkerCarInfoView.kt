/*
 * Builds a map-marker view for a car and renders it to a Bitmap. The constructor picks a layout
 * from the type of the bound object in showEntity, then calls updateUI. updateUI fills the shared
 * child views: ivCar is rotated, tvUserMarker gets the label text, and for online cars the name
 * bubble is set by vehicle type. updateUI is public, so a caller can refresh an existing marker
 * with a newer MarkerShowEntity before reading view again. It relies on the layout that initView
 * inflated being present.
 */
package com.pridator.module.v2x.marker

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridator.module.common.entity.MarkerOnlineCar
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes

class V2XMarkerCarInfoView(context: Context, showEntity: MarkerShowEntity) :
    ConstraintLayout(context) {

    /**
     * Runs at construction, so the children exist before updateUI or view is used.
     */
    init {
        initView(context, showEntity)
    }

    private fun initView(context: Context, showEntity: MarkerShowEntity) {
        val bindObj = showEntity.bindObj
        if (bindObj is MarkerOnlineCar) {
            val car = bindObj
            // Safe label 4 gets the compact car layout with the live-video tip. Every other label,
            // or no user info, gets the info layout with the name bubble.
            when (car.userInfo?.safeLabelType) {
                4,
                -> {
                    LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
                    findViewById<ImageView>(R.id.ivMarkerTip).setImageResource(R.drawable.v_to_x_marker_car_live_vedio)
                }
                else -> {
                    LayoutInflater.from(context).inflate(R.layout.view_marker_car_info, this)
                }
            }
        }
        // This is a separate check rather than an else branch. Special-car entities always get the
        // compact car layout, and no tip image is set for them here.
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity){
            LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
        }
        // Must come after inflation, since updateUI looks up ivCar and tvUserMarker by id in the
        // layout just inflated.
        updateUI(showEntity)
    }

    /**
     * 更新类型为车类型的marker
     */
    fun updateUI(showEntity: MarkerShowEntity) {
        val ivCar: ImageView = findViewById(R.id.ivCar)
        // View.rotation is in degrees, so the marker angle is applied directly; an angle of 90
        // turns the car icon a quarter turn clockwise.
        ivCar.rotation = showEntity.markerLocation.angle.toFloat()
        val tvUserMarker: TextView = findViewById(R.id.tvUserMarker)
        // A null or empty textContent is shown as an empty string.
        tvUserMarker.setText(if (TextUtils.isEmpty(showEntity.textContent)) "" else showEntity.textContent)
        val bindObj = showEntity.bindObj
        when (bindObj) {
            is MarkerOnlineCar -> {
                val tvMarkerContent: TextView = findViewById(R.id.tvMarkerContent)
                // Falls back to the placeholder owner name when there is no user info or the name
                // is empty.
                tvMarkerContent.text = if (bindObj.userInfo == null || TextUtils.isEmpty(bindObj.userInfo.userName)) "示例车主" else bindObj.userInfo.userName
                // 根据不同类型的车展示不同类型的车灰色、 警务车、 医疗车、 紧急车
                when (bindObj.carInfo.vehicleType) {
                    // Only vehicleType 0 shows the name bubble and ivReverseTriangle together with
                    // the gray icon; types 1 to 3 and any other value hide both.
                    0 -> {
                        findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = VISIBLE
                        findViewById<ImageView>(R.id.ivReverseTriangle).visibility = VISIBLE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                    }
                    1,
                    -> {
                        findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                        findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                    }
                    2 -> {
                        findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                        findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                    }
                    3,
                    -> {
                        findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                        findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                    }
                    else -> {
                        findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                        findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                    }
                }
            }
        }
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity){
            // Here targetId selects the icon, and its mapping differs from the online-car one:
            // 10002 is the ambulance and 10003 the police icon, whereas vehicleType 1 is police
            // and 2 is ambulance.
            val vehicleType = bindObj.targetId

            // A targetId outside 10001 to 10004 and 20007 changes nothing, so the views keep the
            // state left by the layout or an earlier updateUI call.
            when (vehicleType) {
                10001 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                10002 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                10003 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                10004 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                20007,
                -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
            }


        }

    }

    /**
     * Re-renders this view through ViewUtils.fromView on every read, since the getter caches
     * nothing; read it after updateUI so the bitmap shows the latest state.
     */
    val view: Bitmap
        get() = ViewUtils.fromView(this)
}
