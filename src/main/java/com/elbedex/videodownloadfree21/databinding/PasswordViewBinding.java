package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;
import com.veltatix.passwordview.PasswordView;

/**
 * Binding for password_view: the PIN dots (keypad and passwordView are the same view) and the
 * number keys.
 */
public final class PasswordViewBinding implements ViewBinding {
    public final View rootView;
    public final PasswordView keypad;
    public final PasswordView passwordView;
    public final ImageView imBackspace;
    public final TextView tvNumber0, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6, tvNumber7,
            tvNumber8, tvNumber9;

    private PasswordViewBinding(View root) {
        rootView = root;
        keypad = passwordView = root.findViewById(R.id.edit_passwordView);
        imBackspace = root.findViewById(R.id.im_backspace);
        tvNumber0 = root.findViewById(R.id.tv_number_0);
        tvNumber1 = root.findViewById(R.id.tv_number_1);
        tvNumber2 = root.findViewById(R.id.tv_number_2);
        tvNumber3 = root.findViewById(R.id.tv_number_3);
        tvNumber4 = root.findViewById(R.id.tv_number_4);
        tvNumber5 = root.findViewById(R.id.tv_number_5);
        tvNumber6 = root.findViewById(R.id.tv_number_6);
        tvNumber7 = root.findViewById(R.id.tv_number_7);
        tvNumber8 = root.findViewById(R.id.tv_number_8);
        tvNumber9 = root.findViewById(R.id.tv_number_9);
    }

    public static PasswordViewBinding bind(View view) {
        return new PasswordViewBinding(view);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
