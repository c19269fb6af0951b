package fr.torvifen.iscssentinel

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.os.PowerManager
import android.provider.Settings
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as a person does, from its launcher: follows the activities it starts and finishes (with their
 * results), and reads, clicks and types in what is on screen (the top activity and the windows above it).
 */
class Screen {
    private class Entry(val intent: Intent, val controller: ActivityController<out Activity>) {
        val activity: Activity get() = controller.get()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Entry>()
    private var toasts = ShadowToast.shownToastCount()
    private var lastRequest: Any? = null
    private var answered: Any? = null
    private var away = false
    private var frameBitmap: Bitmap? = null
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val seen = mutableSetOf<Notification>()

    /** Intents handed to other apps (browser, mail, settings...), and what appeared since the last [text]. */
    val external = mutableListOf<Intent>()
    private val news = mutableListOf<String>()

    val activity: Activity get() = stack.last().activity

    /** Starts the manifest's launcher activity; [settle] lets it run on. */
    fun launch() = apply { open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    /** The app's process dies and the person starts it again from the launcher ([World.restart]). */
    fun restart(): Screen {
        close()
        World.restart()
        while (shadowOf(app).nextStartedActivity != null) Unit
        away = false
        return launch().settle(2000)
    }

    /** Lets time pass (wall clock and the main looper's clock alike) while following navigation. */
    fun settle(ms: Long = 1000): Screen {
        val end = System.currentTimeMillis() + ms
        var last = System.currentTimeMillis()
        do {
            World.checkCrash()
            World.tellWifi()
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            follow()
            if (stack.isNotEmpty()) frame()
        } while (System.currentTimeMillis() < end)
        return this
    }

    fun click(target: String, times: Int = 1): Screen {
        val v = find(target) ?: error("Nothing to click: $target\n${text()}")
        val chain = generateSequence(v) { it.parent as? View }.toList()
        val row = chain.firstOrNull { it.parent is AdapterView<*> }
        val click: () -> Unit = if (row != null && chain.none { it.isClickable && chain.indexOf(it) < chain.indexOf(row) }) {
            val list = row.parent as AdapterView<*>
            val position = list.getPositionForView(row);
            { list.performItemClick(row, position, list.getItemIdAtPosition(position)) }
        } else (chain.firstOrNull { it.isClickable } ?: v).let { c ->
            // A disabled view takes no touch (performClick alone would still run its listener).
            check(c.isEnabled) { "Not enabled: $target\n${text()}" };
            { c.performClick() }
        }
        repeat(times) { click(); shadowOf(Looper.getMainLooper()).idle(); follow() }
        return settle()
    }

    /** Taps the shown notification whose title or text contains [text], or its action button [action]. */
    fun notification(text: String, action: String? = null): Screen {
        val s = notifications.activeNotifications.lastOrNull { s -> listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT)
            .any { s.notification.extras.getCharSequence(it)?.contains(text) == true } } ?: error("No notification: $text")
        val n = s.notification
        if (action != null) n.actions.first { it.title == action }.actionIntent.send()
        else { n.contentIntent?.send(); if (n.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(s.tag, s.id) }
        return settle()
    }

    /** A long press on [from], moved onto [to] and released there (e.g. reordering a grid). */
    fun drag(from: String, to: String): Screen {
        val (a, b) = listOf(from, to).map { find(it) ?: error("Nothing to drag: $it\n${text()}") }
        fun center(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { floatArrayOf(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val (x0, y0) = center(a).toList(); val (x1, y1) = center(b).toList()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) =
            a.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, x0, y0)
        settle(ViewConfiguration.getLongPressTimeout() + 300L)
        // A little past the target's centre, as a finger goes: a grid swaps once the item's edge passes the target's.
        val at = { i: Int -> floatArrayOf(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10) }
        for (i in 1..12) at(i).let { send(MotionEvent.ACTION_MOVE, it[0], it[1]) }.also { settle(60) }
        at(12).let { send(MotionEvent.ACTION_UP, it[0], it[1]) }
        return settle()
    }

    /** Types into a field found by its id (or its hint); a number picker's field is left afterwards, which sets its value. */
    fun type(id: String, value: String): Screen {
        val v = find(id)
        val field = (v as? NumberPicker)?.let { p -> (0 until p.childCount).map(p::getChildAt).firstOrNull { it is EditText } } ?: v
        val edit = (field as? EditText ?: error("No field $id\n${text()}")).apply { if (v is NumberPicker) requestFocus() }
        // What the field's keyboard lets a person type: a number field takes no letters.
        edit.setText((edit.keyListener as? InputFilter)?.filter(value, 0, value.length, SpannableStringBuilder(), 0, 0) ?: value)
        if (v is NumberPicker) field.clearFocus()
        return settle(300)
    }

    /** The keyboard's action key (search, done...) pressed in the field [id]. */
    fun enter(id: String): Screen {
        (find(id) as? EditText ?: error("No field $id\n${text()}")).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
        return settle()
    }

    /** The phone's camera sees a QR code holding [code]: the decoder of the barcode view on screen reports it. */
    fun scan(code: String): Screen {
        val view = windows().flatMap { views(it).toList() }.filterIsInstance<BarcodeView>().firstOrNull() ?: error("No camera view\n${text()}")
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as android.os.Handler
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        return settle()
    }

    fun back(): Screen {
        val dialog = dialogs().lastOrNull()
        when {
            away -> comeBack()
            dialog != null -> dialog.onBackPressed()
            else -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
        }
        return settle()
    }

    /** The person's answer to the last permission request, or to the system settings screen the app opened. */
    fun permissions(allow: Boolean): Screen {
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== answered) {
            answered = request
            if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
            val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            stack.last().controller.pause()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
            stack.last().controller.resume()
        } else {
            check(away) { "No permission request" }
            when (external.last().action) {
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> ShadowSettings.setCanDrawOverlays(allow)
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> shadowOf(app.getSystemService(PowerManager::class.java))
                    .setIgnoringBatteryOptimizations(app.packageName, allow)
            }
            comeBack()
        }
        return settle()
    }

    /** The other app the top activity started for a result (camera, gallery) answers with [file]. */
    fun pick(file: File): Screen {
        check(away) { "No other app open" }
        away = false
        stack.last().controller.pause().stop()
        shadowOf(activity).receiveResult(external.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
        stack.last().controller.restart().resume()
        return settle()
    }

    /** Back from another app: the top activity comes to the foreground again. */
    private fun comeBack() {
        away = false
        stack.last().controller.pause().stop().restart().resume()
    }

    fun shot(file: File) {
        val windows = windows()
        val root = windows.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        windows.forEach { w ->
            if (w !== root) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - w.width) / 2f, (root.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the screen shows: the activity, each window's visible texts, hints, states and ids, and what happened meanwhile. */
    fun text(): String = if (stack.isEmpty()) "(no activity left: the app is closed)" else buildString {
        append("activity: ").append(activity.javaClass.simpleName).append('\n')
        val dialogs = dialogs()
        windows().forEach { w ->
            dialogs.firstOrNull { it.window?.decorView === w }?.let { d -> append("dialog: ").append(dialogName(d)).append('\n') }
            views(w).forEach { v -> line(v)?.let { append("  ").append(it).append('\n') } }
        }
        news.forEach { append(it).append('\n') }
        news.clear()
    }.trimEnd()

    fun has(text: String) = windows().any { w -> views(w).any { (it as? TextView)?.text?.toString()?.contains(text) == true } }

    fun close() {
        stack.toList().asReversed().forEach { it.controller.close() }
        stack.clear()
    }

    /** The display's part: windows that changed are drawn (software), which also runs what waits for a frame (e.g. vector animations). */
    private fun frame() = windows().filter { it.isDirty && it.width > 0 && it.height > 0 }.forEach { w ->
        val b = frameBitmap?.takeIf { it.width == w.width && it.height == w.height }
            ?: Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { frameBitmap = it }
        w.draw(Canvas(b))
    }

    private fun follow() {
        notifications.activeNotifications.forEach { s -> // the system's part: shown, then removed after its time-out
            val n = s.notification
            if (seen.add(n)) {
                news += "notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                if (app.getSystemService(KeyguardManager::class.java).isKeyguardLocked) n.fullScreenIntent?.send()
            }
            if (n.timeoutAfter > 0 && System.currentTimeMillis() >= n.`when` + n.timeoutAfter) { notifications.cancel(s.tag, s.id); n.deleteIntent?.send() }
        }
        while (true) open(shadowOf(app).nextStartedActivity ?: break)
        stack.toList().asReversed().filter { it.activity.isFinishing }.forEach { finish(it) }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            news += "toast: " + ShadowToast.getTextOfLatestToast()
        }
        val request = if (stack.isEmpty()) null else shadowOf(activity).lastRequestedPermission
        if (request != null && request !== lastRequest) news += "permission request: " + request.requestedPermissions.joinToString()
        lastRequest = request
    }

    private fun open(intent: Intent) {
        val own = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return // shown as the permission request
        if (own == null || own.packageName != app.packageName) {
            external += intent
            away = true
            news += "intent to another app: " + listOfNotNull(intent.action, intent.dataString).joinToString(" ")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { closeEntry(it) }
        else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val i = stack.indexOfFirst { it.activity.componentName == own }
            if (i >= 0) stack.drop(i).forEach { closeEntry(it) }
        }
        val below = stack.lastOrNull()
        below?.controller?.pause()
        val type = Class.forName(own.className).asSubclass(Activity::class.java)
        stack += Entry(intent, Robolectric.buildActivity(type, Intent(intent).setComponent(own)).setup())
        below?.controller?.stop()
    }

    private fun finish(e: Entry) {
        val top = e === stack.last()
        val shadow = shadowOf(e.activity)
        closeEntry(e)
        val below = stack.lastOrNull() ?: return
        // Android answers every start for a result, a cancel too; receiveResult fails for a plain start.
        runCatching { shadowOf(below.activity).receiveResult(e.intent, shadow.resultCode, shadow.resultIntent) }
        if (top) below.controller.restart().resume()
    }

    private fun closeEntry(e: Entry) {
        stack.remove(e)
        e.controller.close()
    }

    /** The top activity's window, then the shown windows above it (its dialogs, sheets, popups). */
    private fun windows(): List<View> {
        val decor = activity.window.decorView
        fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }
        return listOf(decor) + WindowManagerGlobal.getInstance().windowViews
            .filter { w -> w.isShown && stack.none { it.activity.window.decorView === w } && owner(w.context).let { it == null || it === activity } }
    }

    private fun dialogs(): List<Dialog> {
        val windows = windows()
        return ShadowDialog.getShownDialogs().filter { it.isShowing && it.window?.decorView in windows }
    }

    private fun dialogName(d: Dialog): String {
        fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }
        val owner = (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager.fragments) }
            ?.firstOrNull { (it as? DialogFragment)?.dialog === d }
        return (owner ?: d).javaClass.simpleName
    }

