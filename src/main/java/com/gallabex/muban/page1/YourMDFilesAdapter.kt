/*
 * Lists Markdown file names as rows from item_md_file and passes each tapped row's full name and
 * position to itemClickListener.
 */
package com.gallabex.muban.page1

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.R

class YourMDFilesAdapter(
    private val mdFiles: List<String>,
    private val itemClickListener: (String, Int) -> Unit
) : RecyclerView.Adapter<MDFileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MDFileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_md_file, parent, false)
        return MDFileViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MDFileViewHolder, position: Int) {
        val fileName = mdFiles[position]
        // replace drops every ".md", not only a suffix, so "a.md.md" shows as "a"; the callback
        // still gets the full name.
        holder.fileNameTextView.text = fileName.replace(".md", "")
        // Set again on every bind, so a recycled row reports its current file.
        holder.itemView.setOnClickListener {
            itemClickListener(fileName,position)
        }
    }

    override fun getItemCount(): Int {
        return mdFiles.size
    }

}
