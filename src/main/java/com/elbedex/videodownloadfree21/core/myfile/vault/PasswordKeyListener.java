/*
 * Click handler for one keypad button, where keyIndex picks the digit appended to the keypad's
 * entry, or a deletion for index 2.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;

public final class PasswordKeyListener implements View.OnClickListener {
    /**
     * This is not the digit value: 0 gives "0", 1 gives "9", and 3 through 9 give "1" through "7".
     * For example, index 5 appends "3".
     */
    public final int keyIndex;
    public final PasswordView passwordView;

    public PasswordKeyListener(PasswordView passwordView, int i) {
        this.keyIndex = i;
        this.passwordView = passwordView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.keyIndex) {
            case 0:
                this.passwordView.binding.keypad.appendDigit("0");
                return;
            case 1:
                this.passwordView.binding.keypad.appendDigit("9");
                return;
            case 2:
                this.passwordView.binding.keypad.deleteDigit();
                return;
            case 3:
                this.passwordView.binding.keypad.appendDigit("1");
                return;
            case 4:
                this.passwordView.binding.keypad.appendDigit("2");
                return;
            case 5:
                this.passwordView.binding.keypad.appendDigit("3");
                return;
            case 6:
                this.passwordView.binding.keypad.appendDigit("4");
                return;
            case 7:
                this.passwordView.binding.keypad.appendDigit("5");
                return;
            case 8:
                this.passwordView.binding.keypad.appendDigit("6");
                return;
            case 9:
                this.passwordView.binding.keypad.appendDigit("7");
                return;
            // Any index outside 0 to 9, such as 10 or -1, lands here and appends "8" instead of
            // failing.
            default:
                this.passwordView.binding.keypad.appendDigit("8");
                return;
        }
    }
}