    /** Shown views, including those a person reaches by scrolling, but not the pages a pager keeps off screen. */
    private fun views(v: View): Sequence<View> = sequence {
        val pager = (v.parent as? View)?.let { p -> p is ViewPager || p is RecyclerView && p.parent is ViewPager2 } == true
        if (v.isShown && !(pager && !v.getGlobalVisibleRect(Rect()))) {
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
    }

    /** By id, text, description or hint; "<target>#<n>": the n-th such view (e.g. the second row's button). */
    private fun find(spec: String): View? {
        val all = windows().asReversed().flatMap { views(it).toList() }
        val n = spec.substringAfterLast('#', "").toIntOrNull() ?: 1
        val target = if (spec.endsWith("#$n")) spec.substringBeforeLast('#') else spec
        fun pick(p: (View) -> Boolean) = all.filter(p).getOrNull(n - 1)
        return pick { idName(it) == target }
            ?: pick { (it as? TextView)?.takeIf { it !is EditText }?.text?.toString() == target || it.contentDescription?.toString() == target }
            ?: pick { (it as? EditText)?.hint?.toString() == target }
            ?: pick { (it as? TextView)?.text?.toString()?.equals(target, ignoreCase = true) == true }
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun line(v: View): String? {
        val id = idName(v)?.let { "[$it] " }.orEmpty()
        val text = (v as? TextView)?.text?.toString().orEmpty()
        val hint = (v as? TextView)?.hint?.toString().orEmpty()
        val desc = v.contentDescription?.toString().orEmpty()
        val shown = text.isNotBlank() || hint.isNotBlank() || v is EditText || v is CompoundButton ||
            v.isClickable && (id.isNotEmpty() || desc.isNotEmpty())
        if (!shown) return null
        return listOfNotNull(
            id + v.javaClass.simpleName,
            if (v is TextView) "\"$text\"" else null,
            if (hint.isNotBlank()) "hint=\"$hint\"" else null,
            if (desc.isNotBlank() && desc != text) "desc=\"$desc\"" else null,
            if (!v.isEnabled) "(disabled)" else null,
            (v as? CompoundButton)?.let { if (it.isChecked) "(on)" else "(off)" },
        ).joinToString(" ")
    }

    /** The top activity is re-created by the system (a rotation, or the app restored after its process died). */
    fun recreate(): Screen = apply { stack.last().controller.recreate() }.settle()
}
