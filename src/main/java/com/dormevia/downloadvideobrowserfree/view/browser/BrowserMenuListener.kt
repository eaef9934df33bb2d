package com.dormevia.downloadvideobrowserfree.view.browser

import com.dormevia.downloadvideobrowserfree.view.popupmenu.BrowserHomePopupMenu

/**
 * Hands the browser menu the tab its items act on.
 */
class BrowserMenuListener(override val fragment: BrowserTabFragment) : BrowserHomePopupMenu.Listener {

}
