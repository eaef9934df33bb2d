/*
 * Shows a folder browser for choosing the download location, with a storage usage bar above it.
 * initViews picks the starting path from preferences, fills the used and total labels and the bar
 * from StatFs, and sets up a RecyclerView of sub-folder names. It then calls refreshFolderList,
 * which relists currentPath into the shared folders list. FolderClickListener changes the public
 * currentPath when going up a level and calls refreshFolderList again. Because folders and adapter
 * are created in initViews, it must run before any refresh.
 */
package com.elbedex.videodownloadfree21.core.settings.downloadpath;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentSettingDownloadPathBinding;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadPathFragment extends BaseFragment<FragmentSettingDownloadPathBinding> {

  /**
   * Absolute path of the folder being listed; set in initViews and shortened by
   * FolderClickListener.
   */
  public String currentPath;

  public FolderAdapter adapter;

  /**
   * Raw list shared by reference with FolderAdapter; refreshFolderList clears and refills it in
   * place, so the adapter sees new names without being rebuilt.
   */
  public ArrayList folders;

  @Override
  public final ViewBinding createBinding() {
    // Binds views by hand: each required id is looked up in turn and id keeps the last one tried,
    // so a missing view ends in the exception below, naming that id. The icon, about layout and
    // separator views are only checked for presence, not kept.
    View view = getLayoutInflater().inflate(R.layout.fragment_setting_download_path, null, false);
    int id = R.id.im_icon;
    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
      id = R.id.ll_back_file;
      LinearLayout llBackFile = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llBackFile != null) {
        id = R.id.rl_about;
        if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
          id = R.id.rv_folders;
          RecyclerView rvFolders = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (rvFolders != null) {
            id = R.id.sb_status;
            SeekBar sbStatus = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (sbStatus != null) {
              id = R.id.tv_current_size;
              TextView tvCurrentSize = (TextView) ViewBindings.findChildViewById(view, id);
              if (tvCurrentSize != null) {
                id = R.id.tv_download_path;
                TextView tvDownloadPath = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvDownloadPath != null) {
                  id = R.id.tv_select_folder;
                  TextView tvSelectFolder = (TextView) ViewBindings.findChildViewById(view, id);
                  if (tvSelectFolder != null) {
                    id = R.id.tv_sep_size;
                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                      id = R.id.tv_total_size;
                      TextView tvTotalSize = (TextView) ViewBindings.findChildViewById(view, id);
                      if (tvTotalSize != null) {
                        return new FragmentSettingDownloadPathBinding((RelativeLayout) view,
                            llBackFile, rvFolders, sbStatus, tvCurrentSize, tvDownloadPath,
                            tvSelectFolder, tvTotalSize);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void initViews() {
    // When the saved path equals the app's external files path, the browser starts at a fixed
    // public Download subfolder instead.
    if (this.preferences.getDownloadPath(this.hostActivity).equals(
        Utils.getExternalFilesPath(this.hostActivity))) {
      this.currentPath = "/storage/emulated/0/Download/DownloadVideos";
    } else {
      this.currentPath = this.preferences.getDownloadPath(this.hostActivity);
    }

    try {
      File externalDirectory = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(externalDirectory.getPath());
      long blockSizeLong = stat.getBlockSizeLong();
      long blockCountLong = stat.getBlockCountLong();
      long availableBlocksLong = stat.getAvailableBlocksLong();

      binding.tvCurrentSize.setText(Utils.getUsedStorageSize());
      binding.tvTotalSize.setText(Utils.getTotalStorageSize());
      // Used share in percent: total bytes minus available bytes, times 100, over total bytes. For
      // 1000 blocks of 4096 bytes with 250 available, 100*(4096000-1024000)/4096000 = 75. A zero
      // block count throws ArithmeticException, which the catch handles like any StatFs failure.
      binding.sbStatus.setProgress(
          (int) ((100L * (blockCountLong * blockSizeLong - blockSizeLong * (availableBlocksLong
              - 0L))) / (blockCountLong * blockSizeLong)));
    } catch (Exception e) {
      androidx.media3.extractor.text.ttml.a_2.D(e);
    }
    folders = new ArrayList();
    adapter = new FolderAdapter(folders);
    binding.rvFolders.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    this.binding.rvFolders.setAdapter(adapter);
    ItemClickSupport.from(this.binding.rvFolders).onItemClickListener =
        new androidx.core.view.inputmethod.a_2(this, 12);

    refreshFolderList();
    binding.tvDownloadPath.setOnClickListener(new PlayerControlClickListener(0));
    binding.llBackFile.setOnClickListener(new FolderClickListener(this, 0));
    binding.tvSelectFolder.setOnClickListener(new FolderClickListener(this, 1));

  }

  /**
   * listFiles returns null when the path is not a readable directory; the list then ends up empty
   * while the label still shows currentPath.
   */
  public final void refreshFolderList() {
    folders.clear();
    // Visible sub-folders of the current path, sorted by name
    ArrayList<String> names = new ArrayList<>();
    File[] files = new File(currentPath).listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          String name = file.getName();
          // Dot-prefixed folders, hidden by convention, are skipped.
          if (!name.startsWith(".")) {
            names.add(name);
          }
        }
      }
      // String natural order puts upper-case before lower-case, so "Zed" sorts before "apps".
      Collections.sort(names);
    }
    folders.addAll(names);
    adapter.notifyDataSetChanged();
    binding.tvDownloadPath.setText(currentPath);
  }
}
