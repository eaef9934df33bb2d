package com.dormevia.downloadvideobrowserfree.view.browser

import com.dormevia.downloadvideobrowserfree.view.popupmenu.BrowserHomePopupMenu

/**
 * Declares no members, so every Listener member must come from its defaults.
 */
class BrowserMenuListener(val fragment: BrowserTabFragment) : BrowserHomePopupMenu.Listener {

}
