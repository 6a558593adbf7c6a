/*
 * Finds every generated view-binding class by listing the databinding package folder on the test
 * classpath, and expects nineteen of them. It inflates each one through its static
 * inflate(LayoutInflater) with the activity's inflater. It then checks that every public field
 * holds an instance of its declared type.
 */
package com.quasavan.bidentime

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    @Test
    fun everyBindingInflatesItsLayoutWithEachBoundViewOfItsType() {
        AppHost.launch().onActivity { activity ->
            val pkg = "com.quasavan.bidentime.databinding"
            val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
            val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
                .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
            // Adding or removing a layout with a binding changes this count.
            assertEquals(19, bindings.size)
            for (type in bindings) {
                // bind() throws on a missing id or a view of another type
                val binding = type.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ViewBinding
                for (field in type.fields) {
                    // The field name in the message shows which view failed.
                    assertTrue("${type.simpleName}.${field.name}", field.type.isInstance(field.get(binding)))
                }
            }
        }
    }
}
