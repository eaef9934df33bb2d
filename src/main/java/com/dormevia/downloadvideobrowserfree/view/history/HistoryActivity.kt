package com.dormevia.downloadvideobrowserfree.view.history

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.ActivityHistoryBinding
import com.dormevia.downloadvideobrowserfree.extension.gone
import com.dormevia.downloadvideobrowserfree.extension.visible
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.view.history.adapter.HistoryAdapter
import com.dormevia.downloadvideobrowserfree.view.history.adapter.IHistoryOnClickListener
import com.dormevia.downloadvideobrowserfree.view.history.repo.HistoryState
import com.dormevia.downloadvideobrowserfree.view.popupmenu.ItemHistoryPopupMenu
import dagger.hilt.android.AndroidEntryPoint

/**
 * The visited pages grouped by day, with search, delete one, clear all, and a menu per row. A page
 * opened here goes back to the browser under the "url" result extra.
 */
@AndroidEntryPoint
class HistoryActivity : Hilt_HistoryActivity(), IHistoryOnClickListener {
    lateinit var binding: ActivityHistoryBinding
    val viewModel: HistoryViewModel by viewModels()
    private val adapter: HistoryAdapter by lazy { HistoryAdapter(this, arrayListOf(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        updateWindowPadding(binding.root)

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
        binding.imgBack.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.BACK))
        binding.icClose.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.CLEAR))
        binding.icSearch.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.SEARCH))
        binding.clearAll.setOnClickListener(HistoryToolbarClickListener(this, 3))
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.searchHistory(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        viewModel.state.observe(this) { state ->
            when (state.status) {
                HistoryState.Status.SUCCESS -> adapter.replaceData(state.data as ArrayList<Any>)
                HistoryState.Status.DELETE_ITEM -> {
                    adapter.items.removeAt(state.data as Int)
                    adapter.notifyDataSetChanged()
                }
                HistoryState.Status.DELETE_ALL -> adapter.replaceData(arrayListOf())
            }
            showEmpty(adapter.items.isEmpty())
        }
        viewModel.getListHistory()
    }

    private fun showEmpty(empty: Boolean) {
        if (empty) {
            binding.noData.visible()
            binding.rvHistory.gone()
        } else {
            binding.noData.gone()
            binding.rvHistory.visible()
        }
    }

    override fun onItemClick(history: HistoryItem) {
        setResult(RESULT_OK, Intent().putExtra("url", history.url))
        onBackPressed()
    }

    override fun onMoreClick(history: HistoryItem, position: Int, view: View) {
        ItemHistoryPopupMenu(ContextThemeWrapper(this, R.style.PopupMenuStyle), view, object : ItemHistoryPopupMenu.Listener {
            override val activity = this@HistoryActivity
            override val item = history
            override val position = position
        }).show()
    }

    companion object {
        const val initialIndex = 0
    }
}
