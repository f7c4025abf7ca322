/*
 * Saves one launch ad in preferences and relaunches the app through the launcher intent, expecting
 * the ad screen with the saved JSON as its extra. The ad screen is then launched twice. Tapping
 * skip leads home at once. Letting three seconds pass on the main looper leads home on its own.
 * Afterwards the stored launchIndex is 2.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.launchadvertising.LaunchAdvertisingActivity;
import com.welrarex.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Job: a saved launch ad shows between the launcher and home, skippable, for three seconds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAdTest {

    @Test
    public void theSavedAdShowsThenGoesHomeBySkipOrAfterThreeSeconds() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        // The image path points at the stub server through a system property; the click URL is
        // empty.
        String ads = "[{\"name\":\"春季上新\",\"path\":\"" + System.getProperty("welrarex.server") + "/ad/spring.png\",\"url\":\"\"}]";
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "launch_adv", ads);

        // launchAgain returns the intent the launcher started, which is the ad screen when an ad
        // is saved.
        Intent adIntent = StartRoutingTest.launchAgain(new Intent(Intent.ACTION_MAIN));
        assertEquals(LaunchAdvertisingActivity.class.getName(), adIntent.getComponent().getClassName());
        assertEquals(ads, adIntent.getStringExtra("launch"));

        Activity ad = AppRun.launch(adIntent);
        AppRun.show(ad, null, "launch-ad");
        ad.findViewById(R.id.activity_launch_advertising_img_skip).performClick();
        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(ad).getComponent().getClassName());

        Activity waited = AppRun.launch(adIntent);
        // Advancing the main looper by three seconds runs the delayed move to home without any
        // tap.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(waited).getComponent().getClassName());
        // After the two launches of the ad screen, the stored index reads 2.
        assertEquals(2, PreferencesUtils.getSharePreInt(RuntimeEnvironment.getApplication(), "launchIndex"));
    }
}
