/*
 * Runs the launch screen. onCreate applies the saved night mode, starts two billing purchase
 * queries, starts background work (a SplashRunnable, config loading and an emulator check), logs
 * startup events, schedules a 12-second delayed runnable and starts a pulsing animation. The
 * interstitial callback classes later write interstitialAd, tuInterstitial and isNavigating on
 * this activity and call navigateToMain, which opens MainActivity and finishes. isFinished is the
 * shared flag that tells late asynchronous callbacks the screen is already gone. The two purchase
 * callbacks increment purchaseQueryCount, and updatePurchaseState acts only after both have
 * answered.
 */
package com.elbedex.videodownloadfree21;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.media3.extractor.ts.a_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.installreferrer.api.InstallReferrerClient;
import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.model.Event;
import com.elbedex.videodownloadfree21.base.BaseOrientationActivity;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.databinding.ActivitySplashBinding;
import com.elbedex.videodownloadfree21.service.music.PreferenceUtil;
import com.elbedex.videodownloadfree21.utils.Sercurity;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.elvarel.utils.ElvaRelUtils;
import com.thinkup.interstitial.api.TUInterstitial;
import com.norlavik.AppContext;
import com.norlavik.AppSetIdListener;
import com.norlavik.ConfigLoader;
import com.norlavik.DefaultCallback;
import com.norlavik.DeviceInfoHelper;
import com.norlavik.EmulatorCheckTask;
import com.norlavik.EmulatorChecker;
import com.norlavik.ConfigManager;
import com.norlavik.ReferrerFetcher;
import com.norlavik.ReferrerStateListener;
import com.norlavik.config.serverconf.Config_V1;
import com.norlavik.config.serverconf.GetConfigCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseOrientationActivity {

    public ActivitySplashBinding binding;

    /**
     * Main-looper handler that posts delayRunnable; navigateToMain and onDestroy remove it, so it
     * fires only if the splash is still up after 12000 ms.
     */
    public Handler delayHandler;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null-checked before each use, so leaving it unset is harmless to navigateToMain and
     * onDestroy.
     */
    public Handler timeoutHandler;

    /**
     * Set by SplashAdLoadCallback once an AdMob ad loads; navigateToMain clears it, and so does a
     * failed load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read by SplashInterstitialListener when its ad loads; navigateToMain clears it.
     */
    public TUInterstitial tuInterstitial;

    /**
     * Set true by the ad callbacks just before or while an ad takes over; reset to false in
     * onCreate and onResume.
     */
    public boolean isNavigating = false;
    /**
     * Set true by navigateToMain and onDestroy; config and ad callbacks read it and return early,
     * so the splash does not navigate twice or act after it is gone.
     */
    public boolean isFinished = false;
    public ValueAnimator scaleAnimator;

    // Biến dùng cho Google Play In-app products check
    public BillingClient billingClient;
    /**
     * Holds the results of both the INAPP and SUBS queries, so updatePurchaseState sees one
     * combined list.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<>();
    /**
     * Counts only queries that returned OK, so if either fails it never reaches 2 and KEY_01 is
     * left as it was.
     */
    public int purchaseQueryCount = 0;

    public ConfigEntity configEntity;

    // Preferences
    public SharedPreferencesAES256Helper preferencesHelper;
    /**
     * Kept as fields so the same instances can be handed to removeCallbacks later.
     */
    public final SplashRunnable delayRunnable = new SplashRunnable(this, 1);
    public final SplashRunnable timeoutRunnable = new SplashRunnable(this, 2);
    public final a_2 pendingWork = new a_2(8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        STSharedPreferences preferences = new STSharedPreferences(this);
        // -1 means no mode has been saved yet, which is the case on first launch.
        int mode = preferences.sharedPreferences.getInt("KEY_NIGHT_MODE", -1);
        if (mode == -1) {
            // From Android 12 the system night mode is read from UiModeManager; only
            // MODE_NIGHT_YES is stored as dark, and any other value, automatic included, is stored
            // as light.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { //check SDK version
                int currentNightMode = ((UiModeManager) getSystemService(Context.UI_MODE_SERVICE)).getNightMode();
                if (currentNightMode == UiModeManager.MODE_NIGHT_YES) {   //Check Dark mode
                    SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                    editor.putInt("KEY_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                    editor.putInt("KEY_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO);
                    editor.apply();
                }
            } else { //below android 12
                // Before Android 12, the night bits of the current configuration's uiMode decide;
                // undefined or no both fall to the light default.
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES: {
                        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                        editor.putInt("KEY_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES);
                        editor.apply();
                        break;
                    }
                    default: {
                        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                        editor.putInt("KEY_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO);
                        editor.apply();
                        break;
                    }
                }
            }
        }

        // Runs before super.onCreate and layout inflation, so the views are created in the stored
        // mode. The stored AppCompatDelegate constants (1 = no, 2 = yes) have the same values as
        // UiModeManager's, so a stored 2 means night on either path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            uiModeManager.setApplicationNightMode(preferences.sharedPreferences.getInt("KEY_NIGHT_MODE", -1));
        } else {
            AppCompatDelegate.setDefaultNightMode(preferences.sharedPreferences.getInt("KEY_NIGHT_MODE", -1));
        }

        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Content is drawn behind the system bars, so the root view is passed to
        // updateWindowPadding to keep it clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        updateWindowPadding(binding.getRoot());

        // Resets a static counter shared through NetworkUtils, so each splash start begins from
        // zero retries.
        NetworkUtils.retryCount = 0;

        String configText = Sercurity.decrypt3Des("");
        ElvaRelUtils.init(this, configText);

        isNavigating = false;
        isFinished = false;
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        SharedPreferences.Editor editor = preferenceUtil.preferences.edit();
        // Cleared on every launch, so the flag is false until something later sets it again.
        editor.putBoolean("IS_INITED_CONFIG", false);
        editor.apply();

        //Lazy init preferences helper for in_app product check
        preferencesHelper = SharedPreferencesAES256Helper.getInstance(this);
        // The Billing library requires enablePendingPurchases before build; here it is enabled for
        // one-time products.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(this).setListener(pendingWork).enablePendingPurchases(pendingPurchasesParams).build();
        // The connection is asynchronous. The disconnect handler is empty, so a dropped connection
        // is not retried and the queries below may never run.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Both queries start only on an OK setup; any other code leaves purchaseQueryCount
                // at 0.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //                    Sau khi kết nối thành công, gọi hàm query purchases với loại in-app:
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                purchases.addAll(list);
                                purchaseQueryCount++;
                                // Each answer calls updatePurchaseState. For example, if INAPP
                                // answers first the count is 1 and nothing happens; when SUBS
                                // answers the count is 2 and the combined list is checked.
                                updatePurchaseState(SplashActivity.this);
                            }
                        }
                    });

                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                purchases.addAll(list);
                                purchaseQueryCount++;
                                updatePurchaseState(SplashActivity.this);
                            }
                        }
                    });
                }
            }
        });

        // SplashRunnable code 0 runs on its own single background thread, apart from the config
        // loader's executor below.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SplashRunnable(this, 0));

        Config_V1.configText = Sercurity.decrypt3Des("");

        // APP CONFIG
        Application app = getApplication();
        a_2 customLogger = new a_2(7);
        // The referrer lookup runs only while no value is stored under the package name plus
        // "referrerUrl", so once one is saved it is skipped.
        if(PreferenceManager.getDefaultSharedPreferences(app).getString(app.getPackageName()+"referrerUrl","").equals("")) {
            System.currentTimeMillis();
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(app).build();
            referrerClient.startConnection(new ReferrerStateListener(referrerClient, app));
        }
        // Likewise, the App Set ID is requested only while nothing is stored under the package
        // name plus "AppSetId".
        if(PreferenceManager.getDefaultSharedPreferences(app).getString(app.getPackageName()+"AppSetId","").equals("")) {
            Task<AppSetIdInfo> appSetIdInfoTask = AppSet.getClient(app).getAppSetIdInfo();
            System.currentTimeMillis();
            appSetIdInfoTask.addOnSuccessListener(new AppSetIdListener(app));
        }

        // These static contexts are set before the emulator check thread and the config loader
        // start, since both run off the main thread.
        AppContext.appContext = app.getApplicationContext();
        // Created only the first time; later launches reuse the same checker, and "com.bluestacks"
        // is added to its package list again on each onCreate.
        if (EmulatorChecker.instance == null) {
            EmulatorChecker.instance = new EmulatorChecker(app.getApplicationContext());
        }
        EmulatorChecker.instance.emulatorPackages.add("com.bluestacks");

        DefaultCallback callback = new DefaultCallback();
        Thread thread = new Thread(new EmulatorCheckTask(EmulatorChecker.instance, callback));
        thread.start();

        ReferrerFetcher.context = app.getApplicationContext();
        ConfigManager configLoader = new ConfigManager();
        ConfigManager.appContext = app.getApplicationContext();
        // On success, StartupRunnable code 0 is posted to the UI thread unless the splash already
        // finished. On failure, Config_V1.loadConfig is called with this activity.
        GetConfigCallback configCallback = new GetConfigCallback() {
            @Override
            public void onSuccess() {
                if (isFinished) return;
                runOnUiThread(new StartupRunnable(SplashActivity.this, 0));
            }

            @Override
            public void onFailure() {
                Config_V1.loadConfig(SplashActivity.this);
            }
        };

        ConfigLoader fetchConfigTask = new ConfigLoader(configLoader, configCallback, customLogger);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(fetchConfigTask);

        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        SharedPreferences.Editor editFolder = appPrefs.edit();
        editFolder.putString(app.getApplicationContext().getPackageName() + " ", " ");
        editFolder.apply();

        FirebaseAnalytics analytics;
        Bundle params = new Bundle();

        // Logs INIT_CONFIG_C1 when internet access is reported and INIT_CONFIG_C0 otherwise, both
        // with an empty bundle; any exception is printed and ignored, so startup carries on.
        try {
            if (DeviceInfoHelper.hasInternetAccess(app.getApplicationContext())) {
                analytics = FirebaseAnalytics.getInstance(app);
                analytics.logEvent("INIT_CONFIG_C1", params);
            } else {
                analytics = FirebaseAnalytics.getInstance(app);
                analytics.logEvent("INIT_CONFIG_C0", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LogEventLib
        LogEventLibs.enqueue(new Event("oa", new JSONObject()));
        LogEventLibs.trackActivityOpened("SplashActivity");

        delayHandler = new Handler(Looper.getMainLooper());
        // Acts as the fallback timer: after 12000 ms delayRunnable runs unless navigateToMain or
        // onDestroy has removed it first.
        delayHandler.postDelayed(delayRunnable, 12000);

        // Scales from 1.0 to 1.3 over 1000 ms and back, so one full pulse takes 2000 ms and
        // repeats until onDestroy cancels it.
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.3f);
        scaleAnimator.setDuration(1000);
        scaleAnimator.addUpdateListener(new SplashScaleListener(this));
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.start();
    }

    /**
     * Removes both pending runnables first, so a timer cannot fire after the splash is gone.
     * isFinished is set here but not checked; most ad callbacks check it before calling in. The ad
     * references are dropped before finish().
     */
    public final void navigateToMain() {
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        isFinished = true;
        this.interstitialAd = null;
        this.tuInterstitial = null;
        finish();
    }

    /**
     * Stops the timers and the animation and ends the billing connection. Setting isFinished makes
     * any config or ad callback that arrives later return early.
     */
    @Override
    public final void onDestroy() {
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }

        isFinished = true;

        if (billingClient != null) {
            billingClient.endConnection();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Runs after onCreate on every show, so both flags start false whenever the splash becomes
     * visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
        isNavigating = false;
        isFinished = false;
    }

    /**
     * Once both purchase queries have answered, turns ads off if a remove-ads product
     * was bought and on otherwise.
     *
     * @param splashActivity The SplashActivity instance to update preferences.
     */
    public static void updatePurchaseState(SplashActivity splashActivity) {
        ArrayList<Purchase> purchases = splashActivity.purchases;
        // Does nothing until both queries have answered OK; then it scans the combined list once.
        if (splashActivity.purchaseQueryCount == 2) {
            for (Purchase purchase : purchases) {
                List<String> products = purchase.getProducts();
                for (String productId : products) {
                    // The first matching product ID in any purchase writes false and returns at
                    // once. Only when no purchase holds either ID does the code below write true.
                    if (productId.equals("remove_ads_life_time") || productId.equals("remove_ads_subscription")) {
                        // Uses the helper's shared editor, so apply() persists through the
                        // encrypted preferences wrapper.
                        SharedPreferences.Editor editor = splashActivity.preferencesHelper.editor;
                        editor.putBoolean("KEY_01", false);
                        editor.apply();
                        return;
                    }
                }
            }
            SharedPreferences.Editor editor = splashActivity.preferencesHelper.editor;
            editor.putBoolean("KEY_01", true);
            editor.apply();
        }
    }
}
