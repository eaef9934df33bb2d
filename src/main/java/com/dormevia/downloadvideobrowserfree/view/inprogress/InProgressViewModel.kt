/*
 * Keeps a local list of in-progress downloads taken from the download service and publishes each
 * change as an InProgressState through LiveData. getData emits LOADING and then SUCCESS.
 * deleteItem and deleteAll remove the downloads, delete their files, log a cancel event and emit
 * DELETE_ITEM or DELETE_ALL_ITEMS. The observer uses the position carried by DELETE_ITEM to update
 * the adapter.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dormevia.downloadvideobrowserfree.base.BaseViewModel
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseEventHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class InProgressViewModel @Inject constructor(private val firebaseEventHelper: FirebaseEventHelper):BaseViewModel() {

    /**
     * Indices in this list are the positions that deleteItem receives and that DELETE_ITEM
     * reports.
     */
    private val items = ArrayList<DownloadItem>()

    private val _state = MutableLiveData<InProgressState>()
    val state: LiveData<InProgressState> = _state

    /**
     * Every item is paused in a first pass before any item is removed. If there is no service,
     * pausing is skipped. One cancel event is logged for each item.
     */
    fun deleteAll(){
        for (item in items){
            DownloadUtil.service?.pauseDownload(item)
        }
        for (item in items){
            DownloadUtil.removeDownload(item)
            val file = File(item.filePath)
            if (file.exists()){
                file.delete()
            }
            firebaseEventHelper.logEvent("USER_CANCEL_DOWNLOAD")
        }
        items.clear()
        _state.value = InProgressState(InProgressState.Status.DELETE_ALL_ITEMS)
    }

    fun deleteItem(position: Int){
        // A position at or past the end returns without any change or emitted state.
        if (position >= items.size) return
        DownloadUtil.removeDownload(items[position])
        val file = File(items[position].filePath)
        if (file.exists()){
            file.delete()
        }
        // The item is removed from the list only after its file is handled, so items[position]
        // refers to the same download throughout.
        items.removeAt(position)
        firebaseEventHelper.logEvent("USER_CANCEL_DOWNLOAD")
        _state.value = InProgressState(InProgressState.Status.DELETE_ITEM, position)
    }

    fun getData(){
        // setValue must run on the main thread, so getData must be called from it.
        _state.value = InProgressState(InProgressState.Status.LOADING)
        items.clear()
        val service = DownloadUtil.service
        // With no service the list stays empty and SUCCESS is still emitted, which leads to the
        // empty state.
        val list = service?.items ?: kotlin.collections.ArrayList()
        items.addAll(list)
        _state.value = InProgressState(InProgressState.Status.SUCCESS, items)
    }
}
