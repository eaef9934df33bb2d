/*
 * Shows the premium-upgrade screen and checks the user's purchases through Play Billing. onCreate
 * logs the visit, styles the headings and builds a BillingClient whose purchase-update listener is
 * purchaseListener. It then connects, and on success queries owned in-app products and
 * subscriptions with their own listeners. If setup fails, both price rows show their placeholders.
 * BillingResultRunnable and PurchaseClickListener read the public billingClient, binding and
 * owned-id lists to render prices and start purchases, and onDestroy closes the connection.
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
import com.elbedex.videodownloadfree21.databinding.ActivityBillingBinding;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.util.ArrayList;

public class BillingActivity extends BaseActivity<ActivityBillingBinding> {

    /**
     * Assigned in onCreate and used by PurchaseClickListener to launch the purchase flow. It stays
     * null until then, which is why onDestroy checks it.
     */
    public BillingClient billingClient;
    /**
     * Ids of owned one-time products. BillingResultRunnable checks this list and
     * ownedSubscriptionIds to choose between an owned label, a hidden row and a price. This class
     * only creates the lists.
     */
    public final ArrayList<String> ownedProductIds = new ArrayList<>();
    public final ArrayList<String> ownedSubscriptionIds = new ArrayList<>();
    /**
     * Registered below as the client's purchase-update listener. Mode 0 sets it apart from the
     * query listeners, which are built with modes 2 (in-app) and 1 (subscriptions).
     */
    public final BillingPurchaseListener purchaseListener = new BillingPurchaseListener(this, 0);

    public final static int defaultValue = 0;

    /**
     * Sets the text, then paints it with a yellow-to-orange gradient running from the top-left
     * corner to (measured text width, text size); CLAMP extends the end colors beyond that span.
     * The width is measured for this exact string, so the shader must be rebuilt whenever the
     * label changes, which is why every caller passes the text through here.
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
    public ActivityBillingBinding createBinding() {
        return ActivityBillingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event is logged before super.onCreate. All binding access below happens only after
        // super.onCreate returns.
        FirebaseEventUtils.getInstance().logItemEvent(this,
                "USER_OPEN_REMOVE_ADS", new Bundle());
        super.onCreate(savedInstanceState);
        LogEventLibs.trackActivityOpened("BillingActivity");
        if(getResources().getBoolean(R.bool.is_landscape_tablet)) {
            binding.llAppBar.setVisibility(View.VISIBLE);
        }

        setGradientText(binding.tvUpgradePremium, getString(R.string.upgrade_premium));
        setGradientText(binding.tvRemoveAds, getString(R.string.remove_all_annoying_ads));
        // " --- " holds the place of the subscription price until BillingResultRunnable rewrites
        // this text with the real price.
        binding.tvDescription.setText(getString(R.string.remove_ads_description_1) + " --- "
                + getString(R.string.remove_ads_description_2));

        PendingPurchasesParams.Builder pendingPurchasesParams =
                PendingPurchasesParams.newBuilder();
        // Play Billing requires pending purchases to be enabled on the builder. Here they are
        // enabled only for one-time products.
        pendingPurchasesParams.enableOneTimeProducts();
        billingClient = BillingClient.newBuilder(BillingActivity.this)
                .setListener(purchaseListener)
                .enablePendingPurchases(pendingPurchasesParams.build())
                .build();
        billingClient.startConnection(new ClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The two queries start back to back and reply independently, so nothing here
                // decides which result arrives first.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    QueryPurchasesParams queryProductDetailsParams =
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build();
                    billingClient.queryPurchasesAsync(queryProductDetailsParams,
                            new BillingPurchaseListener(BillingActivity.this, 2));

                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    billingClient.queryPurchasesAsync(queryPurchasesParams,
                            new BillingPurchaseListener(BillingActivity.this, 1));
                } else {
                    // Switches to the UI thread before touching views. Both rows get the "---"
                    // placeholder and no purchase click listener.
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

        // Mode 0 closes the screen; mode 1 opens the Play subscriptions page.
        binding.imgBack.setOnClickListener(new BillingActivityClickListener(this, 0));
        binding.tvManageSubscriptions.setOnClickListener(new BillingActivityClickListener(this, 1));
    }

    /**
     * The connection listener; BillingUiRunnable reads the activity it belongs to.
     */
    public abstract class ClientStateListener implements BillingClientStateListener {
        public final BillingActivity activity = BillingActivity.this;
    }

    /**
     * Fallback for the one-time row: it hides the spinner and shows "---" without attaching a
     * click listener, so tapping the row starts nothing.
     */
    public void showOneTimePurchaseUnavailable() {
        binding.progressBar.setVisibility(View.GONE);
        setGradientText(binding.tvOneTimePurchase, "---/ " + getString(R.string.one_time_purchase));
        binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
    }

    public void showSubscriptionUnavailable() {
        binding.progressBar.setVisibility(View.GONE);
        binding.tv1MonthAutoRenewing.setText("---/1 " + getString(R.string.month) + " (" + getString(R.string.auto_renewing) + ")");
        binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Guards against onCreate never having reached the builder.
        if(billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }

}
