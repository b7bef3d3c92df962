/*
 * Shows a fixed list of LLREnvironment entries in a RecyclerView, one row per entry. Each holder
 * gets a callback that turns its clicked position back into a list entry and hands that entry to
 * onItemClicked.
 */
package com.obrodor.lifeline.ui.environmentselector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obrodor.lifeline.R
import com.obrodor.lifeline.data.httpClient.LLREnvironment

class EnvironmentSelectionAdapter(
    private val data: List<LLREnvironment>,
    private val onItemClicked: (LLREnvironment) -> Unit
) : RecyclerView.Adapter<EnvironmentSelectionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironmentSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_environment_selector, parent, false)
        // The holder reports only a position, and the lookup into data happens at click time, so
        // that position must still index this unchanged list.
        return EnvironmentSelectionViewHolder(view) { position ->
            onItemClicked(data[position])
        }
    }

    override fun getItemCount(): Int = data.count()

    override fun onBindViewHolder(holder: EnvironmentSelectionViewHolder, position: Int) {
        holder.setData(data[position])
    }
}
