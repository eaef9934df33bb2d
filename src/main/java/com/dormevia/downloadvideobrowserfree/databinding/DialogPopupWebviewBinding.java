/*
 * Wraps the popup layout's views so callers reach the WebView through a typed field instead of by
 * id. Only inflate can build an instance, since the constructor is private.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The window a page opens (dialog_popup_webview): one WebView.
 */
public final class DialogPopupWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView myWebView;

  /**
   * views[0] is cast to WebView, so the first element of the array passed in must be the myWebView
   * view. An empty array throws ArrayIndexOutOfBoundsException.
   */
  private DialogPopupWebviewBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.myWebView = (WebView) views[0];
  }

  @NonNull
  public static DialogPopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_popup_webview, null, false);
    // The ids handed to RequiredViews.find set the order of the array that the constructor indexes
    // into.
    return new DialogPopupWebviewBinding((FrameLayout) root, RequiredViews.find(root, R.id.myWebView));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
