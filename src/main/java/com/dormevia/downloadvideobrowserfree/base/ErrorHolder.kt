/*
 * RecyclerView view holder that only wraps the given view, with no binding logic.
 */
package com.dormevia.downloadvideobrowserfree.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ErrorHolder(view: View) : RecyclerView.ViewHolder(view)
