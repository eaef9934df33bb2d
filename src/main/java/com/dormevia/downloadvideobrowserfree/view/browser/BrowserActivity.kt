package com.dormevia.downloadvideobrowserfree.view.browser

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.dormevia.downloadvideobrowserfree.databinding.ActivityBrowserBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The in-app browser, opened from Home's "search web" tile: one BrowserTabFragment tab.
 */
@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {
    lateinit var binding: ActivityBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        updateWindowPadding(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, BrowserTabFragment())
                .commit()
        }
    }
}
