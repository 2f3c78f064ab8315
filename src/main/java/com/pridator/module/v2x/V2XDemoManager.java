/*
 * Loads mock demo users through the refresh model and keeps up to three of them, one per scene
 * type. Once that data arrives, it binds a voice wake command that starts a chat call with one of
 * those users. initData must succeed before the command can fire, and release removes the command
 * by the same name. roadCallChart copies the chosen user's location and profile into
 * MarkerLocation and MarkerUserInfo and hands both to ChartingUtil.callChatting.
 */
package com.pridator.module.v2x;

import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

import java.util.List;

public class V2XDemoManager {

    private List<V2XDemoUserInfoRes.ResultBean.UserListBean> userListBeanList;
    /**
     * Slots for scene types "1", "2" and "3". A later user with the same scene type overwrites the
     * earlier one, and a slot stays null if no user matches it.
     */
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity1;
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity2;
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity3;


    private static V2XDemoManager mV2XDemoManager;

    private V2XDemoManager() {
    }

    /**
     * Creates the single instance on first use. The second null check inside the class lock means
     * two threads racing here build only one object.
     */
    public static V2XDemoManager getInstance() {
        if (mV2XDemoManager == null) {
            synchronized (V2XDemoManager.class) {
                if (mV2XDemoManager == null) {
                    mV2XDemoManager = new V2XDemoManager();
                }
            }
        }
        return mV2XDemoManager;

    }

    public void initData(){

        // onFail does nothing, so after a failed load the slots stay as they were and no wake
        // command is registered.
        V2XServiceManager.getV2XRefreshModel().getMockUserInfos(new V2XRefreshCallback<V2XDemoUserInfoRes>() {
            @Override
            public void onSuccess(V2XDemoUserInfoRes result) {
                // An empty user list leaves all three slots null, so the voice command later
                // passes null to roadCallChart, which then does nothing.
                userListBeanList = result.getResult().getUserList();
                Logger.w(V2XConst.MODULE_NAME,"V2X演示用户数据："+userListBeanList);
                for (V2XDemoUserInfoRes.ResultBean.UserListBean userListBean :userListBeanList){
                    switch (userListBean.getSceneType()){
                        case "1":
                            mV2XDemoUserInfoEntity1 = userListBean;
                            break;
                        case "2":
                            mV2XDemoUserInfoEntity2 = userListBean;
                            break;
                        case "3":
                            mV2XDemoUserInfoEntity3 = userListBean;
                            break;
                        default:
                            break;
                    }
                }
                // Registered only after the user data arrives, and again under the same name on
                // each successful initData.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.imdemo.chat.callFrontCar",(command, intent) -> {
                    String data = intent.getStringExtra("data");
                    Logger.w(V2XConst.MODULE_NAME,"mData。。。。"+data);
                    // Non-empty data containing "address" calls the scene-2 user, and other
                    // non-empty data does nothing. Null or empty data calls the scene-1 user.
                    if (!TextUtils.isEmpty(data)) {
                        if(data.contains("address")){
                            roadCallChart(mV2XDemoUserInfoEntity2);
                        }
                    } else {
                        roadCallChart(mV2XDemoUserInfoEntity1);
                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    public void release(){
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.imdemo.chat.callFrontCar");
    }


    /**
     * Any exception while copying, such as a user with no location or user info object, is caught
     * and printed, so the call is skipped.
     */
    private void roadCallChart(V2XDemoUserInfoRes.ResultBean.UserListBean userListBean) {
        Logger.w(V2XConst.MODULE_NAME, "正在拨打电话。。。。" + userListBean);
        try {
            if (userListBean != null) {
                MarkerUserInfo userInfo = new MarkerUserInfo();
                MarkerLocation location = new MarkerLocation();
                location.setLon(userListBean.getLocation().getLon());
                location.setLat(userListBean.getLocation().getLat());
                userInfo.setSn(userListBean.getUserInfo().getSn());
                userInfo.setUserHead(userListBean.getUserInfo().getUserHead());
                userInfo.setUserName(userListBean.getUserInfo().getUserName());
                userInfo.setGender(userListBean.getUserInfo().getGender());
                userInfo.setAge(userListBean.getUserInfo().getAge());
                ChartingUtil.callChatting(userInfo, location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters return null until initData's success callback has filled the slots.
     */
    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity1() {
        return mV2XDemoUserInfoEntity1;
    }
    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity2() {
        return mV2XDemoUserInfoEntity2;
    }
    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity3() {
        return mV2XDemoUserInfoEntity3;
    }
}
