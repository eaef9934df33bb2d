/*
 * Binds a PIN-style keypad to a PasswordView: ten digit keys tv_0 to tv_9, an input display and a
 * clear key are looked up under the root view. Every key, the clear key included, gets a
 * debouncing click listener that calls the same clickPasswordView with the tapped view, so that
 * one method holds all the key handling. The binding keeps its own reference to each clickable
 * view in a final field. Lookups run in a fixed order, and the first missing or wrongly typed view
 * aborts the rest with an IllegalStateException.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class PasswordView_ViewBinding implements Unbinder {
    /**
     * Each tvNView field holds the digit key that the matching lookup bound, the same object
     * stored in target.tvN.
     */
    public final View tv0View;

    public final View tv1View;

    public final View tv2View;

    public final View tv3View;

    public final View tv4View;

    public final View tv5View;

    public final View tv6View;

    public final View tv7View;

    public final View tv8View;

    public final View tv9View;

    /**
     * The clear key has no field on the target, so this is the only reference to it that the
     * binding keeps.
     */
    public final View clearInputView;

    /**
     * target is final so that the anonymous listeners can capture it; the local view is reassigned
     * for every key and is not read inside them, which use their v argument instead.
     */
    public PasswordView_ViewBinding(final PasswordView target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.tv_0, "field 'tv0' and method 'clickPasswordView'");
        target.tv0 = Utils.castView(view, R.id.tv_0, "field 'tv0'", TextView.class);
        tv0View = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous click
        // has been released on the main thread, so a fast double tap enters one digit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // clickPasswordView receives only the tapped view, so it must tell the keys apart
                // from v alone.
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'clickPasswordView'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
        tv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        // Keys 2 to 9 repeat the pattern of key 0: find, cast to TextView, store, then attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'clickPasswordView'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'clickPasswordView'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'clickPasswordView'");
        target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
        tv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'clickPasswordView'");
        target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
        tv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'clickPasswordView'");
        target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
        tv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'clickPasswordView'");
        target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
        tv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8' and method 'clickPasswordView'");
        target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", TextView.class);
        tv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        // The last digit key; if any earlier lookup threw, this and the lines that follow never
        // run.
        view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9' and method 'clickPasswordView'");
        target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", TextView.class);
        tv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordView(v);
            }
        });
        // Fully qualified because the binding's target type in this package is also named
        // PasswordView; the display is the external widget class.
        target.passwordView = Utils.castView(Utils.findRequiredView(source, R.id.edit_passwordView, "field 'passwordView'"), R.id.edit_passwordView, "field 'passwordView'", com.veltatix.passwordview.PasswordView.class);
        // The description names only the method, yet the lookup is still required and throws if
        // edit_clearInput is missing.
        view = Utils.findRequiredView(source, R.id.edit_clearInput, "method 'clickPasswordView'");
        clearInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clear-key taps reach the same handler as the digits, with this view as v.
                target.clickPasswordView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
