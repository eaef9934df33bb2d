/*
 * View binding for the item_list_error layout, which has only a LinearLayout root. inflate uses
 * the parent's layout parameters and attaches the view only when asked, so it can serve as an
 * error row in a list.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

public final class ItemListErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemListErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout parameters from the
    // container. The addView call below is the only attachment step.
    View root = inflater.inflate(R.layout.item_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Guards the root before the cast and constructor. A null root fails here with the message
    // "rootView".
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemListErrorBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
