/*
 * A LinearLayout that inflates the PIN keypad, wires each key to a PasswordKeyListener and holds
 * the entry state that PasswordViewActionListener reads and writes. Call init after construction
 * to load the PIN and attach the listener. Set successCallback before an entry completes, because
 * the listener calls it with no null check.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.databinding.PasswordViewBinding;

public class PasswordView extends LinearLayout {

    /**
     * Public so PasswordViewActionListener can reach binding.passwordView for its animations and
     * resets.
     */
    public PasswordViewBinding binding;

    /**
     * In unlock and removal modes this holds the stored PIN. In set-password mode the first entry
     * replaces it, and that value is later passed to changePassword.
     */
    public String firstPassword = "";
    /**
     * Empty means no confirmed match. The listener stores the second entry here and clears it on a
     * mismatch.
     */
    public String confirmPassword = "";
    /**
     * Set-password mode reads this to tell the first entry from the confirmation, and sets it
     * false after the first entry.
     */
    public boolean firstEntry = true;
    /**
     * These keep the unlock and removal results from onCompleteInput until onEndJudgeAnimation
     * acts on them.
     */
    public boolean passwordMatched;
    public boolean unlockMatched;

    public PasswordSuccess successCallback;

    public PasswordView(Context context) {
        super(context);
        initViews();
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With attachToRoot false, this parent supplies the layout params, and the addView below
        // does the only attach.
        View main = LayoutInflater.from(getContext()).inflate(R.layout.password_view, this, false);
        addView(main);

        binding = PasswordViewBinding.bind(main);

        // The number given to each listener is not the digit on the key: tvNumber1 gets 3 and
        // tvNumber9 gets 1, backspace gets 2. Keep these codes in step with PasswordKeyListener.
        binding.tvNumber0.setOnClickListener(new PasswordKeyListener(this, 0));
        binding.tvNumber1.setOnClickListener(new PasswordKeyListener(this, 3));
        binding.tvNumber2.setOnClickListener(new PasswordKeyListener(this, 4));
        binding.tvNumber3.setOnClickListener(new PasswordKeyListener(this, 5));
        binding.tvNumber4.setOnClickListener(new PasswordKeyListener(this, 6));
        binding.tvNumber5.setOnClickListener(new PasswordKeyListener(this, 7));
        binding.tvNumber6.setOnClickListener(new PasswordKeyListener(this, 8));
        binding.tvNumber7.setOnClickListener(new PasswordKeyListener(this, 9));
        binding.tvNumber8.setOnClickListener(new PasswordKeyListener(this, 10));
        binding.tvNumber9.setOnClickListener(new PasswordKeyListener(this, 1));
        binding.imBackspace.setOnClickListener(new PasswordKeyListener(this, 2));
    }

    /** Sets the PIN the entries are checked against and attaches the listener that judges them. */
    public void init(String password) {
        firstPassword = password;
        binding.keypad.setListener(new PasswordViewActionListener(this));
    }

    public interface PasswordCancel {
    }

    /**
     * Each mode ends in one of these methods. Unlock ends in onSuccess and a passed removal check
     * in cancelRemovePassword. Set-password mode calls changeMessageConfirm after the first entry
     * and changePassword once the confirmation matches.
     */
    public interface PasswordSuccess {
        void onSuccess();
        void changePassword(String newPassword);
        void changeMessageConfirm(String title, String confirm);
        void cancelRemovePassword();
    }
}
