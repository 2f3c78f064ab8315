/*
 * Stores a strategy with restIgnoreMinutes 20, an ACC-on time 130 minutes ago, and ACC-off times 5
 * and then 45 minutes ago, calling refreshAccOnTime after each. A 5-minute stop is under 20, so
 * the driving time stays 130; a 45-minute stop is over it, and the driving time reads 0.
 */
package com.pridator.module.v2x.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The driving clock that the fatigue reminder reads: a stop shorter than the strategy's
 * restIgnoreMinutes keeps the old start, a longer one restarts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FatigueDrivingUtilsTest {

    private SharedPrefsMgr prefs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        V2XUtils.init(app);
        prefs = SharedPrefsMgr.getInstance(app);
        prefs.putString("v2x_strategy_push", "{\"restIgnoreMinutes\":20}");
    }

    /**
     * Formats now minus the given minutes in the pattern the stored times use; for 130 that is
     * 7,800,000 ms back. The 60000L literal keeps the product in long arithmetic.
     */
    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @Test
    public void shortStopKeepsDrivingTimeAndLongStopRestartsIt() {
        prefs.putString("v2x_acc_on_time_str", minutesAgo(130));
        prefs.putString("v2x_acc_off_time_str", minutesAgo(5));
        FatigueDrivingUtils.refreshAccOnTime();
        // The result is in minutes and equals the 130 written for the ACC-on time, because the
        // 5-minute stop is ignored.
        assertEquals(130, FatigueDrivingUtils.getDrivingTime());

        prefs.putString("v2x_acc_off_time_str", minutesAgo(45));
        FatigueDrivingUtils.refreshAccOnTime();
        // The 45-minute stop is longer than restIgnoreMinutes, so the driving clock restarts and
        // reads 0.
        assertEquals(0, FatigueDrivingUtils.getDrivingTime());
    }
}
