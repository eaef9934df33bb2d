/*
 * Shows search suggestions as RecyclerView rows. onCreateViewHolder inflates item_suggestion, and
 * the holder caches the row's title, icon and clickable container. onBindViewHolder fills those
 * views from the item at the row's position. The shared query field is read at bind time to bold
 * and colour the first case-insensitive match in each title, and a tap on the container passes
 * that row's text to the listener.
 */
package com.dormevia.downloadvideobrowserfree.view.suggestion

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.view.browser.SuggestionListener

import java.util.ArrayList
import java.util.Locale

class SuggestionAdapter(private val items: ArrayList<SuggestionEntity>?,
                        private val callback: SuggestionListener?) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
    /**
     * This is only read during binding, so rows already on screen keep their old highlighting
     * until they are bound again. An empty value turns highlighting off.
     */
    var query = ""

    inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val iconView: ImageView
        val onlineContainer: LinearLayout

        init {
            // Each lookup is forced non-null, so a layout without any of these ids fails when the
            // holder is created.
            titleView = itemView.findViewById<TextView>(R.id.title)!!
            iconView = itemView.findViewById<ImageView>(R.id.suggestionIcon)!!
            onlineContainer = itemView.findViewById<LinearLayout>(R.id.ll_suggestion_online)!!
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Any exception while binding goes to recordException2 instead of propagating, and the row
        // stays as far as it got.
        try {
            val title = holder.titleView
            val text = items!![position].text
            val icon = holder.iconView
            icon.setImageResource(R.drawable.ic_search_browser)
            title.setText(text)

            if (!TextUtils.isEmpty(query)) {
                highlightQuery(title, text, query)
            }

            // A new listener is set on every bind, so a recycled holder reports the text of its
            // current item.
            holder.onlineContainer.setOnClickListener {
                callback?.onClickSuggestion(text)
            }
        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val itemView = parent.context.let {
            LayoutInflater.from(it).inflate(R.layout.item_suggestion, parent, false)
        }
        return SuggestionViewHolder(itemView)
    }

    interface SuggestionCallback {

    }

    companion object {
        private fun highlightQuery(textView: TextView, title: String?, query: String?) {
            if (query == null || query.isEmpty()) {
                textView.text = title
                return
            }
            // Matching uses lowercased copies, but the span indexes the original title. For
            // example, title "Funny Cats" with query "cat" gives index 6 and end 9, which bolds
            // "Cat". A null title throws here.
            val queryIndex = title!!.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT))
            val queryEnd = queryIndex + query.length
            if (queryIndex != -1) {
                // Highlight matching text
                val span: Spannable = SpannableString(title)
                val states = arrayOf(IntArray(0))
                val colors = intArrayOf(Color.parseColor("#007ED2"))
                val blue = ColorStateList(states, colors)
                // A size of -1 keeps the view's text size, and the single empty state set applies
                // the blue in every view state.
                span.setSpan(TextAppearanceSpan(null, Typeface.BOLD, -1, blue, null), queryIndex, queryEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = span
            } else {
                // Don't highlight anything
                textView.text = title
            }
        }
    }

}
