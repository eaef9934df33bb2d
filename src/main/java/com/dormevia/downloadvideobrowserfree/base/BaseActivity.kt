/*
 * Lets activity content draw into the display cutout where the platform supports it, and offers a
 * helper that pads a view by system-bar insets.
 */
package com.dormevia.downloadvideobrowserfree.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // R must be checked first, because when takes the first matching branch and every R device
        // also passes the P test; below P nothing is changed.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

    }

    /**
     * Each inset dispatch overwrites all four padding values of view, replacing any padding set
     * elsewhere.
     */
    fun updateWindowPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 2 masks the navigation bars, 7 all system bars
            v.setPadding(
                insets.getInsets(2).left,
                insets.getInsets(7).top, insets.getInsets(2).right, insets.getInsets(2).bottom
            )
            insets
        }
    }
}
