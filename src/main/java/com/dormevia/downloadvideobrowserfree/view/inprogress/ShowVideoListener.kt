package com.dormevia.downloadvideobrowserfree.view.inprogress

/**
 * Holds the fragment and only marks it as the adapter listener.
 */
class ShowVideoListener(val fragment: InProgressFragment): InProgressAdapter.IInProgressAdapterListener
