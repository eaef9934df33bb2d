package com.elbedex.videodownloadfree21.core.alertdialog.language

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.BaseAlertDialog
import com.elbedex.videodownloadfree21.databinding.DialogLanguageBinding

/**
 * Lists the app languages with [current] checked. Picking one closes the dialog and hands its
 * code and name to [listener]; "device" stands for the device's own language.
 */
class LanguageDialog(context: FragmentActivity, val current: String, val listener: Listener) :
    BaseAlertDialog(context) {

    val binding: DialogLanguageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_language, null, false)
        DialogLanguageBinding(view as LinearLayout, view.findViewById<View>(R.id.recycler_view) as RecyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val languages = listOf("device" to context.getString(R.string.device_language)) + LANGUAGES
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Row taps come back through a_2 (kind 13), which closes this dialog and calls listener.
        binding.recyclerView.adapter =
            LanguageAdapter(languages, current, androidx.core.view.inputmethod.a_2(this, 13))
    }

    interface Listener {
        fun onLanguageChanged(code: String, name: String)
    }

    companion object {
        val LANGUAGES = listOf(
            "en" to "English", "es" to "Español", "pt" to "Português", "fr" to "Français",
            "de" to "Deutsch", "ru" to "Русский", "hi" to "हिन्दी", "in" to "Bahasa Indonesia",
            "vi" to "Tiếng Việt", "ar" to "العربية"
        )
    }
}
