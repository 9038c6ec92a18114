// Start driver (a stand-in for the device, not part of the app): runs the app under Robolectric as a phone would.
// It starts the backend stand-in, launches the launcher activity, follows the activities the app starts as the system
// does (singleTop, CLEAR_TOP, CLEAR_TASK, results to the starter), runs the services the app starts or binds, lets the
// main looper's clock run, and plays typed commands from the file named by -Dcommands (one a line; README lists them).
// After each command it prints the current activity (and a showing dialog) and the text on screen.
// Run: mvn -B test -Dtest=StartDriver -Dcommands=start-commands.txt
package driver

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.SearchManager
import android.net.Uri
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.shadows.ShadowToast
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [StartDriver.ShownPopupWindow::class])
class StartDriver {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private var resumed: ActivityController<out Activity>? = null
    private val results = HashMap<Activity, Pair<Activity, Intent>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private var bound = emptyList<ServiceConnection>()
    private val events = ArrayList<String>()
    private val notes = HashSet<String>()
    private var toast: Toast? = null
    private var startId = 0
    private var starts: ShadowActivity? = null // the system's record of started activities, read through any activity
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        System.setProperty("robolectric.bindRealServices", "true")
        System.setProperty("robolectric.useRealDrawTraversals", "true") // the frame clock draws the windows: view animations end (a pull's refresh)
        BackendServer.start(8088)
        shadowOf(AccountManager.get(app)).addAccount(Account(PHONE_ACCOUNT, "com.google"))
        // Installed, the app holds the permissions its manifest asks for (all install-time ones); its process starts
        // with the content providers of its manifest (Facebook's starts its SDK).
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
        open(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity in the manifest"))
        settle()
        show("start")
        val file = System.getProperty("commands")
        val lines = if (file.isNullOrBlank()) emptyList() else File(file).readLines()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (cmd) {
                "tap" -> await { find(arg) { it.isClickable || it.parent.let { p -> p is AdapterView<*> && p !is AbsSpinner } } ?: scrollPopup(arg) }?.let { tap(it) } ?: println("!! no view '$arg'")
                "longtap" -> await { find(arg) { it.isLongClickable } }?.performLongClick() ?: println("!! no view '$arg'")
                "type" -> {
                    val (id, text) = arg.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    when (val v = await { find(id) { true } }) {
                        is EditText -> v.setText(text)
                        is SeekBar -> (v.paddingLeft + (v.width - v.paddingLeft - v.paddingRight) * (text.toFloat() - v.min) / (v.max - v.min)).let { x ->
                            finger(v, x / v.width to 0.5f, x / v.width to 0.5f) // a finger put on the slider at that value and lifted
                        }
                        else -> println("!! no field '$id'")
                    }
                }
                "back" -> dialog()?.onBackPressed() ?: current()?.onBackPressed()
                "menu" -> await { menuItems().firstOrNull { (_, item) -> item.title.toString().equals(arg, true) || name(item.itemId) == arg } }
                    ?.let { (menu, item) -> menu.performIdentifierAction(item.itemId, 0) } ?: println("!! no menu item '$arg'")
                "refresh" -> await { find(arg) { true } }?.let { pull(it) } ?: println("!! no view '$arg'")
                "swipe" -> await { find(arg.removeSuffix(" back")) { it is ViewPager } }?.let { pager ->
                    listOf(0.9f, 0.8f, 0.5f, 0.1f, 0.1f).map { (if (arg.endsWith(" back")) 1 - it else it) to 0.5f }.let { finger(pager, *it.toTypedArray()) }
                } ?: println("!! no view '$arg'")
                "span" -> await { span(arg) } ?: println("!! no link '$arg'")
                "link" -> link(arg) ?: println("!! no web link '$arg'")
                "view" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE))
                "search" -> open(Intent(Intent.ACTION_SEARCH).setPackage(app.packageName).putExtra(SearchManager.QUERY, arg))
                "launch" -> open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                "shortcut" -> ShortcutManagerCompat.getDynamicShortcuts(app).firstOrNull()?.let {
                    open(Intent(it.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                } ?: println("!! no shortcut published")
                "push" -> push(arg.split(",").associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() })
                "scroll" -> await { find(arg) { it.canScrollVertically(1) } }?.let { it.scrollBy(0, it.height / 2) } ?: println("!! no view '$arg'")
                "wait" -> settle((arg.toLongOrNull() ?: 500L) / STEP)
                "shot" -> shot(arg)
                "screen" -> {}
                else -> println("!! unknown command '$cmd'")
            }
            settle()
            show(line)
        }
    }

    private fun current(): Activity? = stack.lastOrNull()?.get()

    /** A tap on a row of a list that has no click of its own goes to the list's item click. */
    private fun tap(v: View) {
        val list = v.parent as? AdapterView<*>
        if (v.isClickable || list == null) v.performClick() else list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
    }

    /** Starts an activity as the system does: resolved through the manifest, with its launch mode and flags. */
    private fun open(intent: Intent, request: IntentForResult? = null) {
        if (intent.component?.className == "android.accounts.ChooseTypeAndAccountActivity") return chooseAccount(intent)
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName || intent.action == Intent.ACTION_CHOOSER) return leave(intent)
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val starter = current()
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { close(it) }
        val at = stack.indexOfLast { it.get().javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && at >= 0) stack.drop(if (singleTop) at + 1 else at).forEach { close(it) }
        val top = stack.lastOrNull()
        if (singleTop && top != null && top.get().javaClass == cls) {
            if (top === resumed) top.pause().newIntent(intent).resume() else top.newIntent(intent).also { resumeTop() }
            return
        }
        if (top === resumed) top?.pause()?.stop()
        val built = Robolectric.buildActivity(cls, Intent(intent).setComponent(ComponentName(app, cls)))
        // Started for a result, the activity knows its caller from its creation on.
        val caller = starter?.takeIf { request != null && request.requestCode >= 0 }
        if (caller != null) shadowOf(built.get()).setCallingActivity(caller.componentName)
        val started = built.setup()
        stack.add(started)
        starts = starts ?: shadowOf(started.get())
        resumed = started
        if (caller != null) results[started.get()] = caller to request!!.intent
    }

    private fun close(c: ActivityController<out Activity>) {
        if (c === resumed) c.pause().stop().also { resumed = null }
        stack.remove(c.destroy())
    }

    private fun resumeTop() {
        stack.lastOrNull()?.takeIf { it !== resumed }?.let { resumed = it.restart().resume() }
    }

    /** Runs the main looper, its clock moving on, while background work (network, database) finishes. */
    private fun settle(rounds: Long = 40) {
        for (i in 0 until rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            root()?.takeIf { it.width > 0 }?.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) } // a frame: scrolls run on
            notifications()
            runServices() // before the activities started with them: a phone delivers a service start while the current activity pauses
            while (true) (starts?.nextStartedActivityForResult ?: break).let { open(it.intent, it) }
            stack.filter { it.get().isFinishing }.forEach { c ->
                close(c)
                results.remove(c.get())?.let { (starter, intent) ->
                    if (!starter.isDestroyed) shadowOf(starter).receiveResult(intent, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent)
                }
            }
            resumeTop()
            Thread.sleep(50)
        }
    }

    /** Services run as on a phone: bound ones through Robolectric's real binding, started ones here until they stop. */
    private fun runServices() {
        val connections = shadowOf(app).boundServiceConnections.toList()
        val binds = connections.count { it !in bound }
        bound = connections
        generateSequence { shadowOf(app).nextStartedService }.toList().drop(binds).forEach { intent ->
            val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: return@forEach
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create() }
                .withIntent(intent).startCommand(0, ++startId)
        }
        generateSequence { shadowOf(app).nextStoppedService }.forEach { services.remove(it.component?.className)?.destroy() }
        services.values.removeAll { c -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
    }

    /** The showing dialog of the current activity, which takes the taps, typing and back. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === current() }

    private tailrec fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    /** The showing popup window of the current activity that takes the input (a spinner's dropdown list, not a field's error tip), over its window and dialogs. */
    private fun popup(): View? = current()?.let { a ->
        Shadow.extract<ShadowWindowManagerImpl>(a.windowManager).views.lastOrNull { v ->
            owner(v.context) === a && (v.layoutParams as WindowManager.LayoutParams).let { it.type in FIRST_SUB_WINDOW..LAST_SUB_WINDOW && it.flags and FLAG_NOT_FOCUSABLE == 0 }
        }
    }

    /** A long dropdown list opens at its selected row: the finger scrolls it to the row named, to tap it once shown. */
    private fun scrollPopup(key: String): View? {
        popup()?.let { views(it) }?.filterIsInstance<ListView>()?.forEach { list ->
            (0 until list.count).firstOrNull { list.getItemAtPosition(it).toString().equals(key, true) }?.let { list.setSelection(it) }
        }
        return null
    }

    private fun root(): View? = popup() ?: (dialog()?.window ?: current()?.window)?.decorView

    /** The view, menu item or link a command names, once it shows: the phone's user waits for the screen, up to a minute. */
    private fun <T : Any> await(lookUp: () -> T?): T? {
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (true) {
            lookUp()?.let { return it }
            if (System.nanoTime() > end) return null
            settle(1)
        }
    }

    /** `<key> #n` is the n-th view that the key names, in screen order (several buttons may read the same). */
    private fun find(keyAndNumber: String, want: (View) -> Boolean): View? {
        val numbered = Regex("(.+) #(\\d+)").matchEntire(keyAndNumber)?.groupValues
        val key = numbered?.get(1) ?: keyAndNumber
        val nth = numbered?.get(2)?.toInt() ?: 1
        val all = screenViews().filter { it.isShown }.sortedBy { !onScreen(it) }
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        var v: View? = all.filter { id != 0 && it.id == id }.getOrNull(nth - 1)
            ?: all.filter { (it as? TextView)?.text?.toString().equals(key, true) || it.contentDescription?.toString().equals(key, true) }.getOrNull(nth - 1)
            ?: return null
        val hit = v
        while (v != null && !want(v)) v = v.parent as? View
        return v ?: hit
    }

    private fun screenViews(): List<View> = root()?.let { views(it) } ?: emptyList()

    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(android.graphics.Rect())

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun show(step: String) {
        println("== $step -> ${current()?.javaClass?.simpleName ?: "(no activity)"}${if (dialog() != null) " + dialog" else ""}")
        val views = screenViews()
        views.filter { it is TextView && onScreen(it) }.mapNotNull { v ->
            when (v) {
                is CompoundButton -> "[${if (v.isChecked) "x" else " "}] ${v.text}"
                is EditText -> "${name(v.id)}: ${v.text.ifEmpty { v.hint?.let { "($it)" } ?: "" }}"
                else -> (v as TextView).text.takeIf { it.isNotBlank() }
            }
        }.forEach { println("   " + it.toString().replace('\n', ' ')) }
        views.filterIsInstance<WebView>().filter(::onScreenPage).forEach { println("   web ${it.url}: ${page(it)?.let { html -> text(html) }}") }
        menuItems().map { it.second.title }.takeIf { it.isNotEmpty() }?.let { println("   menu: ${it.joinToString(", ")}") }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; events += "toast: ${ShadowToast.getTextOfLatestToast()}" }
        notifications()
        events.forEach { println("   $it") }
        events.clear()
    }

    /** The app's notifications, as they come (a download's progress may be gone by the end of the command). */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
        val custom = it.contentView?.apply(app, null)?.let { v -> views(v).mapNotNull { t -> (t as? TextView)?.text?.takeIf { it.isNotBlank() } }.joinToString(" - ") }
        val note = "notification: ${custom ?: listOfNotNull(it.extras.getCharSequence(Notification.EXTRA_TITLE), it.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(" - ")}"
        if (notes.add(note)) events += note
    }

    /** The system's account chooser: the user picks the phone's account of a type the app allows. */
    private fun chooseAccount(intent: Intent) {
        val account = AccountManager.get(app).accounts.first { it.type in intent.getStringArrayExtra("allowableAccountTypes").orEmpty() }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name).putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type))
    }

    /** An intent no activity of the app takes goes to another app (browser, store, share sheet): printed instead. */
    private fun leave(intent: Intent) {
        val i = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT) ?: intent else intent
        events += "leaves the app: ${listOfNotNull(i.action, i.dataString, i.getCharSequenceExtra(Intent.EXTRA_TEXT)).joinToString(" ")}"
    }

    /** Menu items on screen: options and toolbar menus, action-mode items; else the activity's options menu. */
    private fun menuItems(): List<Pair<Menu, MenuItem>> =
        (screenViews().filter { it is ActionMenuView && it.isShown }.map { (it as ActionMenuView).menu }
            .ifEmpty { listOfNotNull(current()?.let { shadowOf(it).optionsMenu }) })
            .flatMap { m -> (0 until m.size()).map { m to m.getItem(it) } }.filter { it.second.isVisible }

    private fun name(id: Int) = runCatching { app.resources.getResourceEntryName(id) }.getOrNull()

    /** Pull-to-refresh: a finger drawn down the view. */
    private fun pull(v: View) {
        finger(v, 0.5f to 0.05f, 0.5f to 0.15f, 0.5f to 0.9f, 0.5f to 0.9f)
    }

    /** A finger on the window: down at the first point (fractions of the view's size), moved through the others, lifted at the last. */
    private fun finger(v: View, vararg points: Pair<Float, Float>) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            root()?.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, at[0] + x * v.width, at[1] + y * v.height, 0))
        }
    }

    /** Taps the link (ClickableSpan) over the given words of a text on screen. */
    private fun span(words: String): Unit? = screenViews().filter { it is TextView && onScreen(it) }.firstNotNullOfOrNull { v ->
        val text = (v as TextView).text as? Spanned ?: return@firstNotNullOfOrNull null
        val at = text.indexOf(words, ignoreCase = true)
        if (at < 0) null else text.getSpans(at, at + words.length, ClickableSpan::class.java).firstOrNull()?.onClick(v)
    }

    /** A web view whose place is on screen (its own height is that of the page drawn, none here). */
    private fun onScreenPage(web: WebView) = (web.parent as? View)?.let { onScreen(it) } == true

    /** The page a web view shows, read as its engine would (Robolectric's web view loads nothing); scripts do not run. */
    private fun page(web: WebView): String? = web.url?.let { runCatching { URL(it).readText() }.getOrNull() }

    private fun text(html: String) = html.replace(Regex("(?s)<(script|style|title)[^>]*>.*?</\\1>|<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

    /** Taps a link of a web page on screen, named by its text or the end of its address: the engine hands it to the app's client first. */
    private fun link(key: String): Unit? = screenViews().filterIsInstance<WebView>().filter(::onScreenPage).firstNotNullOfOrNull { web ->
        val href = Regex("(?s)<a [^>]*href=\"([^\"]+)\"[^>]*>(.*?)</a>").findAll(page(web) ?: "").map { it.groupValues }
            .firstOrNull { (_, url, inner) -> text(inner).equals(key, true) || url.endsWith(key) }?.get(1) ?: return@firstNotNullOfOrNull null
        if (shadowOf(web).webViewClient?.shouldOverrideUrlLoading(web, href) != true) web.loadUrl(href)
        Unit
    }

    /** A push message, delivered as the messaging service would get it: to the app's service for MESSAGING_EVENT. */
    private fun push(data: Map<String, String>) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: return println("!! no messaging service in the manifest")
        val service = Robolectric.buildService(Class.forName(info.name).asSubclass(FirebaseMessagingService::class.java)).create()
        service.get().onMessageReceived(RemoteMessage(data))
        service.destroy()
    }

    private fun shot(path: String) {
        val r = root() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(r.width, 1), maxOf(r.height, 1), Bitmap.Config.ARGB_8888)
        r.draw(Canvas(bitmap))
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $path")
    }

    /** Robolectric's own popup window shadow keeps the popup off the screen; with this one the framework shows it in its window. */
    @Implements(PopupWindow::class)
    class ShownPopupWindow

    private companion object {
        const val STEP = 25L
        const val PHONE_ACCOUNT = "phone.owner@gmail.com" // the phone's Google account
    }
}
