// Stand-in for ButterKnife's DebouncingOnClickListener (ButterKnife is not served; relocated package): a click
// listener that lets one click through per frame and hands it to doClick.
package bindings;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
