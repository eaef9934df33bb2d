package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.core.billing.BillingUiRunnable;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerActivity;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerMusicFragment;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerVideoFragment;
import com.elbedex.videodownloadfree21.helper.InAppUpdatesHelper;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elvarel.utils.ElvaRelUtils;
import com.google.android.ads.nativetemplates.NativeUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One class backs several callbacks; kind selects the owner and what is done. 11 renders the exit
 * sheet's native ad, 13/14 finish a purchase, 15/20/21/23 log ad revenue, 18/19 finish a locker
 * job on the music and video tab (the locked items, positions highest first, move from the tab and
 * the shared cache into the hidden list), 22 starts the Play update flow.
 */
public final class a_2 implements NativeAd.OnNativeAdLoadedListener, AcknowledgePurchaseResponseListener, OnPaidEventListener, MultiThread.ITFrunOnUI, OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public a_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity activity = (MainActivity) owner;
        CardView card = (CardView) arg;
        card.removeAllViews();
        card.addView(NativeUtils.getNativeAd(activity, nativeAd, activity.preferences.isNightMode()));
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The "purchase complete" dialog is shown on the UI thread once the purchase is acknowledged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Activity activity = (Activity) owner;
            activity.runOnUiThread(new BillingUiRunnable(activity, kind == 13 ? 2 : 3));
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String format = kind == 15 || kind == 21 ? "banner" : "native";
        String position;
        switch (kind) {
            case 15: position = "banner_home"; break;
            case 21: position = "banner_setting"; break;
            case 20: position = "native_search"; break;
            default: position = "native_medium_rectangle_player_screen"; break;
        }
        ResponseInfo info = arg instanceof AdView ? ((AdView) arg).getResponseInfo() : ((NativeAd) arg).getResponseInfo();
        android.content.Context context = owner instanceof View ? ((View) owner).getContext()
                : owner instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) owner).requireContext() : (Activity) owner;
        FirebaseEventUtils.logAdRevenue(context, adValue, info, format, position);
        ElvaRelUtils.logAdRevenueEvent(context, adValue, info, format, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void runOnUi() {
        ArrayList<Integer> positions = (ArrayList<Integer>) arg;
        switch (kind) {
            case 18: {
                LockerMusicFragment fragment = (LockerMusicFragment) owner;
                ArrayList hidden = fragment.preferences.getHiddenAudioList();
                for (int position : positions) {
                    Object music = fragment.musics.remove(position);
                    if (!hidden.contains(music)) hidden.add(music);
                    MyFileMindControl.getInstance().audioItems.remove(music);
                }
                fragment.preferences.sharedPreferences.edit().putString("HiddenAudio", new Gson().toJson(hidden)).apply();
                fragment.selected.clear();
                ((LockerActivity) fragment.hostActivity).updateLockCount(-positions.size());
                fragment.adapter.notifyDataSetChanged();
                fragment.resetCheckState();
                MyFileMindControl.getInstance().allSelected = true;
                return;
            }
            case 19: {
                LockerVideoFragment fragment = (LockerVideoFragment) owner;
                ArrayList hidden = fragment.preferences.getHiddenVideos();
                for (int position : positions) {
                    Object video = fragment.videos.remove(position);
                    if (!hidden.contains(video)) hidden.add(video);
                    MyFileMindControl.getInstance().videoItems.remove(video);
                }
                fragment.preferences.sharedPreferences.edit().putString("HiddenVideo", new Gson().toJson(hidden)).apply();
                fragment.selected.clear();
                ((LockerActivity) fragment.hostActivity).updateLockCount(-positions.size());
                fragment.adapter.notifyDataSetChanged();
                fragment.resetCheckState();
                MyFileMindControl.getInstance().selectionMode = true;
                return;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(AppUpdateInfo info) {
        InAppUpdatesHelper helper = (InAppUpdatesHelper) owner;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(helper.updateType)) {
            helper.appUpdateManager.startUpdateFlowForResult(info, (ActivityResultLauncher<IntentSenderRequest>) arg, AppUpdateOptions.newBuilder(helper.updateType).build());
        }
    }
}
