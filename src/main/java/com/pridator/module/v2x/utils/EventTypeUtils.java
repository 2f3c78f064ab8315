/*
 * Maps POI type code strings to a display name, a background drawable and a road-event flag, each
 * through its own switch. The three switches must be kept in step when a code is added: 10001 and
 * 10012 are the only listed codes with the blue background, and the only listed ones for which
 * isRoadEvent returns false. A null code throws NullPointerException, as with any switch on a
 * String.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.R;

public class EventTypeUtils {

    /**
     * 获取兴趣点事件名称
     *
     * @param strPoiType
     * @return
     */
    public static String getPoiTypeStr(String strPoiType) {
        // Unlisted codes reach the default, which returns the same generic name as this initial
        // value.
        String poiTypeStr = "其它道路事件";
        switch (strPoiType) {
            case "10001":
                poiTypeStr = "加油站";
                break;
            case "10002":
                poiTypeStr = "交通检查";
                break;
            case "10003":
                poiTypeStr = "封路";
                break;
            case "10006":
                poiTypeStr = "道路施工";
                break;
            case "10007":
                poiTypeStr = "道路拥堵";
                break;
            case "10008":
                poiTypeStr = "道路积水";
                break;
            case "10010":
                poiTypeStr = "出现浓雾";
                break;
            case "10011":
                poiTypeStr = "路面结冰";
                break;
            case "10012":
                poiTypeStr = "停车场";
                break;
            case "10013":
                poiTypeStr = "交通事故";
                break;
            default:
                poiTypeStr = "其它道路事件";
        }
        return poiTypeStr;
    }

    /**
     * 获取兴趣点类型的背景
     *
     * @param strPoiType 兴趣点类型
     * @return
     */
    public static int getPoiTypeBg(String strPoiType) {
        // The explicit red cases and the default give the same drawable; only 10001/10012 (blue)
        // and 10007 (orange) differ.
        int poiTypeBg = R.drawable.bg_v2x_event_type_read;
        switch (strPoiType) {
            case "10001":
            case "10012":
                poiTypeBg = R.drawable.bg_v2x_event_type_blue;
                break;
            case "10002":
            case "10003":
            case "10006":
            case "10008":
            case "10010":
            case "10011":
            case "10013":
                poiTypeBg = R.drawable.bg_v2x_event_type_read;
                break;
            case "10007":
                poiTypeBg = R.drawable.bg_v2x_event_type_orange;
                break;
            default:
                poiTypeBg = R.drawable.bg_v2x_event_type_read;
                break;
        }
        return poiTypeBg;
    }

    public static boolean isRoadEvent(String strPoiType) {
        // The listed codes are the eight named codes other than the two with blue backgrounds;
        // unknown codes give false.
        boolean roadEvent = false;
        switch (strPoiType) {
            case "10002":
            case "10003":
            case "10006":
            case "10007":
            case "10008":
            case "10010":
            case "10011":
            case "10013":
                roadEvent = true;
                break;
            default:
                roadEvent = false;
                break;
        }

        return roadEvent;
    }
}
