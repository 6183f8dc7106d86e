/*
 * Lists every *Binding.java source in the databinding folder and calls each class's static
 * inflate(LayoutInflater) by reflection. The name and cause of every binding that throws are
 * collected. The count check pins how many bindings the folder lookup found.
 */
package com.rallelor.hrumobile

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // The path is relative to the working directory; from anywhere other than the module root,
        // list() returns null and !! fails.
        val names = File("src/main/java/com/rallelor/hrumobile/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        val failures = names.mapNotNull { name ->
            try {
                Class.forName("com.rallelor.hrumobile.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Throwable) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        assertEquals(113, names.size)
        assertEquals(emptyList<String>(), failures)
    }
}
