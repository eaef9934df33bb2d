/*
 * Shows a bottom sheet with two buttons: the go-check button closes the sheet and then calls the
 * listener's onConfirm, while the OK button only closes it.
 */
package com.elbedex.videodownloadfree21.core.bottomsheet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elbedex.videodownloadfree21.R;

public class NewVideoToMp3BottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public static final int DEFAULT_ACTION = 0;
    public final Listener listener;

    public interface Listener {
        void onConfirm();
    }

    public NewVideoToMp3BottomSheet(FragmentActivity activity, Listener listener) {
        super(activity, R.style.AlertDialogTheme);
        this.listener = listener;
    }

    /**
     * Both views are null until onCreate has set the content view and looked them up.
     */
    public TextView goCheckTextView;
    public TextView okTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_new_video_to_mp3);
        goCheckTextView = findViewById(R.id.tv_go_check);
        okTextView = findViewById(R.id.tv_ok);

        // Dismissing first and then notifying means onConfirm runs after the sheet is closed; with
        // a null listener the button just closes the sheet.
        goCheckTextView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        okTextView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
