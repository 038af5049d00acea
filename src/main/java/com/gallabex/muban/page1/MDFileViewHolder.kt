/*
 * Caches a list row's file-name TextView so each bind sets text without searching the view tree.
 */
package com.gallabex.muban.page1

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.R

class MDFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val fileNameTextView: TextView = itemView.findViewById(R.id.fileNameTextView)
}
