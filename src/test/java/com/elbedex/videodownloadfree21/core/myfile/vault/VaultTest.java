package com.elbedex.videodownloadfree21.core.myfile.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerActivity;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.utils.Constant;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.obnerex.player.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /** The folder the vault code names; locking and restoring need it writable. */
    private static final File VIDEO_DIR = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.video");
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private STSharedPreferences prefs;

    @Before
    public void setUp() {
        SharedPreferencesAES256Helper.instance = null;
        Constant.featureEnabled = Constant.debugMode = false;
        MyFileMindControl.instance = null;
        prefs = new STSharedPreferences(app);
    }

    @After
    public void tearDown() {
        MusicPlayerRemote.service = null;
    }

    @Test
    public void theVaultShowsHiddenVideosAndMusicAndItsHeaderOpensTheLocker() {
        hide("HiddenVideo", video("/sdcard/Movies/a.mp4"));
        hide("HiddenAudio", audio("/sdcard/Music/b.mp3"));
        VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);
        assertEquals(2, vault.binding.tlVault.getTabCount());
        assertEquals(1, vault.videoFragment.items.size());
        assertEquals(1, vault.musicFragment.audioList.size());
        vault.binding.llVaultLocker.performClick();
        assertEquals(LockerActivity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPinIsSetFromTheSettingsAndRemovedWithTheSamePin() {
        VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);
        vault.binding.imVaultSetting.performClick(); // opens the settings over the tabs
        shadowOf(Looper.getMainLooper()).idle();
        vault.settingFragment.binding.rlVaultPass.performClick();
        VaultPasswordActivity pin = passwordScreen(vault);
        enter(pin, "1234");
        assertEquals(pin.getString(R.string.txt_confirm_password), pin.binding.tvTitle.getText().toString());
        enter(pin, "1234");
        assertEquals("1234", prefs.getVaultPassword());
        assertTrue(pin.isFinishing());

        vault.settingFragment.binding.rlVaultPass.performClick(); // with a PIN set, this removes it
        VaultPasswordActivity remove = passwordScreen(vault);
        enter(remove, "1234");
        assertEquals("", prefs.getVaultPassword());
        assertTrue(remove.isFinishing());
    }

    @Test
    public void aWrongPinKeepsTheVaultLockedAndTheRightOneOpensIt() {
        prefs.setVaultPassword("1234");
        VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);
        VaultPasswordActivity pin = passwordScreen(vault);
        enter(pin, "0000");
        assertFalse(pin.isFinishing());
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void checkedVideosAreMovedIntoTheVaultAndListed() throws Exception {
        File original = dir.newFile("clip.mp4");
        File locked = new File(vaultDir(), original.getPath().replace("/", "&"));
        try {
            VideoEntity video = video(original.getPath());
            MyFileMindControl.getInstance().videoItems.add(video); // the cache the Video tab fills
            LockerActivity locker = Robolectric.setupActivity(LockerActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            locker.videoFragment.binding.rvLockerVideos.getChildAt(0).performClick();
            assertEquals(1, locker.checkedCount);
            locker.binding.llLockVault.performClick();
            waitFor(() -> prefs.getHiddenVideos().size() == 1);
            assertTrue(locked.exists());
            assertFalse(original.exists());
            assertTrue(locker.videoFragment.videos.isEmpty());
            assertTrue(MyFileMindControl.getInstance().selectionMode); // the vault tab reloads
        } finally {
            locked.delete();
        }
    }

    @Test
    public void tappingAHiddenItemPlaysItFromTheVault() throws Exception {
        hide("HiddenVideo", video("/sdcard/Movies/a.mp4"));
        hide("HiddenAudio", audio("/sdcard/Music/b.mp3"));
        MusicPlayerRemote.service = Robolectric.setupService(MusicService.class);
        VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);

        vault.videoFragment.adapter.clickListener.onItemClick(0, VIDEO_DIR + "/&sdcard&Movies&a.mp4", "a");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent play = shadowOf(vault).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(VIDEO_DIR + "/&sdcard&Movies&a.mp4", play.getStringExtra("KEY_CURRENT_PATHS"));

        vault.musicFragment.adapter.clickListener.onItemClick(0);
        assertEquals("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.audio/&sdcard&Music&b.mp3",
                MusicPlayerRemote.service.getCurrentSong().getPath());
    }

    @Test
    public void restoringMovesTheFileBackAndDropsItFromTheVault() throws Exception {
        File original = new File(dir.getRoot(), "clip.mp4");
        File locked = new File(vaultDir(), original.getPath().replace("/", "&"));
        try {
            Files.write(locked.toPath(), new byte[] {1, 2, 3});
            hide("HiddenVideo", video(original.getPath()));
            VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);
            vault.binding.imVaultChoose.performClick(); // select mode
            vault.binding.imVaultChoose.performClick(); // select all
            vault.binding.imVaultSetting.performClick(); // unlock the selection
            waitFor(() -> prefs.getHiddenVideos().isEmpty());
            assertTrue(original.exists());
            assertFalse(locked.exists());
            assertTrue(vault.videoFragment.items.isEmpty());
        } finally {
            locked.delete();
        }
    }

    @Test
    public void theRowMenuShowsWhereAHiddenFileCameFrom() {
        hide("HiddenVideo", video("/sdcard/Movies/a.mp4"));
        VaultActivity vault = Robolectric.setupActivity(VaultActivity.class);
        vault.videoFragment.adapter.clickListener.onMenuClick(0);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_file_location).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        assertEquals("/sdcard/Movies/a.mp4", ((TextView) location.findViewById(R.id.txt_path)).getText().toString());
    }

    private void hide(String key, Object entity) {
        prefs.sharedPreferences.edit().putString(key, new Gson().toJson(List.of(entity))).apply();
    }

    private static VideoEntity video(String path) {
        VideoEntity video = new VideoEntity();
        video.setId("1");
        video.setTitle(new File(path).getName());
        video.setPath(path);
        return video;
    }

    private static AudioEntity audio(String path) {
        return new AudioEntity("2", new File(path).getName(), "", path, "artist", "0:05", "album", 5000);
    }

    private static File vaultDir() {
        VIDEO_DIR.mkdirs();
        assertTrue(VIDEO_DIR.canWrite());
        return VIDEO_DIR;
    }

    private VaultPasswordActivity passwordScreen(VaultActivity vault) {
        Intent intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VaultPasswordActivity.class, intent).setup().get();
    }

    /** Taps the PIN on the keypad and lets the judging animation end. */
    private static void enter(VaultPasswordActivity pin, String digits) {
        TextView[] keys = {pin.binding.passwordView.binding.tvNumber0, pin.binding.passwordView.binding.tvNumber1,
                pin.binding.passwordView.binding.tvNumber2, pin.binding.passwordView.binding.tvNumber3,
                pin.binding.passwordView.binding.tvNumber4};
        for (char c : digits.toCharArray()) keys[c - '0'].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
