package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for dialog_feedback: the feedback text and its cancel and submit buttons.
 */
public final class DialogFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText feedbackText;
    public final TextView cancelButton;
    public final TextView submitButton;

    public DialogFeedbackBinding(LinearLayout rootView, EditText feedbackText, TextView cancelButton, TextView submitButton) {
        this.rootView = rootView;
        this.feedbackText = feedbackText;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_feedback, null, false));
    }

    public static DialogFeedbackBinding bind(View view) {
        return new DialogFeedbackBinding((LinearLayout) view, (EditText) view.findViewById(R.id.feedback_text), (TextView) view.findViewById(R.id.cancel_button), (TextView) view.findViewById(R.id.submit_button));
    }
}
