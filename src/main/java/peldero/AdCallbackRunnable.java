/*
 * Packs a target, a callback, a string and an action code so that a static call on n_2 can run
 * later as a Runnable.
 */
package peldero;

import com.thinkup.basead.webtemplet.o.n_2;
import com.thinkup.basead.webtemplet.oo;

public final class AdCallbackRunnable implements Runnable {
    public final int action;
    public final n_2 target;
    public final oo callback;
    public final String data;

    public AdCallbackRunnable(n_2 target, oo callback, String data, int action) {
        this.action = action;
        this.target = target;
        this.callback = callback;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 calls n_2.b and every other value calls n_2.c, both with the same three stored
        // values.
        switch (this.action) {
            case 0:
                n_2.b(this.target, this.callback, this.data);
                break;
            default:
                n_2.c(this.target, this.callback, this.data);
                break;
        }
    }
}
