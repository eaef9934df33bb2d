package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

public final class DialogCopyrightRestrictionsBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView textView;

    public DialogCopyrightRestrictionsBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogCopyrightRestrictionsBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, so the dialog code attaches
        // the returned root itself.
        return bind(layoutInflater.inflate(R.layout.dialog_copyright_restrictions, null, false));
    }

    public static DialogCopyrightRestrictionsBinding bind(View view) {
        // findViewById is used unchecked, so textView is null when no view has that id; the root
        // cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new DialogCopyrightRestrictionsBinding((LinearLayout) view, (TextView) view.findViewById(R.id.text_view));
    }
}
