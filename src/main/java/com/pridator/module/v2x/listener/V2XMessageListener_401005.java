/*
 * Receives special-vehicle pushes, refreshes their map markers and raises a seek-help scenario
 * when any vehicle in the push is a seek-help car. Pushes are dropped while the road-event window
 * is showing. Otherwise marker refresh and filtering run on a background thread, and only the
 * scenario message is posted back to the UI thread. The markers are given the shared
 * V2XMarkerClickListener for their clicks.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<br>
 * 1. V2X 特殊车辆marker刷新<br>
 * 2. 求救车辆处理<br>
 */
public class V2XMessageListener_401005 implements IMogoOnMessageListener<V2XSpecialCarRes> {

    public Class<V2XSpecialCarRes> target() {
        return V2XSpecialCarRes.class;
    }

    @Override
    public void onMsgReceived(V2XSpecialCarRes specialCarRes) {

        Logger.i("V2X_UI", "V2XMessageListener_401005：" + GsonUtil.jsonFromObject(specialCarRes));
        //正在展示弹窗 不处理
        if (V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
            return;
        }
        V2XUtils.runOnBackgroundThread(() -> {
            try {
                //刷新特殊车辆
                MarkerUtils.handlerV2XSpecialVehicleMarker(specialCarRes, V2XServiceManager.getContext(), V2XMarkerClickListener.getInstance());
                //处理求救
                handleSeekHelp(specialCarRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 处理求救
     */
    private void handleSeekHelp(V2XSpecialCarRes specialCarRes) {
        if (specialCarRes == null) {
            return;
        }
        // Every matching entry is collected; when none match, no message is sent.
        List<V2XSpecialCarRes.V2XMarkerEntity> coordinates = specialCarRes.getCoordinates();
        List<V2XSpecialCarRes.V2XMarkerEntity> seekHelpCarPack = new ArrayList<>();
        for (V2XSpecialCarRes.V2XMarkerEntity v2XMarkerEntity : coordinates) {
            // 20007: 求救车辆
            if (v2XMarkerEntity.getTargetId() == 20007) {
                seekHelpCarPack.add(v2XMarkerEntity);
            }
        }
        if (!seekHelpCarPack.isEmpty()) {
            // The list is built on the background thread and only read afterwards on the UI
            // thread, as content of a type 1001 message whose show state is left unset.
            V2XUtils.runOnUiThread(() -> {
                V2XMessageEntity v2xMessageEntity = new V2XMessageEntity();
                v2xMessageEntity.setType(1001);
                v2xMessageEntity.setContent(seekHelpCarPack);
                V2XScenarioManager.getInstance().handlerMessage(v2xMessageEntity);
            });
        }
    }
}
