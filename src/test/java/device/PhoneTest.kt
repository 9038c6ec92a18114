package device

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.client.base.core.data.remote.adapter.RetrofitAdapter
import backend.BackendServer
import logging.file.FileLogger
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.LibraryTab
import com.calnovo.baseapplication.common.presentation.mylibrary.view.listener.MyLibraryPagerAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit

/**
 * Job tests run the app from its manifest (CalnovoApplication) against the backend stand-in, and play the phone:
 * start activities, follow the ones the app starts, tap, type and read the screen.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PhoneTest {

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /** The account the backend stand-in's data.json seeds: it owns a few issues and a subscription bought elsewhere. */
    protected val OWNER_EMAIL = "subscriber@example.com"
    protected val OWNER_PASSWORD = "subscriber-pass"
    /** The phone's Google account, which the system's account chooser answers with (as the start command's phone). */
    protected val PHONE_ACCOUNT = "phone.owner@gmail.com"
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The request codes of the activities the app started (the system's record, read as they finish). */
    private val requests = HashMap<Intent, Int>()

    /** The app's network adapter, for setting up the backend through the app's own repositories. */
    protected val adapter: RetrofitAdapter by lazy {
        RetrofitAdapter(app, object : FileLogger {
            override fun log(message: String) {}
            override fun isEnabled() = false
            override fun clearLogs() {}
            override fun setEnabled(enabled: Boolean) {}
        })
    }

    @Before
    fun startBackend() {
        BackendServer.start(8088).reset()
        shadowOf(AccountManager.get(app)).addAccount(Account(PHONE_ACCOUNT, "com.google"))
        // The app's process starts with the content providers of its manifest (Facebook's starts its SDK).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    @After
    fun closeActivities() {
        stack.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        stack.clear()
        // The app installs EventBus's default instance once a process; Robolectric makes an Application per test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The activity on top, after what the app started or finished so far. */
    protected val current: Activity get() = stack.last().get()

    /** Starts the app from the launcher, which hands on to the next screen or tells why not in a dialog; on a first start the user passes the onboarding cards with Start. */
    protected fun launchApp(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(launcher)
        waitFor { assertTrue("still on ${current.javaClass.simpleName}", current.javaClass.name != launcher.component!!.className || ShadowDialog.getLatestDialog()?.isShowing == true) }
        if (current is OnboardingActivity) tap("btn_onboarding_start")
        return current
    }

    protected fun <T : Activity> launch(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        cls.cast(launch(Intent(app, cls).apply(extras)))

    protected fun launch(intent: Intent): Activity {
        start(intent)
        settle()
        return current
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper while background work (network, database) finishes, following started and finished activities. */
    protected fun settle(rounds: Int = 30) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            // The system's account chooser: the user picks the phone's account.
            if (next?.component?.className == "android.accounts.ChooseTypeAndAccountActivity") shadowOf(current).receiveResult(next, Activity.RESULT_OK,
                Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, PHONE_ACCOUNT).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"))
            else if (next?.component != null && next.component!!.packageName == app.packageName) start(next)
            while (stack.size > 1 && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1).pause().stop().destroy()
                // Started for a result (a request code of 0 or more), it hands its result to the activity below.
                generateSequence { shadowOf(done.get()).nextStartedActivityForResult }.forEach { requests[it.intent] = it.requestCode }
                if ((requests.remove(done.intent) ?: -1) >= 0) shadowOf(stack.last().get()).receiveResult(done.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
                stack.last().restart().resume()
            }
            Thread.sleep(40)
        }
    }

    /**
     * Settles until the step's check passes (the view, activity or text it expects), as long as a busy machine may need;
     * past that the check's failure stands.
     */
    protected fun <T> waitFor(check: () -> T): T {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (true) {
            try {
                return check()
            } catch (e: AssertionError) {
                if (System.nanoTime() > end) throw e
            }
            settle(1)
        }
    }

    /** The app binds the library's sync service: on a phone the bind connects; Robolectric needs the service's binder. */
    protected fun bindLibrarySync() {
        val service = Robolectric.setupService(LibrarySyncService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LibrarySyncService::class.java), service.onBind(Intent()))
    }

    /** A view of the current screen by id name, else the clickable view around a shown text, once it shows. */
    protected fun find(key: String): View = waitFor { lookUp(key) ?: throw AssertionError("no view '$key' on ${current.javaClass.simpleName}:\n${screen()}") }

    private fun lookUp(key: String): View? {
        val root = current.window.decorView
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().equals(key, true) }
            ?.let { var v: View? = it; while (v != null && !v.isClickable) v = v.parent as? View; v ?: it }
    }

    protected fun tap(key: String) {
        find(key).performClick()
        settle()
    }

    protected fun type(id: String, text: String) {
        waitFor { lookUp(id) as? EditText ?: throw AssertionError("no field '$id' on ${current.javaClass.simpleName}") }.setText(text)
    }

    /** A page of My Library's tabs, as its pager holds it. */
    protected fun libraryTab(tab: LibraryTab): Fragment = ((find("library_view_pager") as ViewPager).adapter as MyLibraryPagerAdapter).getItem(tab.position)

    /** The shown texts of a view and the views in it, one a line. */
    protected fun shownText(v: View): String = when {
        v is ViewGroup -> (0 until v.childCount).joinToString("\n") { shownText(v.getChildAt(it)) }.trim()
        v is TextView && v.isShown -> v.text.toString()
        else -> ""
    }

    /** The visible text of the current screen, one view a line. */
    protected fun screen(): String = views(current.window.decorView)
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }
        .joinToString("\n") { (it as TextView).text.toString() }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private companion object {
        const val WAIT_SECONDS = 60L
    }
}
