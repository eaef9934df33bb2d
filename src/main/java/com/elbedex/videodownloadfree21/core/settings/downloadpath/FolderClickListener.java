/*
 * Handles the two buttons of the folder browser. Mode 0 moves the fragment's currentPath up one
 * level and relists it. Any other mode opens a confirmation dialog showing the current path, whose
 * cancel button dismisses it through DialogDismissListener and whose confirm button gets a
 * listener holding the fragment and the dialog.
 */
package com.elbedex.videodownloadfree21.core.settings.downloadpath;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.d_2;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.vault.DialogDismissListener;

public final class FolderClickListener implements View.OnClickListener {

  private final DownloadPathFragment fragment;
  private final int mode;

  public FolderClickListener(DownloadPathFragment fragment, int mode) {
    super();
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0:
        // The storage root stops the upward walk; cutting at the last slash turns
        // "/storage/emulated/0/Download" into "/storage/emulated/0".
        if (!fragment.currentPath.equals("/storage/emulated/0")) {
          fragment.currentPath = fragment.currentPath.substring(
              0,
              fragment.currentPath.lastIndexOf("/")
          );
          fragment.refreshFolderList();
        }
        break;

      default:
        // The dialog is created first so both button listeners can hold it.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.hostActivity).create();
        View view = LayoutInflater.from(fragment.hostActivity).inflate(
            R.layout.dialog_select_folder_confirm,
            null
        );
        ((TextView) view.findViewById(R.id.tv_select_download_path)).setText(
            fragment.currentPath
        );
        view.findViewById(R.id.tv_confirm_cancel)
            .setOnClickListener(new DialogDismissListener(alertDialog, 3));
        view.findViewById(R.id.tv_confirm_confirm).setOnClickListener(
            new d_2(
                4,
                fragment,
                alertDialog
            )
        );
        alertDialog.setView(view);
        alertDialog.show();
        break;
    }
  }
}
