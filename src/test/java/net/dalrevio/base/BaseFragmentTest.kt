/*
 * Checks BaseFragment's binding lifecycle with a minimal subclass bound to ItemCategoryBinding.
 * After the fragment is added, binding.root is the fragment's view. Once a detach destroys the
 * view, reading binding throws.
 */
package net.dalrevio.base

import androidx.fragment.app.FragmentActivity
import net.dalrevio.databinding.ItemCategoryBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    /**
     * An empty subclass is enough: the binding type comes only from the type argument.
     */
    class CategoryFragment : BaseFragment<ItemCategoryBinding>()

    @Test
    fun theBindingIsTheViewUntilTheViewIsDestroyed() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val fragment = CategoryFragment()
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.view, fragment.binding.root)
        /**
         * Detaching destroys the fragment's view while the fragment stays with its manager.
         */
        fragments.beginTransaction().detach(fragment).commitNow()
        assertThrows(RuntimeException::class.java) { fragment.binding }
    }
}
