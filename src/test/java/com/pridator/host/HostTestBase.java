package com.pridator.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.host.cloud.CloudServer;
import com.pridator.host.map.HostLocationClient;
import com.pridator.map.location.MogoLocation;
import com.pridator.service.module.IMogoModuleProvider;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the host as the start does (replacement cloud, settings, ARouter) and loads a module by
 * its route. Each test class runs in a JVM of its own (surefire reuseForks=false), as module and
 * stand-in singletons live for the whole process, so a class loads the module once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    protected Application app;
    protected CloudServer cloud;

    protected IMogoModuleProvider load(String route, int mcuState) throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = HostPlatform.start(app, null, mcuState);
        IMogoModuleProvider provider = (IMogoModuleProvider) ARouter.getInstance().build(route).navigation(app);
        settle();
        return provider;
    }

    @After
    public void stopCloud() {
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** Lets the main looper run what is due and the answers of the cloud arrive. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15 || (HostPlatform.busy() && i < 500); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void advance(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** A GPS fix from the platform to the registered location listeners. */
    protected static void gps(double lat, double lon, float speed) throws InterruptedException {
        MogoLocation fix = new MogoLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(speed);
        HostLocationClient.INSTANCE.deliver(fix);
        settle();
    }

    /** The printed lines that start with the given tag, e.g. "[tts]". */
    protected static List<String> lines(String tag) {
        List<String> found = new ArrayList<>();
        for (String line : HostLog.lines()) {
            if (line.startsWith(tag)) {
                found.add(line);
            }
        }
        return found;
    }
}
