package com.pridator.module.tanlu;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.host.HostDataManager;
import com.pridator.host.HostTestBase;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.service.module.IMogoModuleProvider;

import org.robolectric.Robolectric;

/** Loads the tanlu module, shows its card as the start does and pushes road-condition reports to it. */
public abstract class TanluTestBase extends HostTestBase {

    /** A video of real-time traffic from BJV2X0002, then a photo of an accident without an id from BJV2X0003. */
    protected static final String REPORTS = "{\"exploreWay\":["
            + "{\"infoId\":\"r1\",\"poiType\":\"10015\",\"sn\":\"BJV2X0002\",\"addr\":\"长安街\",\"distance\":1200,"
            + "\"generateTime\":1765950000000,\"fileType\":1,\"items\":[{\"url\":\"http://video.example.invalid/r1.mp4\","
            + "\"thumbnail\":\"http://img.example.invalid/r1.jpg\"}],\"userInfo\":{\"sn\":\"BJV2X0002\",\"userName\":\"王师傅\","
            + "\"userHead\":\"http://img.example.invalid/wang.png\"},\"location\":{\"lat\":39.91,\"lon\":116.4}},"
            + "{\"poiType\":\"10013\",\"sn\":\"BJV2X0003\",\"addr\":\"建国路\",\"distance\":350,\"generateTime\":1765950600000,"
            + "\"fileType\":0,\"items\":[{\"url\":\"http://img.example.invalid/r2.jpg\"}],"
            + "\"userInfo\":{\"sn\":\"BJV2X0003\",\"userHead\":\"\"},\"location\":{\"lat\":39.9,\"lon\":116.45}}]}";

    protected RecyclerView list;

    /**
     * Loads tanlu, and V2X when asked (the card's chat goes through V2X's services; the platform
     * loads both), creates the card in an activity and pushes the reports.
     */
    protected void showCard(boolean withV2X, String json) throws Exception {
        IMogoModuleProvider tanlu = load("/tanlu/ui", 1);
        if (withV2X) {
            ARouter.getInstance().build("/v2x/ui").navigation(app);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = tanlu.createFragment(activity, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        list = (RecyclerView) ((ViewGroup) card.getView()).getChildAt(0);
        HostDataManager.INSTANCE.deliver(TanluConstants.MODULE_NAME, json);
        settle();
    }

    protected int position() {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** The view with that id on the card the list shows. */
    protected <T extends View> T shown(int id) {
        return list.getLayoutManager().findViewByPosition(position()).findViewById(id);
    }
}
