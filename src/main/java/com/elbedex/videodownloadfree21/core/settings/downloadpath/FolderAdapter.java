/*
 * Displays folder names in a RecyclerView, one row per entry of a list it shares with
 * DownloadPathFragment. The fragment changes that list and calls notifyDataSetChanged, while this
 * adapter only reads it by position.
 */
package com.elbedex.videodownloadfree21.core.settings.downloadpath;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.databinding.ItemFolderBinding;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

  /**
   * The same list object the constructor received; entries are cast to String when bound.
   */
  public final ArrayList folders;

  public FolderAdapter(ArrayList arrayList) {
    folders = arrayList;
  }

  @NonNull
  @Override
  public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The row binding is built by hand, and id holds the last id checked, so a missing view fails
    // with its resource name. The folder icon is only checked for presence and is not kept in the
    // binding.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
    int id = R.id.im_folder;
    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
      RelativeLayout rootView = (RelativeLayout) view;
      id = R.id.tv_folder;
      TextView tvFolder = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvFolder != null) {
        id = R.id.v_1;
        View v1 = ViewBindings.findChildViewById(view, id);
        if (v1 != null) {
          ItemFolderBinding itemFolderBinding = new ItemFolderBinding(rootView, tvFolder, v1);
          return new FolderViewHolder(itemFolderBinding);
        }
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }

  @Override
  public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
    String name = (String) folders.get(position);
    try {
      // Exceptions while setting the text go to a handler, leaving the recycled row with its
      // previous text.
      holder.binding.tvFolder.setText(name);
    } catch (Exception e) {
      androidx.media3.extractor.text.ttml.a_2.D(e);
    }
  }

  @Override
  public int getItemCount() {
    return folders.size();
  }

  public static class FolderViewHolder extends RecyclerView.ViewHolder {

    public final ItemFolderBinding binding;

    public FolderViewHolder(@NonNull ItemFolderBinding binding) {
      super(binding.rootView);
      this.binding = binding;
    }
  }
}
