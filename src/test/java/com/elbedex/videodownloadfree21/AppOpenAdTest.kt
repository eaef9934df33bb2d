package com.elbedex.videodownloadfree21

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The process-wide lifecycle owner and androidx.startup's initializer are set up once per process,
// as on a device: this test has a sandbox (a process) of its own, so its application is the first.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.lifecycle"])
class AppOpenAdTest {
    @Test
    fun comingToTheForegroundAsksForTheAppOpenAdAndGoesOnWithoutOne() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        StartApp.installProviders(app)
        val ads = app.appOpenAdManager!!
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).create().start()
        // the app came to the foreground: it asked for its app-open ad
        assertTrue(ads.isLoading)
        // the ads stand-in has none: nothing shows and the screen goes on
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ads.isLoading)
        assertNull(ads.appOpenAd)
        assertFalse(screen.resume().get().isFinishing)
        // left and come back to: it asks again
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.start()
        assertTrue(ads.isLoading)
    }
}
