package com.pridator.module.tanlu.model;

import android.content.Context;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.callback.IThumbsUpCallback;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.network.V2XRefreshModel;

/**
 * Server requests of the tanlu cards, sent through the V2X network model.
 */
public class TanluModelData {

    private final Context mContext;

    public TanluModelData(Context context) {
        mContext = context;
    }

    /**
     * Sends a like for the report: the praise request of the V2X cards, by the reporter's sn.
     */
    public void thumbsUp(MarkerExploreWay exploreWay, IThumbsUpCallback callback) {
        V2XRefreshModel.getInstance(mContext).giveLikeLiveVideo(new V2XRefreshCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onThumbsUpSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onThumbsUpFail();
            }
        }, exploreWay.getSn());
    }
}
