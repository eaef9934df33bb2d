package com.dormevia.downloadvideobrowserfree.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.resource.drawable.a_2

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // R is tested before P because any R-or-later device also passes the P check, so each
        // device takes one branch only. Below P neither branch runs.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                a_2.n(window.attributes)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                a_2.A(window.attributes)
            }
        }

    }

    /**
     * This replaces any insets listener already set on the view. The padding is overwritten on
     * every dispatch, so any padding from the layout is lost.
     */
    fun updateWindowPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 2 masks the navigation bars, 7 all system bars
            v.setPadding(
                insets.d(2).a,
                insets.d(7).b, insets.d(2).c, insets.d(2).d
            )
            // The insets go back unconsumed, so child views still get them.
            insets
        }
    }
}
