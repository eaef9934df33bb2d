/*
 * Forwards callbacks from several listener interfaces to a single held target object, which each
 * callback first casts to the type it expects. Kotlin SAM and Java listener slots can take one
 * instance of this class in place of a lambda per call site. Only onRefresh reads kind, and only
 * to pick between two activities. A mismatch between target and the callback actually fired throws
 * ClassCastException at the cast. The object keeps no state besides kind and target.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.ads.tasks.TaskRunner
import com.elbedex.videodownloadfree21.VirtualDeviceConsumer
import com.elbedex.videodownloadfree21.SplashActivity
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageAdapter
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageDialog
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity
import com.elbedex.videodownloadfree21.core.settings.SettingsFragment
import com.elbedex.videodownloadfree21.core.settings.downloadpath.DownloadPathFragment
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserAdapter
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity
import com.elbedex.videodownloadfree21.core.videotomp3.ViewPager2Adapter
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingAdapter
import com.elbedex.videodownloadfree21.databinding.ActivityVaultBinding
import com.elbedex.videodownloadfree21.databinding.ActivityVideoToMp3Binding
import com.elbedex.videodownloadfree21.service.music.MusicController
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils
import com.elbedex.videodownloadfree21.widget.ItemClickSupport
import com.framgia.android.emulator.EmulatorDetector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.functions.Consumer

class a_2 :
    LanguageAdapter.Listener,
    MusicController.ITFMusicController, LanguageDialog.Listener,
    ItemClickSupport.OnItemClickListener,
    VideoChooserAdapter.Listener,
    TabLayoutMediator.TabConfigurationStrategy,
    ConvertingAdapter.Listener,
    EmulatorDetector.OnEmulatorDetectorListener,
    OnCompleteListener<Any?>,
    Consumer<Any> {

    /**
     * Chooses the branch in onRefresh: 10 means VaultActivity, and any other value means
     * VideoToMp3Activity.
     */
    val kind: Int
    /**
     * The object the callbacks act on; it is held untyped, so each method's cast decides what it
     * must be.
     */
    val target: Any?

    constructor(o: Any?, kind: Int) {
        this.kind = kind
        target = o
    }

    /**
     * Throws ClassCastException if the emitted value is not a Boolean or if target is not a
     * NetworkUtils.Listener.
     */
    override fun accept(t: Any) {
        (target as NetworkUtils.Listener).onFinish((t as Boolean))
    }

    /** Kind 17: the emulator check's answer goes to MainActivity's VirtualDeviceConsumer. */
    override fun onResult(isEmulator: Boolean) {
        (target as VirtualDeviceConsumer).accept(isEmulator)
    }

    /**
     * Descends one folder level: currentPath "/storage" with folders[position] "Music" becomes
     * "/storage/Music" before the list is reloaded.
     */
    override fun onItemClick(position: Int, v: View) {
        val fragment = target as DownloadPathFragment
        fragment.currentPath += "/" + fragment.folders[position]
        fragment.refreshFolderList()
    }

    override fun onLanguageClick(code: String, name: String) {
        val dialog = target as LanguageDialog
        // The dialog is dismissed first, then the stored listener gets the same code and name
        // unchanged.
        dialog.dismiss()
        dialog.listener.onLanguageChanged(code, name)
    }

    override fun onLanguageChanged(code: String, name: String) {
        val fragment = target as SettingsFragment
        // For code "device", the stored text is "device" rather than name; for code "fr" with name
        // "Français", it stores "fr" and "Français".
        fragment.preferences.sharedPreferences.edit()
            .putString("KEY_LANGUAGE_CODE", code).putString("KEY_LANGUAGE_TEXT", code.takeIf { it == "device" } ?: name)
            .apply()
        // "device" clears the app's own locale, so the device language applies again.
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(if (code == "device") "" else code)
        )
        // Restarts from the splash screen, as the night-mode switch does.
        fragment.startActivity(
            Intent(fragment.hostActivity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * The two branches differ only in which activity binding they cast to and which sliding panel
     * they collapse.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> {
                val defaultState = (target as VaultActivity).binding as ActivityVaultBinding
                // A panel height of 0 leaves no collapsed strip of the vault panel visible.
                defaultState.slidingVault.panelHeight = 0
            }
            else -> {
                val defaultState = (target as VideoToMp3Activity).binding as ActivityVideoToMp3Binding
                defaultState.slidingLayout.panelHeight = 0
            }
        }

    }

    /**
     * The task's own result is never read; completion, successful or not, always leads to the
     * store page.
     */
    override fun onComplete(it: Task<Any?>) {
        // Both startActivity calls need an Activity context, so target must be an Activity here.
        val act = target as Activity
        try {
            act.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.elbedex.videodownloadfree21")
                )
            )
        } catch (anfe: Exception) {
            // Any exception from the market-scheme intent falls back to the web listing, which a
            // browser can open instead.
            act.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.elbedex.videodownloadfree21")
                )
            )
        }

        // Runs TaskRunner with code 16 on the main thread 500 ms later, after the store intent has
        // been sent.
        Handler(Looper.getMainLooper()).postDelayed(
            TaskRunner(act, 16),
            500L
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Titles are indexed by tab position, so titles needs at least as many entries as there
        // are tabs.
        tab.text = (target as ViewPager2Adapter).titles[position]
    }
}
