package com.britezo.cine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.content.Intent

/** Test helpers: what the windows on screen show (activities and popups), and taps on them by text or id. */
object Screens {
    /** Every window's root view, oldest first (activity windows, dialogs and popup windows). */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && !finishing(windowContext(it)) }
    }

    private fun windowContext(root: View): android.content.Context =
        runCatching { (root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as android.view.Window).context }
            .getOrDefault(root.context)

    private fun finishing(context: android.content.Context): Boolean =
        if (context is Activity) context.isFinishing else (context as? android.content.ContextWrapper)?.baseContext?.let { finishing(it) } ?: false

    fun views(root: View): List<View> =
        if (root is ViewGroup && root.visibility == View.VISIBLE) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else if (root.visibility == View.VISIBLE) listOf(root) else emptyList()

    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** What the screen shows now: the texts of each window, the topmost last. */
    fun show(title: String): String {
        val shown = roots().joinToString("\n") { "  [" + it.javaClass.simpleName + "] " + texts(it).joinToString(" | ") }
        println("== $title\n$shown")
        return shown
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the topmost visible view that shows this text. */
    fun click(text: String) {
        val view = roots().reversed().firstNotNullOf { root -> views(root).lastOrNull { it is TextView && it.text.toString() == text } }
        view.performClick()
        idle()
    }

    /** Starts the activity that [from] started last, as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }
}
