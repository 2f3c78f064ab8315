/*
 * Handles pushed map bubble data by handing each message's result to the V2X marker manager for
 * analysis. While the road event window is showing, the whole message is skipped. The window check
 * runs on the calling thread, but the null checks and the analysis run later on a background
 * thread.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * Description:<br>
 * 1. V2X 地图气泡数据刷新
 */

public class V2XMessageListener_401011 implements IMogoOnMessageListener<MarkerResponse> {

    /**
     * Returns the payload type, which matches the listener's type parameter.
     */
    public Class<MarkerResponse> target() {
        return MarkerResponse.class;
    }

    @Override
    public void onMsgReceived(MarkerResponse response) {
        Logger.d("V2X_UI", "V2XMessageListener_401011==V2X地图气泡数据刷新：\n" + GsonUtil.jsonFromObject(response));
        //正在展示弹窗 不处理气泡
        if (V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
            // A skipped message is not stored, and nothing here replays it.
            return;
        }
        // Parsing runs on a background thread. A null response or null result is ignored.
        V2XUtils.runOnBackgroundThread(() -> {
            if (response != null && response.getResult() != null) {
                MarkerCardResult markerCardResult = response.getResult();
                V2XServiceManager.getMoGoV2XMarkerManager().analysisV2XRoadEvent(markerCardResult);
            }
        });
    }

}
