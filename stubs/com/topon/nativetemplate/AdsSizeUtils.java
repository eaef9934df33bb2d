// Stand-in for the TopOn native template's AdsSizeUtils (outside ad code, not rebuilt): sizes for
// native ad views.
package com.topon.nativetemplate;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AdsSizeUtils {
    private AdsSizeUtils() {
    }

    // The stand-in SDK reads no local extras, so none are set.
    public static Map<String, Object> createLocalExtra(Context context) {
        return new HashMap<>();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
