package com.elbedex.videodownloadfree21.core.alertdialog.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R

/**
 * Lists the languages as (code, name) pairs, the one with code [current] checked; a tap hands
 * the row's pair to [listener].
 */
class LanguageAdapter(
    val languages: List<Pair<String, String>>,
    val current: String,
    val listener: Listener
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (code, name) = languages[position]
        holder.text.text = name
        holder.text.isChecked = code == current
        holder.text.setOnClickListener { listener.onLanguageClick(code, name) }
    }

    override fun getItemCount() = languages.size

    interface Listener {
        fun onLanguageClick(code: String, name: String)
    }
}
