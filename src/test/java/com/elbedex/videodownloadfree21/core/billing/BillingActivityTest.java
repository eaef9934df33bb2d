package com.elbedex.videodownloadfree21.core.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.SplashActivity;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @Test
    public void removeAdsListsTheProductsAndOnlyACompletedPurchaseTurnsAdsOffFromTheNextStart() throws Exception {
        SharedPreferencesAES256Helper.instance = null;
        BillingClient.setOwnedPurchase(null);
        BillingClient.setProductDetails(List.of(
                new ProductDetails("{\"productId\":\"remove_ads_life_time\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$4.99\"}}"),
                new ProductDetails("{\"productId\":\"remove_ads_subscription\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"m\",\"pricingPhases\":[{\"formattedPrice\":\"$0.99\"}]}]}")));
        BillingActivity activity = Robolectric.setupActivity(BillingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$4.99/one-time purchase", activity.binding.tvOneTimePurchase.getText().toString());
        assertTrue(activity.binding.tv1MonthAutoRenewing.getText().toString().startsWith("$0.99/1 month"));

        // with no purchase the flow ends cancelled and the ads stay on
        activity.binding.tvOneTimePurchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SharedPreferencesAES256Helper.getInstance(activity).isEnabled());

        BillingClient.setOwnedPurchase(new Purchase("{\"productId\":\"remove_ads_life_time\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}", ""));
        activity.binding.tvOneTimePurchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog complete = (AlertDialog) ShadowDialog.getLatestDialog();
        complete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesAES256Helper.getInstance(activity).isEnabled());

        // the next start reads the owned purchase and turns the ads off
        Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferencesAES256Helper.getInstance(RuntimeEnvironment.getApplication()).isEnabled());
    }
}
