/*
 * Second variant of the premium screen, showing the "unlock all features" heading instead of the
 * remove-ads one. It builds a Play Billing client with a BillingActivity2PurchaseListener for
 * purchase updates and, once connected, queries in-app purchases (mode 1) and subscriptions (mode
 * 2). This mode order is the reverse of BillingActivity's. BillingResultRunnable and
 * PurchaseClickListener are typed to BillingActivity and cannot receive this class. Back and
 * manage-subscription taps go to SubscriptionClickListener, and the connection is released in
 * onDestroy.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityBilling2Binding;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.util.ArrayList;

public class BillingActivity2 extends BaseActivity<ActivityBilling2Binding>{

    /**
     * Built in onCreate; null before that, hence the check in onDestroy.
     */
    public BillingClient billingClient;
    /**
     * Owned one-time product ids; this class allocates the list but never writes to it.
     */
    public final ArrayList<String> ownedProductIds = new ArrayList<>();
    /**
     * Owned subscription ids; like ownedProductIds, only allocated here.
     */
    public final ArrayList<String> ownedSubscriptionIds = new ArrayList<>();
    /**
     * Receives purchase updates from the client. Mode 0 separates it from the query listeners
     * created with modes 1 and 2.
     */
    public final BillingActivity2PurchaseListener purchaseListener = new BillingActivity2PurchaseListener(this, 0);

    public final static int defaultValue = 0;

    /**
     * Sets the text and shades it with a yellow-to-orange LinearGradient from (0, 0) to (measured
     * text width, text size), clamped past the end colors. Because the width comes from this
     * string, a label that changes text must pass through here again.
     */
    public static void setGradientText(TextView textView, String text) {
        textView.setText(text);
        int startColor = Color.parseColor("#FFD856");
        int endColor = Color.parseColor("#FF9441");
        float textLength = textView.getPaint().measureText(text);
        Shader textShader = new LinearGradient(
                0, 0, textLength, textView.getTextSize(),
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP);
        textView.setTextColor(Color.parseColor("#FFD856"));
        textView.getPaint().setShader(textShader);
    }

    @Override
    public void initViews() {

    }

    @Override
    public ActivityBilling2Binding createBinding() {
        return ActivityBilling2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the visit before super.onCreate. Views are read only after super.onCreate returns.
        FirebaseEventUtils.getInstance().logItemEvent(this,
                "USER_OPEN_REMOVE_ADS", new Bundle());
        super.onCreate(savedInstanceState);
        LogEventLibs.trackActivityOpened("BillingActivity2");
        if(getResources().getBoolean(R.bool.is_landscape_tablet)) {
            binding.llAppBar.setVisibility(View.VISIBLE);
        }

        setGradientText(binding.tvUpgradePremium, getString(R.string.upgrade_premium));
        setGradientText(binding.tvRemoveAds, getString(R.string.upgrade_premium_to_unlock_all_features));
        // The " --- " between the two description strings stands where a price would appear.
        binding.tvDescription.setText(getString(R.string.remove_ads_description_1) + " --- "
                + getString(R.string.remove_ads_description_2));

        PendingPurchasesParams.Builder pendingPurchasesParams =
                PendingPurchasesParams.newBuilder();
        // The Play Billing builder needs pending purchases enabled; only one-time products are
        // covered here.
        pendingPurchasesParams.enableOneTimeProducts();
        billingClient = BillingClient.newBuilder(BillingActivity2.this)
                .setListener(purchaseListener)
                .enablePendingPurchases(pendingPurchasesParams.build())
                .build();
        billingClient.startConnection(new ClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On OK, both purchase queries are started at once; on any other code, both rows
                // fall back to placeholders.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    QueryPurchasesParams queryProductDetailsParams =
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build();
                    // Mode 1 here means in-app, the opposite of BillingActivity, where in-app uses
                    // mode 2.
                    billingClient.queryPurchasesAsync(queryProductDetailsParams,
                            new BillingActivity2PurchaseListener(BillingActivity2.this, 1));

                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    billingClient.queryPurchasesAsync(queryPurchasesParams,
                            new BillingActivity2PurchaseListener(BillingActivity2.this, 2));
                } else {
                    // View updates are posted to the UI thread. Both rows show "---" with no
                    // purchase click listener.
                    runOnUiThread(() -> {
                        showOneTimePurchaseUnavailable();
                        showSubscriptionUnavailable();
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // Mode 0 is the back button and mode 1 the manage-subscriptions link.
        binding.imgBack.setOnClickListener(new SubscriptionClickListener(this, 0));
        binding.tvManageSubscriptions.setOnClickListener(new SubscriptionClickListener(this, 1));
    }

    /**
     * The connection listener; BillingUiRunnable reads the activity it belongs to.
     */
    public abstract class ClientStateListener implements BillingClientStateListener {
        public final BillingActivity2 activity = BillingActivity2.this;
    }

    /**
     * Hides the spinner and shows the one-time row with "---" as its price; no listener is set, so
     * the row is inert.
     */
    public void showOneTimePurchaseUnavailable() {
        binding.progressBar.setVisibility(View.GONE);
        setGradientText(binding.tvOneTimePurchase, "---/ " + getString(R.string.one_time_purchase));
        binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
    }

    /**
     * Same fallback for the monthly row, built from the month and auto-renewing strings.
     */
    public void showSubscriptionUnavailable() {
        binding.progressBar.setVisibility(View.GONE);
        binding.tv1MonthAutoRenewing.setText("---/1 " + getString(R.string.month) + " (" + getString(R.string.auto_renewing) + ")");
        binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Closes the billing connection when one was created.
        if(billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }
}
