/*
 * Builds a binding for a thanks dialog whose scroll-view root contains a text view: inflate
 * creates the tree and bind wraps it.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

public final class DialogThanksBinding implements ViewBinding {

    public final ScrollView rootView;
    public final TextView textView;

    public DialogThanksBinding(ScrollView scrollView, TextView textView) {
        this.rootView = scrollView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogThanksBinding inflate(LayoutInflater layoutInflater) {
        // The tree gets no parent and is not attached; bind can also wrap a tree that was inflated
        // elsewhere.
        return bind(layoutInflater.inflate(R.layout.dialog_thanks, null, false));
    }

    public static DialogThanksBinding bind(View view) {
        // The text view lookup is unchecked and may give null; the scroll-view cast throws
        // ClassCastException for any other root type.
        return new DialogThanksBinding((ScrollView) view, (TextView) view.findViewById(R.id.text_view));
    }
}
