package welvifen.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding class in the build inflates its own layout through inflate(inflater, parent, false)
 * in an activity with the app theme: a missing id, a view of another type or a layout that does not
 * inflate fails here, with the names of all the bindings that failed.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The fragments that layouts name (the nav host's start screen, the player bar) may not be
        // in the build yet; a plain Fragment stands in for those, so that only the views are checked.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    Fragment()
                }
        }
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(activity)
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        activity.setContentView(parent)

        val dir = File(javaClass.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val classes = dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        assertTrue(classes.size > 50)

        val failures = mutableListOf<String>()
        for (file in classes) {
            val cls = Class.forName("welvifen.app.databinding." + file.removeSuffix(".class"))
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType)
                inflate.invoke(null, inflater, parent, false) as ViewBinding
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${cls.simpleName}: $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
