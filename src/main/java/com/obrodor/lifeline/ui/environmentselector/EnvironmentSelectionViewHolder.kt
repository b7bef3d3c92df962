/*
 * Wraps one row's Button: the click listener is attached once at construction, and setData only
 * changes the button's label on each rebind.
 */
package com.obrodor.lifeline.ui.environmentselector

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obrodor.lifeline.R
import com.obrodor.lifeline.custom.Button
import com.obrodor.lifeline.data.httpClient.LLREnvironment

class EnvironmentSelectionViewHolder(itemView: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<Button>(R.id.environmentButton).setOnClickListener {
            // The position is read at click time, so a recycled holder reports the row it
            // currently shows.
            onItemClicked(adapterPosition)
        }
    }
    fun setData(environment: LLREnvironment) {
        itemView.findViewById<Button>(R.id.environmentButton).setText(environment.prefName)
    }
}
