package net.dalrevio.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that the activity names as BaseActivity's type argument.
 */
@Suppress("UNCHECKED_CAST")
fun <V : ViewBinding> getBinding(activity: BaseActivity<V>): V =
    bindingClass<V>(activity, BaseActivity::class.java)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as V

/**
 * Inflates the binding class that the fragment names as BaseFragment's type argument, not
 * attached to container.
 */
@Suppress("UNCHECKED_CAST")
fun <V : ViewBinding> getBinding(
    fragment: BaseFragment<V>,
    inflater: LayoutInflater,
    container: ViewGroup?
): V = bindingClass<V>(fragment, BaseFragment::class.java)
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    .invoke(null, inflater, container, false) as V

/**
 * Walks up from owner's class to the first superclass declared as base<...> and returns that type
 * argument. The argument must be a plain class, or the cast fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : ViewBinding> bindingClass(owner: Any, base: Class<*>): Class<V> {
    var type = owner.javaClass
    while (true) {
        val superType = type.genericSuperclass
        // Matching on rawType lets a subclass of a subclass work. Classes in between that don't
        // extend base directly are passed over.
        if (superType is ParameterizedType && superType.rawType == base) {
            return superType.actualTypeArguments[0] as Class<V>
        }
        type = type.superclass
    }
}
