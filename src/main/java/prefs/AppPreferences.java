package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The search library's own preferences: the library versions, and the KEY_VERSION that
 * ApiHelper.getVersion reads.
 */
public class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("LIB_GET_LINK", Context.MODE_PRIVATE);
    }
}
