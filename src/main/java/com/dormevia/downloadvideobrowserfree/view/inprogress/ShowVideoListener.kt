package com.dormevia.downloadvideobrowserfree.view.inprogress

/**
 * Gives the adapter's rows the screen they act on.
 */
class ShowVideoListener(override val fragment: InProgressFragment): InProgressAdapter.IInProgressAdapterListener
