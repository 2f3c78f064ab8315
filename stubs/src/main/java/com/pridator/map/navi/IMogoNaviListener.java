/**
 * Stand-in for the host map SDK's navigation callback (the map SDK is not available here).
 */
package com.pridator.map.navi;

public interface IMogoNaviListener {

    void onInitNaviSuccess();

    void onInitNaviFailure();

    void onCalculateSuccess();

    void onoCalculateFailed();

    void onStartNavi();

    void onStopNavi();

    void onNaviInfoUpdate(MogoNaviInfo naviInfo);

    void onUpdateTraffic(MogoTraffic traffic);
}
