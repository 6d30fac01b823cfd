package com.britezo.cine

import com.britezo.cine.objectbox.ObjectBoxShadows
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, with ObjectBox loaded once outside the sandboxes: a JVM can bind its native library to one
 * class loader only, and tests with other configurations run in other sandboxes. Where that library is not served
 * (any JVM but x86-64), or with -Dcine.objectbox.standin=true, io.objectbox stays in the sandbox and its native
 * methods go to the in-memory stand-in (com.britezo.cine.objectbox).
 */
class CineTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        if (standIn) super.createClassLoaderConfig(method)
        else InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("io.objectbox").build()

    override fun getExtraShadows(method: FrameworkMethod?): Array<Class<*>> =
        if (standIn) super.getExtraShadows(method) + ObjectBoxShadows.ALL else super.getExtraShadows(method)

    private companion object {
        val standIn = System.getProperty("cine.objectbox.standin") == "true" ||
            System.getProperty("os.arch") !in listOf("amd64", "x86_64")
    }
}
