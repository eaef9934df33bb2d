// Stand-in for ExoMedia's DeviceUtil (ExoMedia is not served; relocated package): whether ExoPlayer can be used here.
package music.devbrackets.android.exomedia.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {
    /** ExoMedia kept Amazon devices before Lollipop on the platform MediaPlayer. */
    public static boolean supportsExoPlayer(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || !"Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
