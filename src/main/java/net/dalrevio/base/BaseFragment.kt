/*
 * Generic fragment base that creates a ViewBinding of type V in onCreateView and drops it in
 * onDestroyView, so the views are not held once the fragment's view is destroyed.
 */
package net.dalrevio.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    private var _binding: V? = null
    private var _view: View? = null
    /**
     * Calls made outside that window throw instead of returning null.
     */
    val binding get() = _binding ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    open fun onStarted(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getBinding(this, inflater, container)
        // onStarted runs after the binding exists but before the root is returned, so subclasses
        // can set up their views here.
        onStarted(savedInstanceState)
        _view = binding.root
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _view = null
    }

}
