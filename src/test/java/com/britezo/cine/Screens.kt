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
    fun click(text: String) =
        tap(roots().reversed().firstNotNullOf { root -> views(root).lastOrNull { it is TextView && it.text.toString() == text } })

    /**
     * Touches [view] as a finger would: a down and an up (after [holdMs], for a long press) at its centre, sent to its
     * window. Fails where the view has no size or lies outside its window, or where the touch does not reach it or one
     * of its children (another view takes it).
     */
    fun tap(view: View, holdMs: Long = 0) {
        idle()
        check(view.isShown && view.width > 0 && view.height > 0) { "${name(view)} is not shown or has no size (${view.width}x${view.height})" }
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "${name(view)} lies outside its window at ($x, $y)" }
        var reached = false
        val listeners = views(view).associateWith { v ->
            View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v)
                ?.let { info -> info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) as View.OnTouchListener? }
        }
        listeners.forEach { (v, own) -> v.setOnTouchListener { t, e -> reached = true; own?.onTouch(t, e) ?: false } }
        try {
            val down = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            check(reached) { "the touch at the centre of ${name(view)} went to another view (or it is disabled)" }
            if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs))
            val up = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0))
        } finally {
            listeners.forEach { (v, own) -> v.setOnTouchListener(own) }
        }
        idle()
    }

    private fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: (view as? TextView)?.text?.toString() ?: view.javaClass.simpleName

    /** Starts the activity of this type that [from] started (the next one in its queue), as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?: error("${from.javaClass.simpleName} started no ${type.simpleName}")
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }
}
