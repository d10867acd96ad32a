/*
 * Inflates every generated view binding found among the compiled classes. It checks that each one
 * builds its layout, that each public instance field holds a non-null view inside that layout, and
 * that a field whose view has an id is named after that id.
 */
package com.cyvonor.radiopro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesItsLayoutAndBindsAllItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("com/cyvonor/radiopro/databinding")!!.toURI())
        // The binding classes are found by listing the compiled databinding directory on the
        // classpath. Only names ending in "Binding.class" are kept, and sorting makes failures
        // appear in a stable order.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // The fixed count fails whenever a layout with a binding is added or removed, so it must
        // change together with the layouts.
        assertEquals(18, names.size)
        for (name in names) {
            val type = Class.forName("com.cyvonor.radiopro.databinding.$name")
            val parent = FrameLayout(context)
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false) as ViewBinding
            val root = binding.root
            assertNotNull(name, root)
            // Inflating with attachToRoot false leaves the root without a parent, but it still
            // gets layout params from the FrameLayout parent.
            assertTrue(name, root.parent == null && root.layoutParams is FrameLayout.LayoutParams)
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val view = field.get(binding) as View?
                assertNotNull("$name.${field.name}", view)
                // Each field holds the view of its own id (snake_case ids become camelCase fields).
                if (view!!.id != View.NO_ID) {
                    val id = context.resources.getResourceEntryName(view.id)
                    // The regex drops each underscore and uppercases the character after it, so an
                    // id such as button_login must be held by a field named buttonLogin.
                    assertEquals(name, field.name, id.replace(Regex("_(.)")) { it.groupValues[1].uppercase() })
                }
                // Walks up the parent chain until it reaches null, so the view passes only if it
                // is the root or lies somewhere under it.
                assertTrue("$name.${field.name}", view === root || generateSequence(view.parent) { it.parent }.any { it === root })
            }
        }
    }
}
