package com.dormevia.downloadvideobrowserfree.view.downloading

import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.ActivityDownloadingBinding
import com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressFragment
import com.dormevia.downloadvideobrowserfree.view.popupmenu.InProgressPopupMenu
import dagger.hilt.android.AndroidEntryPoint

/**
 * The browser's downloads in progress, opened from its menu: one InProgressFragment, and a menu
 * to pause, resume or delete them all.
 */
@AndroidEntryPoint
class DownloadingActivity : Hilt_DownloadingActivity(), InProgressPopupMenu.IInProgressPopupMenuOnClickListener {
    lateinit var binding: ActivityDownloadingBinding
    var inProgressFragment: InProgressFragment? = null

    override val activity: DownloadingActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { finish() }
        binding.imgMenu.setOnClickListener {
            InProgressPopupMenu(ContextThemeWrapper(this, R.style.PopupMenuStyle), it, this).show()
        }
        val fragment = InProgressFragment()
        inProgressFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
