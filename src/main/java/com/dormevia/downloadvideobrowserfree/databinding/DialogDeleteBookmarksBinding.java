/*
 * ViewBinding implementation with no view fields; its getRoot() returns null.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogDeleteBookmarksBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
