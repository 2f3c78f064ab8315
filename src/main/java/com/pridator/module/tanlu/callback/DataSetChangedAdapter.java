package com.pridator.module.tanlu.callback;

import android.os.Handler;
import android.os.Looper;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.fragment.TanluListWindow;
import com.pridator.service.data.IMogoDataListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the platform's data manager under CARD_TYPE_ROAD_CONDITION: takes the card data
 * the platform pushes (a MarkerCardResult as JSON) and hands its reports to the list window on the
 * main thread. The last reports are kept for a list window set later.
 */
public class DataSetChangedAdapter implements IMogoDataListener {

    private static final String TAG = "DataSetChangedAdapter";
    private static final DataSetChangedAdapter INSTANCE = new DataSetChangedAdapter();

    private List<MarkerExploreWay> mDatas = new ArrayList<>();
    private TanluListWindow mListWindow;

    public static DataSetChangedAdapter getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDataChanged(String moduleName, String json) {
        MarkerCardResult result = GsonUtil.objectFromJson(json, MarkerCardResult.class);
        List<MarkerExploreWay> datas = result != null && result.getExploreWay() != null
                ? result.getExploreWay() : new ArrayList<>();
        Logger.d(TAG, "onDataChanged " + moduleName + " size = " + datas.size());
        new Handler(Looper.getMainLooper()).post(() -> {
            mDatas = datas;
            if (mListWindow != null) {
                mListWindow.setDatas(datas);
            }
        });
    }

    /**
     * The window that shows the reports; null when it was released.
     */
    public void setListWindow(TanluListWindow listWindow) {
        mListWindow = listWindow;
        if (listWindow != null) {
            listWindow.setDatas(mDatas);
        }
    }

    public TanluListWindow getListWindow() {
        return mListWindow;
    }
}
