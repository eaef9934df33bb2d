/*
 * Shows the saved bookmarks in a list, with a search bar, a clear-all action and an empty state.
 * onCreate builds the layout, wires the views and registers the observer on the view model's state
 * before asking for the list, so the first result is not missed. Search text and the first load
 * both come back through that one observer, which either fills the adapter and the local copy or
 * shows the empty state. One item callback deletes a row in place, and the other sends its url
 * back to the caller and closes.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormevia.downloadvideobrowserfree.databinding.ActivityBookMarksBinding
import com.dormevia.downloadvideobrowserfree.extension.gone
import com.dormevia.downloadvideobrowserfree.extension.visible
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.view.bookmarks.adapter.BookmarksAdapter
import com.dormevia.downloadvideobrowserfree.view.bookmarks.adapter.IBookmarksOnClickListener
import com.dormevia.downloadvideobrowserfree.view.bookmarks.repo.BookmarkState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookMarksActivity : Hilt_BookMarksActivity(), IBookmarksOnClickListener {
    lateinit var binding: ActivityBookMarksBinding
    private val viewModel: BookmarksViewModel by viewModels()
    /**
     * Copy of the last non-empty list the observer received; clearAll reads it to decide whether
     * to call deleteAll.
     */
    private val bookmarks: ArrayList<Any> = arrayListOf()

    /**
     * Starts empty and is created on first use in initView; rows arrive only through replaceData
     * in the observer.
     */
    private val adapter: BookmarksAdapter by lazy { BookmarksAdapter(this, arrayListOf(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookMarksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        updateWindowPadding(binding.root)

        // The empty state shows until the first non-empty list arrives, which also makes
        // clearAll visible again.
        updateVisibility()
        initView()
        addEventSearchBookmarks()
        collectData()

        // Requested after collectData has registered the observer.
        viewModel.getListBookmarks()
    }

    private fun collectData() {
        viewModel.state.observe(this) { state ->
            when (state.status) {
                // onItemClick has already removed the row from the adapter, so this branch only
                // shows the empty state once the last row is gone, e.g. deleting the only item.
                BookmarkState.Status.DELETE_ITEM -> {
                    if (adapter.items.isEmpty()) {
                        updateVisibility()
                    }
                }

                else -> {
                    // For example, a search matching 2 items replaces the adapter rows and the
                    // local copy with those 2.
                    if (state.bookMarks.isNotEmpty()) {
                        binding.icSearch.visible()
                        binding.clearAll.visible()
                        binding.rvBookmarks.visible()
                        binding.noData.gone()
                        adapter.replaceData(state.bookMarks)
                        bookmarks.clear()
                        bookmarks.addAll(state.bookMarks)
                    } else {
                        // An empty result, such as a search with no match, leaves bookmarks
                        // holding the previous list.
                        updateVisibility()
                    }
                }
            }
        }
    }

    private fun addEventSearchBookmarks() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, including the clear done by icClose, so closing search
                // sends an empty query.
                viewModel.searchHistory(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun initView() {
        binding.rvBookmarks.layoutManager = LinearLayoutManager(this)
        binding.rvBookmarks.adapter = adapter
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding.icClose.setOnClickListener {
            binding.rlSearch.gone()
            binding.rlToolBar.visible()
            binding.edtSearch.text.clear()
        }
        binding.icSearch.setOnClickListener {
            binding.rlSearch.visible()
            binding.rlToolBar.gone()
            binding.edtSearch.requestFocus()
        }
        binding.clearAll.setOnClickListener {
            // The empty state is shown at once, without waiting for a new state.
            if (bookmarks.isNotEmpty()) {
                viewModel.deleteAll()
            }
            updateVisibility()
        }
    }

    // Shows the empty state and hides the list and its actions
    private fun updateVisibility() {
        binding.clearAll.gone()
        binding.icSearch.gone()
        binding.noData.visible()
        binding.rvBookmarks.gone()
    }

    /**
     * Removes the row locally by position and redraws the whole list; the observer's DELETE_ITEM
     * branch handles the last row.
     */
    override fun onItemClick(item: BookmarkItem, position: Int) {
        viewModel.deleteBookmarks(item)
        adapter.items.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Hands the item's url back under the "url" key with RESULT_OK, then closes.
     */
    override fun onItemDelete(item: BookmarkItem) {
        val resultIntent = Intent().apply {
            putExtra("url", item.url)
        }
        setResult(RESULT_OK, resultIntent)
        onBackPressed()

    }

    companion object {
        const val initialIndex = 0
    }
}
