/*
 * Turns a click on an ad into a call to r_2.a with the ad, its app URL, this controller's
 * placement id and an optional listener. AdWrapper pairs the clicked ad with a new NativeAdObject
 * built from the controller's context and placement id. WeakMarketListener passes store-opened and
 * error results to the caller's IMarketCallbacks. Each adClicked call builds its own wrapper, r_2
 * instance and listener, so clicks share only the two constructor fields.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.SettingsManager;
import com.appnext.core.h;
import com.appnext.core.r_2;

import java.lang.ref.WeakReference;

public class AdsActionsController {

    public interface IMarketCallbacks {
        void storeOpened();

        void onError();
    }

    private Context context;
    private String placementId;

    public AdsActionsController(Context context, String placementid) {
        this.context = context;
        placementId = placementid;
    }

    /**
     * Implements r_2.a_2 and hands back the native ad from c and the raw ad from d. Each wrapper
     * gets its own NativeAdObject, so no two clicks share one.
     */
    public final class AdWrapper implements r_2.a_2
    {
        private NativeAdObject nativeAd;
        private com.appnext.core.AppnextAd appnextAd;

        @Override
        public final Ad c()
        {
            return this.nativeAd;
        }

        @Override
        public final com.appnext.core.AppnextAd d() {
            return this.appnextAd;
        }

        @Override
        public final void report(String event) {
        }

        @Override
        public final SettingsManager e()
        {
            return c_2.I();
        }

        public AdWrapper(com.appnext.core.AppnextAd appnextAd)
        {
            this.nativeAd = new NativeAdObject(AdsActionsController.getContext(AdsActionsController.this), AdsActionsController.getPlacementId(AdsActionsController.this));
            this.appnextAd = appnextAd;
        }
    }

    // Holds the callbacks weakly so a pending store redirect does not keep the caller alive
    public final static class WeakMarketListener implements h.a_2
    {
        private WeakReference<IMarketCallbacks> callbacksRef;

        @Override
        public final void error(String errorMsg)
        {
            // The outer check guards against a reference that was never set. The inner check drops
            // the result when the callbacks have already been collected.
            if (callbacksRef != null)
            {
                IMarketCallbacks callbacks = callbacksRef.get();
                if (callbacks != null) {
                    callbacks.onError();
                }
            }
        }

        @Override
        public final void onMarket(String url)
        {
            // Uses the same two checks as error, so a storeOpened call can be lost once the caller
            // is gone.
            if (callbacksRef != null)
            {
                IMarketCallbacks callbacks = callbacksRef.get();
                if (callbacks != null) {
                    callbacks.storeOpened();
                }
            }
        }

        public WeakMarketListener(IMarketCallbacks callbacks)
        {
            callbacksRef = new WeakReference<>(callbacks);
        }
    }

    public void adClicked(com.appnext.core.AppnextAd interEnt, IMarketCallbacks callbacks)
    {
        final r_2 clickHandler = new r_2(context, new AdWrapper(interEnt));

        // With no callbacks, r_2.a receives null rather than a listener that wraps null.
        final h.a_2 marketListener = callbacks != null ? new WeakMarketListener(callbacks) : null;

        clickHandler.a(interEnt, interEnt.getAppURL(), placementId, marketListener);
    }


    /**
     * AdWrapper's constructor calls this with AdsActionsController.this to reach the outer
     * instance's context.
     */
    public static Context getContext(AdsActionsController AdsActionsController)
    {
        return AdsActionsController.context;
    }

    public static String getPlacementId(AdsActionsController AdsActionsController)
    {
        return AdsActionsController.placementId;
    }

}
