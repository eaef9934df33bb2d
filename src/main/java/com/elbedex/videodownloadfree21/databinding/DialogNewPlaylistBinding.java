package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for dialog_new_playlist: title, name field with its counter, and the cancel, clear and save buttons.
 */
public final class DialogNewPlaylistBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final EditText nameEdit;
    public final TextView counterText;
    public final TextView cancelButton;
    public final ImageView clearButton;
    public final TextView saveButton;

    public DialogNewPlaylistBinding(LinearLayout rootView, TextView titleText, EditText nameEdit, TextView counterText, TextView cancelButton, ImageView clearButton, TextView saveButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.counterText = counterText;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogNewPlaylistBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_new_playlist, null, false));
    }

    public static DialogNewPlaylistBinding bind(View view) {
        return new DialogNewPlaylistBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title_text), (EditText) view.findViewById(R.id.name_edit), (TextView) view.findViewById(R.id.counter_text), (TextView) view.findViewById(R.id.cancel_button), (ImageView) view.findViewById(R.id.clear_button), (TextView) view.findViewById(R.id.save_button));
    }
}
