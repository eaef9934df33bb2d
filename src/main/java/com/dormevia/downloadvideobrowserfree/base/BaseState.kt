/*
 * Open class with no members, so other classes can extend it.
 */
package com.dormevia.downloadvideobrowserfree.base

open class BaseState
