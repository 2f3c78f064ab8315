/*
 * Builds the compact car marker view and renders it to a Bitmap. The constructor always inflates
 * the same layout and then calls updateUI. updateUI rotates the car icon and sets the tip image
 * from an online car's safe label, then picks the car icon and tip visibility from the vehicle
 * type. Special-car entities pick the icon from targetId instead. updateUI can be called again on
 * the same instance to refresh it before reading view.
 */
package com.pridator.module.v2x.marker

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridator.module.common.entity.MarkerOnlineCar
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes

class V2XMarkerCarView(context: Context, showEntity: MarkerShowEntity) :
    ConstraintLayout(context) {

    init {
        initView(context, showEntity)
    }

    private fun initView(context: Context, showEntity: MarkerShowEntity) {
        // The layout does not depend on the bound object, so ivCar and ivMarkerTip are present
        // whenever updateUI runs.
        LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
        updateUI(showEntity)
    }

    /**
     * 更新类型为车类型的marker
     */
    fun updateUI(showEntity: MarkerShowEntity) {
        val ivCar: ImageView = findViewById(R.id.ivCar)
        ivCar.rotation = showEntity.markerLocation.angle.toFloat()

        val bindObj = showEntity.bindObj
        when (bindObj) {
            is MarkerOnlineCar -> {
                // 避让的标签
                when (bindObj.userInfo.safeLabelType) {
                    1 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).setImageResource(R.drawable.v_to_x_marker_car_blue)
                    }

                    2 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).setImageResource(R.drawable.v_to_x_marker_car_green)
                    }

                    3 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).setImageResource(R.drawable.v_to_x_marker_car_red)
                    }
                    //直播车辆的
                    4 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).setImageResource(R.drawable.v_to_x_marker_car_live_vedio)
                    }
                    else -> {
                    }
                }
                // 根据不同类型的车展示不同类型的车灰色、 警务车、 医疗车、 紧急车
                when (bindObj.carInfo.vehicleType) {
                    // This step runs after the label step and decides whether that tip is seen:
                    // only vehicleType 0 keeps it visible. For example, safeLabelType 3 with
                    // vehicleType 1 sets the red tip, hides it and shows the police icon.
                    0 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).visibility = VISIBLE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                    }
                    1,
                    -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                    }
                    3,
                    -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                    }
                    else -> {
                        findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                        findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                    }
                }
            }
        }
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity){
            // Here targetId drives the icon; 10002 maps to the ambulance and 10003 to police, the
            // reverse of vehicleType 1 and 2 above.
            val vehicleType = bindObj.targetId

            // Every listed targetId hides the tip. An unlisted one changes nothing, so the rotated
            // icon keeps whatever image and tip state it had.
            when (vehicleType) {
                10001 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                10002 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                10003 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                10004 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                20007,
                -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
            }


        }

    }

    /**
     * Re-renders through ViewUtils.fromView on every read, as the getter keeps no cached bitmap.
     */
    val view: Bitmap
        get() = ViewUtils.fromView(this)
}
