package com.elbedex.videodownloadfree21.core.alertdialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.databinding.DialogRenameBinding;

import java.io.File;

/**
 * Asks for a new name for a file, prefilled with its current name. Confirm hands a name holding
 * none of the characters a file name can't hold to the listener and closes; cancel only closes.
 */
public class RenameAlertDialog extends AppCompatDialog {
    static final String INVALID_CHARS = "/\\?%*:|\"<>";

    public final Listener listener;
    public final DialogRenameBinding binding;
    public final EditText editText;

    public RenameAlertDialog(Context context, File file, Listener listener) {
        super(context, R.style.AlertDialogTheme);
        this.listener = listener;
        binding = DialogRenameBinding.inflate(getLayoutInflater());
        editText = binding.edtRename;
        setContentView(binding.getRoot());
        editText.setText(file.getName());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String newName = editText.getText().toString();
            for (char c : INVALID_CHARS.toCharArray()) {
                if (newName.indexOf(c) >= 0) {
                    Toast.makeText(getContext(), getContext().getString(R.string.file_name_can_t_contain) + " " + INVALID_CHARS, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            listener.onRenameConfirmed(newName);
            dismiss();
        });
    }

    public interface Listener {
        void onRenameConfirmed(String newName);
    }
}
