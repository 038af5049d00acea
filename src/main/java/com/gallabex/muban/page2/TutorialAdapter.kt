/*
 * Displays a flat list of tutorial items, where Header entries render as section titles and
 * Content entries as tappable rows. getItemViewType maps each item's subtype to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the holder back by
 * the same subtype, so these methods must stay in step. Tapping a content row passes its file name
 * and adapter position to onItemClicked.
 */
package com.gallabex.muban.page2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.R
import com.gallabex.linux.page2.TutorialItem

class TutorialAdapter(
    private val items: List<TutorialItem>,
    private val onItemClicked: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTENT = 1
    }

    override fun getItemViewType(position: Int): Int {
        // With no else branch, this expression compiles only while Header and Content cover every
        // TutorialItem.
        return when (items[position]) {
            is TutorialItem.Header -> TYPE_HEADER
            is TutorialItem.Content -> TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            HeaderViewHolder(view)
        } else {
            // Any view type other than TYPE_HEADER gets a content row, reusing item_md_file and
            // its fileNameTextView id.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_md_file, parent, false)
            TutorialViewHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Headers and content rows share one position sequence, so with one header above it the
        // first content row reports position 1.
        if (item is TutorialItem.Header) {
            (holder as HeaderViewHolder).bind(item.title)
        } else if (item is TutorialItem.Content) {
            (holder as TutorialViewHolder).bind(item.title,item.fileName) { fileName ->
                onItemClicked(fileName,position)
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTextView: TextView = itemView.findViewById(R.id.headerTextView)

        fun bind(category: String) {
            headerTextView.text = category
        }
    }

    class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.fileNameTextView)

        fun bind(title: String,file: String, onItemClicked: (String) -> Unit) {
            titleTextView.text = title
            itemView.setOnClickListener { onItemClicked(file) }
        }
    }
}
