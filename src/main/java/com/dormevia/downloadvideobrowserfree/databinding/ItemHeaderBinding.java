/*
 * View binding for the item_header row, a RelativeLayout holding the txtDate TextView. Because
 * inflate takes a parent and an attach flag, list adapters can build rows that get their sizing
 * from the container. A missing txtDate stops creation with an error instead of leaving a null
 * field.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormevia.downloadvideobrowserfree.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. When attachToParent is true the view is added just below, and then a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.txtDate;
    TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
    // If the layout has no txtDate child, this throws NullPointerException naming the full
    // resource, for example package:id/txtDate, so a broken layout fails at inflate time.
    if (dateText == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemHeaderBinding((RelativeLayout) root, dateText);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
