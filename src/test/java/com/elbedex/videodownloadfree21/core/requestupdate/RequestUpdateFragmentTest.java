package com.elbedex.videodownloadfree21.core.requestupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elbedex.videodownloadfree21.core.search.SearchResultActivity;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestUpdateFragmentTest {
    @Test
    public void theUpdateScreenCoversTheSearchAndItsButtonClosesIt() {
        SharedPreferencesAES256Helper.instance = null;
        SearchResultActivity search = Robolectric.setupActivity(SearchResultActivity.class);
        // what the search screen does when the config asks for an update
        search.showRequestUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        RequestUpdateFragment update = (RequestUpdateFragment) search.getSupportFragmentManager().findFragmentById(search.binding.fragmentRequestUpdate.getId());
        assertEquals(View.VISIBLE, search.binding.fragmentRequestUpdate.getVisibility());
        assertTrue(update.isVisible());

        update.binding.cvInstall.performClick();
        assertEquals(View.GONE, search.binding.fragmentRequestUpdate.getVisibility());
    }
}
