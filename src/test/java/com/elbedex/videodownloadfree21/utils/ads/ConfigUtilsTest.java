package com.elbedex.videodownloadfree21.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;

import com.norlavik.DesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertDefaults(ConfigEntity config) {
        assertEquals("", config.requireUpdate);
        assertEquals("", config.updateDialogEnabled);
        assertEquals("", config.updateUrl);
        assertFalse(config.useTopOn);
        assertFalse(config.showBanner);
        assertEquals(0, config.inAppUpdateType);
    }

    @Test
    public void screensReadOffSwitchesAndEmptyTextsWithOrWithoutAStoredConfig() {
        ConfigUtils.config = null;
        assertDefaults(ConfigUtils.fetchConfig(app));
        assertNull(ConfigUtils.config);

        // the config as the remote-config code stores it; its keys are not the hidden ones the
        // entity is read with, so it is taken as the current config and every field keeps its default
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getPackageName(), DesCipher.encryptDes("{\"usingY\":\"1\"}")).commit();
        ConfigEntity config = ConfigUtils.fetchConfig(app);
        assertSame(ConfigUtils.config, config);
        assertDefaults(config);
    }
}
