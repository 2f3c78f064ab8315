/**
 * The start: plays the host platform's part (the platform is not available here). Under
 * Robolectric it makes the application, starts the replacement cloud, makes ARouter know every
 * route table, loads both modules by their routes as the platform does (init, createFragment),
 * then reads one event a line from standard input or from the file named by -Dhost.script and
 * delivers it the way the platform would. What the modules do through the stand-ins is printed
 * as it happens (com.pridator.host.HostLog).
 */
package com.pridator.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridator.commons.voice.AIAssist;
import com.pridator.host.cloud.CloudServer;
import com.pridator.host.map.HostLocationClient;
import com.pridator.host.map.HostMarker;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.host.map.HostOverlayManager;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.V2XDemoManager;
import com.pridator.module.common.mock.SpiRealTimeProvider;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.manager.V2XStatusDescriptor;
import com.pridator.realtime.api.IRealTimeProvider;
import com.pridator.realtime.entity.SocketReceiveDataProto3;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.service.module.MogoAction;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostMain {

    /** The content type of a scene message by its V2X type, as the scenarios read it. */
    private static final Map<Integer, Type> SCENE_CONTENT = new HashMap<>();

    static {
        SCENE_CONTENT.put(1000, V2XRoadEventEntity.class);
        SCENE_CONTENT.put(1001, new TypeToken<ArrayList<V2XSpecialCarRes.V2XMarkerEntity>>() { }.getType());
        for (int type : new int[]{1002, 1003, 1005, 1006}) {
            SCENE_CONTENT.put(type, V2XPushMessageEntity.class);
        }
        SCENE_CONTENT.put(1007, new TypeToken<ArrayList<V2XEventShowEntity>>() { }.getType());
        SCENE_CONTENT.put(1008, new TypeToken<ArrayList<MarkerExploreWay>>() { }.getType());
        SCENE_CONTENT.put(8000, Boolean.class);
    }

    private final Gson gson = new Gson();
    private Application app;
    private FragmentActivity activity;
    private View screen;
    private Toast lastToast;
    private int broadcasts;
    /** The platform's real-time link asks this provider (named by the SPI registry) for the uplink. */
    private final IRealTimeProvider uplink = new SpiRealTimeProvider();
    private boolean v2xStatusTold;
    /** The tanlu card and what it showed when last printed. */
    private Fragment card;
    private String lastCard = "";
    /** Views the modules add to Android's own window manager (overlays), as last printed. */
    private final List<View> overlays = new ArrayList<>();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(HostMain.class);
        result.getFailures().forEach(f -> System.out.println("host failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String seed = System.getProperty("host.seed", "");
        CloudServer cloud = HostPlatform.start(app, seed.isEmpty() ? null : seed,
                Integer.getInteger("host.acc", 1));
        HostSettings.netMode = Integer.getInteger("host.netMode", 0);
        for (String sn : System.getProperty("host.online", "").split(",")) {
            if (!sn.isEmpty()) {
                HostChatProvider.ONLINE_SNS.add(sn);
            }
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        overlays.addAll(windowViews());

        IMogoModuleProvider v2x = (IMogoModuleProvider) ARouter.getInstance().build("/v2x/ui").navigation(app);
        IMogoModuleProvider tanlu = (IMogoModuleProvider) ARouter.getInstance().build("/tanlu/ui").navigation(app);
        HostLog.print("[host] loaded " + v2x.getModuleName() + " and " + tanlu.getModuleName());
        uplink.getLocationMsg(); // the real-time link polls from start-up on
        card = tanlu.createFragment(activity, null);
        screen = buildScreen(card);
        settle();
        int driving = Integer.getInteger("host.drivingMinutes", -1);
        if (driving >= 0) {
            // The platform's ACC-on that many minutes ago, as the module keeps it.
            SharedPrefsMgr.getInstance(app).putString("v2x_acc_on_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()).format(new Date(System.currentTimeMillis() - driving * 60000L)));
        }

        String script = System.getProperty("host.script", "");
        try (BufferedReader in = script.isEmpty()
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : new BufferedReader(new FileReader(script, StandardCharsets.UTF_8))) {
            HostLog.print("[host] ready");
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.equals("quit")) {
                    break;
                }
                System.out.println("> " + line);
                try {
                    handle(line);
                } catch (Exception e) {
                    HostLog.print("[host] " + line.split(" ")[0] + " failed: " + e);
                }
                settle();
            }
        }
        cloud.stop();
        HostLog.print("[host] bye");
    }

    /** The platform's screen: the top-view strip above the map area with the card and the windows. */
    private View buildScreen(Fragment card) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(200, 214, 190));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(HostTopViewManager.INSTANCE.getStrip(), new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout cardBox = new FrameLayout(activity);
        cardBox.setId(View.generateViewId());
        column.addView(cardBox, new LinearLayout.LayoutParams(360, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnParams.leftMargin = 110;
        root.addView(column, columnParams);
        root.addView(HostWindowManager.INSTANCE.getLayer(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams bar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.BOTTOM);
        root.addView(HostEntranceButtons.INSTANCE.getBar(), bar);
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(cardBox.getId(), card).commitNow();
        return root;
    }

    private void handle(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "gps": {
                String[] a = rest.split("\\s+");
                MogoLocation fix = new MogoLocation();
                fix.setLatitude(Double.parseDouble(a[0]));
                fix.setLongitude(Double.parseDouble(a[1]));
                fix.setSpeed(a.length > 2 ? Float.parseFloat(a[2]) : 0);
                fix.setBearing(a.length > 3 ? Float.parseFloat(a[3]) : 0);
                HostLocationClient.INSTANCE.deliver(fix);
                break;
            }
            case "socket":
                report("socket " + w[1], HostSocketManager.INSTANCE.deliver(Integer.parseInt(w[1]), w[2]));
                break;
            case "status":
                HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.valueOf(w[1]), Boolean.parseBoolean(w[2]));
                break;
            case "say":
                report("say " + rest, AIAssist.getInstance(app).hear(rest));
                break;
            case "wake": {
                String[] a = rest.split("\\s+");
                Intent intent = new Intent(a[0]);
                for (int i = 1; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                report("wake " + a[0], HostIntentManager.INSTANCE.deliver(a[0], intent));
                break;
            }
            case "prev":
            case "next":
                report(w[0], HostActionManager.INSTANCE.deliver(w[0].equals("prev") ? MogoAction.Prev : MogoAction.Next));
                break;
            case "click":
                click(rest);
                break;
            case "marker":
                clickMarker(rest);
                break;
            case "navi":
                for (IMogoNaviListener listener : HostRegisterCenter.INSTANCE.getNaviListeners().values()) {
                    listener.onCalculateSuccess();
                }
                break;
            case "scene": {
                V2XMessageEntity<Object> message = new V2XMessageEntity<>();
                message.setType(Integer.parseInt(w[1]));
                Type type = SCENE_CONTENT.get(message.getType());
                if (w.length > 2 && type != null) {
                    message.setContent(gson.fromJson(w[2], type));
                }
                message.setShowState(true);
                Intent intent = new Intent("com.v2x.scene_handler_broadcast");
                intent.putExtra("V2XMessageEntity", message);
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                break;
            }
            case "tanlu":
                report("tanlu data", HostDataManager.INSTANCE.deliver("CARD_TYPE_ROAD_CONDITION", rest) ? 1 : 0);
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                HostLog.print("[host] " + rest + " s later");
                break;
            case "png":
                png(rest);
                break;
            case "demo":
                if (rest.equals("init")) {
                    V2XDemoManager.getInstance().initData();
                } else {
                    V2XDemoManager.getInstance().release();
                }
                break;
            case "v2xmarkers":
                markers().drawableV2XMarker(gson.fromJson(rest, MarkerCardResult.class));
                printMarkers();
                break;
            case "openmarker":
                markers().openMarker(app, findMarker(rest));
                printMarkers();
                break;
            case "closemarker":
                markers().closeMarker(app, findMarker(rest));
                printMarkers();
                break;
            case "alarmpoi":
                markers().drawableAlarmPOI(app, gson.fromJson(rest, V2XRoadEventEntity.class), V2XMarkerClickListener.getInstance());
                break;
            case "clearalarmpoi":
                markers().clearAlarmPOI();
                break;
            case "specialcar":
                markers().drawableSpecialCarPOI(app, gson.fromJson(rest, V2XSpecialCarRes.V2XMarkerEntity.class),
                        V2XMarkerClickListener.getInstance());
                break;
            case "clearspecialcar":
                markers().clearSpecialCarPOI();
                break;
            case "lastall":
                markers().drawableLastAllPOI();
                break;
            case "line":
                ((IMoGoV2XPolylineManager) route("/v2xPolylineManager/api")).drawablePolyline(app, gson.fromJson(rest, V2XRoadEventEntity.class));
                HostLog.print("[host] lines on the map: " + HostOverlayManager.INSTANCE.getLines().size());
                break;
            case "clearline":
                ((IMoGoV2XPolylineManager) route("/v2xPolylineManager/api")).clearLine();
                break;
            case "v2xstatus":
                v2xStatus(w[1], Boolean.parseBoolean(w[2]));
                break;
            case "uplink":
                printUplink(uplink.getLocationMsg());
                break;
            default:
                HostLog.print("[host] unknown event: " + line);
        }
    }

    private void report(String what, int receivers) {
        if (receivers == 0) {
            HostLog.print("[host] " + what + ": nobody listens");
        }
    }

    /**
     * Clicks the first shown view with that id name, in the windows, the strip, the card or the
     * overlays, or the shown entrance button of that slot (BUTTON1, BUTTON2).
     */
    private void click(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : find(screen, id);
        if (id == 0 && idName.startsWith("BUTTON")) {
            View button = HostEntranceButtons.INSTANCE.getButton(ButtonIndex.valueOf(idName));
            view = button.getVisibility() == View.VISIBLE ? button : null;
        }
        if (view == null) {
            List<View> windows = new ArrayList<>(HostWindowManager.INSTANCE.getViews());
            windows.addAll(overlays);
            for (View window : windows) {
                view = view != null || id == 0 ? view : find(window, id);
            }
        }
        if (view == null) {
            HostLog.print("[host] no shown view " + idName);
        } else {
            view.performClick();
        }
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a map marker by its index in the list of markers drawn, or by its owner or tag. */
    private void clickMarker(String key) {
        HostMarker target = findMarker(key);
        if (target != null) {
            HostMarkerManager.INSTANCE.click(target);
        }
    }

    private HostMarker findMarker(String key) {
        List<HostMarker> markers = HostMarkerManager.INSTANCE.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            HostMarker m = markers.get(i);
            if (key.equals(String.valueOf(i)) || key.equals(m.getOwner()) || key.equals(m.getTag())) {
                return m;
            }
        }
        HostLog.print("[host] no marker " + key);
        return null;
    }

    private Object route(String path) {
        return ARouter.getInstance().build(path).navigation(app);
    }

    private IMoGoV2XMarkerManager markers() {
        return (IMoGoV2XMarkerManager) route("/v2xMarkerManager/api");
    }

    /** Prints the markers on the map, bottom to top, with the text and state of a V2X bubble. */
    private void printMarkers() {
        List<HostMarker> markers = HostMarkerManager.INSTANCE.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            HostMarker m = markers.get(i);
            MarkerShowEntity bubble = m.getObject() instanceof MarkerShowEntity ? (MarkerShowEntity) m.getObject() : null;
            Bitmap icon = m.getIcon();
            HostLog.print("[host] marker " + i + ": " + m + (bubble == null ? "" : " text=" + bubble.getTextContent()
                    + " checked=" + bubble.isChecked()) + " icon=" + (icon == null ? "none" : icon.getWidth() + "x" + icon.getHeight()));
        }
    }

    /**
     * Sets a V2X UI flag (NAME as in setNAMEShow) through "/v2xStatusManager/api" as another module
     * would, listening to every flag from the first call on, and prints the flags that read true.
     */
    private void v2xStatus(String name, boolean show) throws Exception {
        IMoGoV2XStatusManager status = (IMoGoV2XStatusManager) route("/v2xStatusManager/api");
        for (V2XStatusDescriptor d : v2xStatusTold ? new V2XStatusDescriptor[0] : V2XStatusDescriptor.values()) {
            status.registerStatusChangedListener("HOST", d, (descriptor, value) -> HostLog.print("[v2xstatus] told " + descriptor + "=" + value));
        }
        v2xStatusTold = true;
        IMoGoV2XStatusManager.class.getMethod("set" + name + "Show", String.class, boolean.class).invoke(status, "HOST", show);
        List<String> on = new ArrayList<>();
        for (Method getter : IMoGoV2XStatusManager.class.getMethods()) {
            if (getter.getName().startsWith("is") && (Boolean) getter.invoke(status)) {
                on.add(getter.getName());
            }
        }
        Collections.sort(on);
        HostLog.print("[v2xstatus] true: " + on);
    }

    private void printUplink(SocketReceiveDataProto3.SocketReceiveDataProto message) {
        if (message == null) {
            HostLog.print("[uplink] null (no position yet)");
            return;
        }
        SocketReceiveDataProto3.MyLocationReq self = message.getData().getSelf();
        SocketReceiveDataProto3.LocationInfoProto at = self.getLastCoordinate();
        HostLog.print("[uplink] msgType=" + message.getMsgType() + " sn=" + message.getSn() + " IPCSn=" + message.getIPCSn()
                + " seq=" + message.getSeq() + " self: sn=" + self.getSn() + " mortonCode=" + self.getMortonCode()
                + " accuracy=" + self.getDataAccuracy() + " fromType=" + self.getFromType() + " lastCoordinate: lat=" + at.getLat()
                + " lon=" + at.getLon() + " heading=" + at.getHeading() + " speed=" + at.getSpeed() + " alt=" + at.getAlt()
                + " accuracy=" + at.getDataAccuracy() + " mortonCode=" + at.getMortonCode() + " sn=" + at.getSn()
                + " systemTime=" + at.getSystemTime() + " satelliteTime=" + at.getSatelliteTime());
    }

    private void png(String file) throws Exception {
        screen.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 960, 540);
        Bitmap bitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HostLog.print("[host] wrote " + file);
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Prints the card the tanlu list shows when it changed: its place in the list and its texts. */
    private void printCard() {
        RecyclerView list = (RecyclerView) ((ViewGroup) card.getView()).getChildAt(0);
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        View item = list.getLayoutManager().findViewByPosition(position);
        String shown = item == null ? "empty" : (position + 1) + "/" + list.getAdapter().getItemCount() + " " + HostViews.describe(item);
        if (!shown.equals(lastCard)) {
            lastCard = shown;
            HostLog.print("[card] " + shown);
        }
    }

    /** Lets the main looper run what is due and the answers of the cloud arrive; prints new broadcasts, overlays and toast. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 15 || (HostPlatform.busy() && i < 500); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) {
            Intent intent = sent.get(broadcasts);
            Bundle extras = intent.getExtras();
            Map<String, Object> values = new TreeMap<>();
            for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
                values.put(key, extras.get(key));
            }
            HostLog.print("[broadcast] " + intent.getAction() + " " + values);
        }
        List<View> shown = windowViews();
        for (View view : shown) {
            if (!overlays.contains(view)) {
                HostLog.print("[overlay] add " + HostViews.describe(view));
            }
        }
        for (View view : overlays) {
            if (!shown.contains(view)) {
                HostLog.print("[overlay] remove " + view.getClass().getSimpleName());
            }
        }
        overlays.clear();
        overlays.addAll(shown);
        printCard();
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = ShadowToast.getTextOfLatestToast();
            HostLog.print("[toast] " + (text != null ? text : HostViews.describe(toast.getView())));
        }
    }
}
