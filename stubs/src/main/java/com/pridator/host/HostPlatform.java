/**
 * The host platform's start-up, played here because the platform is not available: starts the
 * replacement cloud, points the platform's settings and map search at it, hands its socket
 * messages to the socket manager, and makes ARouter know every route table on the class path
 * through ARouter's own route-map cache (its dex scan finds nothing on a JVM).
 */
package com.pridator.host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.pridator.host.cloud.CloudServer;
import com.pridator.host.map.HostPlaces;
import com.pridator.service.statusmanager.StatusDescriptor;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;

public final class HostPlatform {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static boolean routerStarted;
    /** Requests and their answers in progress: the modules run each on RxJava's schedulers. */
    private static final AtomicInteger RX_TASKS = new AtomicInteger();

    private HostPlatform() {
    }

    /**
     * @param seedFile the cloud's seed data, or null for the one shipped in stubs/
     * @param mcuState the car's ACC state as the platform's setting and its ACC_STATUS hold it (1 = on)
     */
    public static CloudServer start(Application app, String seedFile, int mcuState) throws Exception {
        CloudServer cloud = new CloudServer(seedFile);
        HostSettings.cloudUrl = cloud.start();
        HostSettings.sn = cloud.carSn();
        HostPlaces.PLACES.clear();
        HostPlaces.PLACES.addAll(cloud.places());
        Handler main = new Handler(Looper.getMainLooper());
        cloud.setSocketSink((type, json) -> main.post(() -> HostSocketManager.INSTANCE.deliver(type, json)));
        RxJavaPlugins.setScheduleHandler(task -> {
            RX_TASKS.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    RX_TASKS.decrementAndGet();
                }
            };
        });
        Settings.System.putInt(app.getContentResolver(), "mcu_state", mcuState);
        HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.ACC_STATUS, mcuState == 1);
        initRouter(app);
        return cloud;
    }

    /** True while a request of the modules or its answer is still on its way. */
    public static boolean busy() {
        return RX_TASKS.get() > 0;
    }

    private static void initRouter(Application app) throws Exception {
        Set<String> tables = new HashSet<>();
        ClassLoader loader = HostPlatform.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources(ROUTES))) {
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                for (JarEntry entry : Collections.list(entries)) {
                    addTable(tables, entry.getName());
                }
            } else {
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    addTable(tables, ROUTES + "/" + name);
                }
            }
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        if (routerStarted) {
            ARouter.getInstance().destroy();
        }
        ARouter.init(app);
        routerStarted = true;
    }

    private static void addTable(Set<String> tables, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith(ROUTES + "/") && name.endsWith(".class") && !name.contains("$$Group$$")
                && name.startsWith("ARouter$$")) {
            tables.add(path.replace('/', '.').substring(0, path.length() - ".class".length()));
        }
    }
}
