package com.dormevia.downloadvideobrowserfree.view.inprogress

import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor

/**
 * Two roles, chosen by kind. Kind 0 deletes one in-progress item. Kind 1 builds one object
 * descriptor per enum entry.
 */
@OptIn(InternalSerializationApi::class)
class InProgressItemAction: Function0<Any> {
    private val kind: Int
    private val payload: Any
    private val target: Any
    private val index: Int

    constructor(payload: DownloadItem, target: InProgressFragment, index: Int) {
        this.kind = 0
        this.payload = payload
        this.target = target
        this.index = index
    }

    override fun invoke(): Any {
        when(this.kind){
            0 -> {
                val item = payload as DownloadItem
                val fragment = target as InProgressFragment
                // The item is removed here, and deleteItem removes it again by index before
                // deleting its file.
                DownloadUtil.removeDownload(item)
                fragment.viewModel.deleteItem(index)
                return Unit
            }
            else -> {
                val name = payload as String
                val desc = target as EnumDescriptor
                // Builds index descriptors named payload.entry. For example, "Mode" with entries A
                // and B and index 2 gives "Mode.A" and "Mode.B". An index of 0 gives an empty
                // array.
                return Array(index){ i->buildSerialDescriptor("$name.${desc.getElementName(i)}", StructureKind.OBJECT) }
            }
        }
    }

    constructor(index: Int, payload: String, target: EnumDescriptor) {
        this.kind = 1
        this.index = index
        this.payload = payload
        this.target = target
    }
}
