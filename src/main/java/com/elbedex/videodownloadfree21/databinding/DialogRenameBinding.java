package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for the rename dialog: the name field and its cancel and confirm buttons.
 */
public final class DialogRenameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final EditText edtRename;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public DialogRenameBinding(@NonNull LinearLayout rootView, EditText edtRename, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.edtRename = edtRename;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.dialog_rename, null, false);
        int id = R.id.edt_rename;
        EditText edtRename = ViewBindings.findChildViewById(root, id);
        if (edtRename != null) {
            id = R.id.tv_rename_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel != null) {
                id = R.id.tv_rename_confirm;
                TextView tvConfirm = ViewBindings.findChildViewById(root, id);
                if (tvConfirm != null) {
                    return new DialogRenameBinding((LinearLayout) root, edtRename, tvCancel, tvConfirm);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
