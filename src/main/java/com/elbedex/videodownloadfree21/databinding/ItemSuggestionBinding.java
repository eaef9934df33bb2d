package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for one row of the search screen's suggestion list: type icon, text, and the arrow that
 * copies the text into the search box.
 */
public final class ItemSuggestionBinding implements ViewBinding {
    public final LinearLayout llSuggestionOnline;
    public final ImageView suggestionIcon;
    public final TextView title;
    public final ImageView imgSuggestion;

    public ItemSuggestionBinding(View root) {
        this.llSuggestionOnline = (LinearLayout) root;
        this.suggestionIcon = root.findViewById(R.id.suggestionIcon);
        this.title = root.findViewById(R.id.title);
        this.imgSuggestion = root.findViewById(R.id.img_suggestion);
    }

    public static ItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemSuggestionBinding(inflater.inflate(R.layout.item_suggestion, parent, attach));
    }

    @Override
    public View getRoot() {
        return llSuggestionOnline;
    }
}
