/*
 * Wraps the empty-state view so adapters can return it as a row with nothing to bind.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
