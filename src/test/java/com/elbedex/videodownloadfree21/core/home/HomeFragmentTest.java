package com.elbedex.videodownloadfree21.core.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elbedex.videodownloadfree21.PrivacyPolicyActivity;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity;
import com.elbedex.videodownloadfree21.core.search.SearchResultActivity;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void homeTilesOpenTheirScreens() {
        SharedPreferencesAES256Helper.instance = null;
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // ads are on, so "remove ads" shows; the stored config has no search-web switch
        assertEquals(View.VISIBLE, home.binding.removeAdsLayout.getVisibility());
        assertEquals(View.GONE, home.binding.searchWebLayout.getVisibility());
        home.binding.searchLayout.performClick();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        home.binding.removeAdsLayout.performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        home.binding.privacyPolicyLayout.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
