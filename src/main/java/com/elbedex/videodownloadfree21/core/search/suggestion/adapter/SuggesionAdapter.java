/*
 * Lists search suggestions, showing a history icon for history entries and a search icon for the
 * rest. The first case-insensitive match of the current query is highlighted in each title. Every
 * bind attaches fresh listeners that report back through Callback: the image tap calls
 * onSuggestionFilled, the row tap calls onSuggestionSelected, and a long press on a history row
 * calls onHistoryRemoved. query is a public field read at bind time, so a caller that changes it
 * must notify the adapter before visible rows repaint.
 */
package com.elbedex.videodownloadfree21.core.search.suggestion.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.search.suggestion.entity.SuggestionEntity;
import com.elbedex.videodownloadfree21.databinding.ItemSuggestionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggesionAdapter extends RecyclerView.Adapter<SuggesionAdapter.SuggestionViewHolder> {
    public final Callback     callback;
    /**
     * Starts empty, which skips highlighting until a caller sets it.
     */
    public String             query   = "";
    public final List<SuggestionEntity> suggestions;

    public interface Callback {
        void onSuggestionSelected(String search);

        void onHistoryRemoved(String search);
        void onSuggestionFilled(String search);
    }

    public SuggesionAdapter(ArrayList<SuggestionEntity> arrayList, Callback callback) {
        this.suggestions = arrayList;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.bindView(position);
    }

    @NonNull
    @Override
    public final SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(ItemSuggestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        // Owning adapter, used by the click listeners
        public final SuggesionAdapter adapter = SuggesionAdapter.this;
        public final ItemSuggestionBinding binding;

        public SuggestionViewHolder(ItemSuggestionBinding view) {
            super(view.getRoot());
            binding = view;
        }

        /**
         * Any exception thrown while binding is caught and passed to a_2.D, so a bad entry leaves
         * the row partly bound instead of crashing the list.
         */
        private void bindView(int position) {
            try {
                SuggestionEntity suggestionItem = suggestions.get(position);
                String search = suggestionItem.text;
                binding.suggestionIcon.setImageResource(suggestionItem.type == SuggestionEntity.TYPE.TYPE_HISTORY ? R.drawable.ic_item_history : R.drawable.ic_search);
                binding.title.setText(search);
                // The title already holds the plain text, so with an empty query no span is
                // applied.
                if (!TextUtils.isEmpty(query)) {
                    highlightMatch(SuggesionAdapter.this, binding.title, search, query);
                }

                // Type 0 routes the image tap to onSuggestionFilled; any other type, here 1,
                // routes the row tap to onSuggestionSelected.
                binding.imgSuggestion.setOnClickListener(new SuggestionClickListener(this, search, 0));
                binding.llSuggestionOnline.setOnClickListener(new SuggestionClickListener(this, search, 1));
                // The long-press listener captures the entity itself so it can check the entry's
                // type when pressed.
                binding.llSuggestionOnline.setOnLongClickListener(new SuggestionLongClickListener(this, suggestionItem, search));
            } catch (Exception e) {
            	androidx.media3.extractor.text.ttml.a_2.D(e);
            }
        }
    }

    //suggestions highlight match
    public static void highlightMatch(SuggesionAdapter suggestionsAdapter, TextView textView, final String text,
                                       final String query) {
        if (query == null || query.isEmpty()) {
            textView.setText(text);
            return;
        }

        // Both strings are lower-cased with Locale.US so matching ignores case. For text "Cat
        // Videos" and query "vid", start is 4 and end is 7, so "Vid" is styled in its original
        // casing.
        final int start = text.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
        final int end = start + query.length();
        // With no match, end is never used and the title stays plain.
        if (start == -1) {
            textView.setText(text);
        } else {
            final Spannable spannable = new SpannableString(text);
            // A single empty state set matches every view state, so the colour applies whatever
            // the TextView's state.
            ColorStateList csl = new ColorStateList(new int[][] { new int[] {}}, new int[] {Color.parseColor("#1492E6")});
            // Null family keeps the font, BOLD sets the style, and size -1 leaves the text size
            // unchanged. EXCLUSIVE_EXCLUSIVE styles exactly the characters from start up to end.
            spannable.setSpan(
                    new TextAppearanceSpan(null, Typeface.BOLD, -1, csl, null),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
    }
}
