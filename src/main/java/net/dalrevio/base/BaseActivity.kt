/*
 * Generic activity base that inflates a ViewBinding of type V through getBinding and sets its root
 * as the content view. It gives subclasses hooks before super.onCreate and after binding exists.
 */
package net.dalrevio.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var binding: V

    open fun beforeOnCreate() {

    }

    private fun setupViewModel() {
    }

    open fun setupBinding(binding: V) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is not initialized yet at this point, so reading it here throws.
        beforeOnCreate()
        super.onCreate(savedInstanceState)
        binding = getBinding(this)
        setupViewModel()
        setContentView(binding.root)
        setupBinding(binding)
    }

}
