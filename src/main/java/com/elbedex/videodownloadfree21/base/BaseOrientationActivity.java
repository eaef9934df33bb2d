/*
 * Parent of every BaseActivity: after super.onCreate it adjusts the window attributes with one
 * helper on API 30 and above, another on API 28 and 29, and none below. updateWindowPadding
 * attaches an insets listener that pads a root view so its content stays clear of the system bars
 * once the window draws edge to edge.
 */
package com.elbedex.videodownloadfree21.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BaseOrientationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 30) {
            com.bumptech.glide.load.resource.drawable.a_2.n(getWindow().getAttributes());
        } else if (Build.VERSION.SDK_INT >= 28) {
            com.bumptech.glide.load.resource.drawable.a_2.A(getWindow().getAttributes());
        }
    }

    public final void updateWindowPadding(View parent) {
        ViewCompat.setOnApplyWindowInsetsListener(parent, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Top padding comes from the system bars, the sides and bottom from the navigation
                // bar: a 24 px status bar and a 48 px bottom navigation bar give padding (0, 24,
                // 0, 48).
                v.setPadding(navigationBars.left, systemBars.top, navigationBars.right, navigationBars.bottom);
                // The insets are returned unchanged, so child views still receive them.
                return insets;
            }
        });
    }
}
