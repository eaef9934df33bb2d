/*
 * Abstract ViewModel subclass that adds no members of its own.
 */
package com.dormevia.downloadvideobrowserfree.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
