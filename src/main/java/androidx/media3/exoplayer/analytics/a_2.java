package androidx.media3.exoplayer.analytics;

import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerActivity;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerMusicFragment;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerVideoFragment;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elvarel.utils.ElvaRelUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Merged callbacks, chosen by kind. 18 and 19 finish a locker job on the music and video tab: the
 * locked items (positions highest first) move from the tab and the shared cache into the hidden
 * list, and the vault tab is flagged to reload. 23 logs the player native ad's revenue.
 */
public final class a_2 implements MultiThread.ITFrunOnUI, OnPaidEventListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public a_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void runOnUi() {
        ArrayList<Integer> positions = (ArrayList<Integer>) argument;
        switch (kind) {
            case 18: {
                LockerMusicFragment fragment = (LockerMusicFragment) target;
                ArrayList hidden = fragment.preferences.getHiddenAudioList();
                for (int position : positions) {
                    Object music = fragment.musics.remove(position);
                    if (!hidden.contains(music)) hidden.add(music);
                    MyFileMindControl.getInstance().videoItems.remove(music);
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
                LockerVideoFragment fragment = (LockerVideoFragment) target;
                ArrayList hidden = fragment.preferences.getHiddenVideos();
                for (int position : positions) {
                    Object video = fragment.videos.remove(position);
                    if (!hidden.contains(video)) hidden.add(video);
                    MyFileMindControl.getInstance().audioItems.remove(video);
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
    public void onPaidEvent(AdValue adValue) {
        MusicController controller = (MusicController) target;
        NativeAd nativeAd = (NativeAd) argument;
        FirebaseEventUtils.logAdRevenue(controller.getContext(), adValue, nativeAd.getResponseInfo(), "native", "native_medium_rectangle_player_screen");
        ElvaRelUtils.logAdRevenueEvent(controller.getContext(), adValue, nativeAd.getResponseInfo(), "native", "native_medium_rectangle_player_screen");
    }
}
