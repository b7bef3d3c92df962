/*
 * Bottom sheet that lists environments taken from its view model and lets the user pick one. A tap
 * saves the choice through the view model, whose environmentSelected flow then updates the status
 * label.
 */
package com.obrodor.lifeline.ui.environmentselector

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrodor.lifeline.databinding.FragmentEnvironmentSelectorBottomSheetBinding

import kotlinx.coroutines.launch

class EnvironmentSelectorBottomSheet : BottomSheetDialogFragment() {
    private val viewModel : EnvironmentSelectorBottomSheetViewModel by viewModels()

    private var _binding: FragmentEnvironmentSelectorBottomSheetBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView and throws
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEnvironmentSelectorBottomSheetBinding.inflate(inflater, container, false)

        with(binding.environmentListRecyclerView) {
            layoutManager = LinearLayoutManager(this.context,LinearLayoutManager.VERTICAL, false)
            // The list is read once when the view is created, and each tap is passed straight to
            // saveEnvironment.
            adapter = EnvironmentSelectionAdapter(viewModel.getEnvironmentList()) {
                Log.d("TEST", "onCreateView: $it")
                viewModel.saveEnvironment(it)
            }
        }

        // Collection runs only while the fragment is RESUMED and restarts on each resume; because
        // the source is a StateFlow, the current value is shown again after every restart.
        lifecycleScope.launch {
            viewModel.environmentSelected
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Update UI elements
                    binding.envSelected.setText("Environment Selected: $it")
                }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        val TAG = "EnvironmentSelectorBottomSheet"

        fun newInstance(): EnvironmentSelectorBottomSheet {
            return EnvironmentSelectorBottomSheet()
        }
    }
}
