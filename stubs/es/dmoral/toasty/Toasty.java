// Stand-in for Toasty (es.dmoral.toasty, not served): its styled toasts become plain android.widget.Toast ones.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
