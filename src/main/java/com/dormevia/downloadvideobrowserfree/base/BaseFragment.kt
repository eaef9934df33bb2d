/*
 * Abstract Fragment that passes its layout resource id straight to Fragment's constructor.
 */
package com.dormevia.downloadvideobrowserfree.base

import androidx.fragment.app.Fragment

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId)
