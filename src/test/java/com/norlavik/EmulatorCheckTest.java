package com.norlavik;

import static org.junit.Assert.assertEquals;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class EmulatorCheckTest {

    @Test
    public void anEmulatorIsToldByItsBuildProperties() {
        List<Boolean> answers = new ArrayList<>();
        DefaultCallback callback = new DefaultCallback() {
            @Override public void onResult(boolean isEmulator) { answers.add(isEmulator); }
        };
        EmulatorChecker checker = new EmulatorChecker(RuntimeEnvironment.getApplication());
        checker.emulatorPackages.add("com.bluestacks");

        new EmulatorCheckTask(checker, callback).run();
        ShadowBuild.setHardware("ranchu");
        ShadowBuild.setProduct("sdk_gphone64_x86_64");
        new EmulatorCheckTask(checker, callback).run();

        assertEquals(List.of(false, true), answers);
    }
}
