/*
 * Shows one story ad page inside a reader host, which must implement HtmlReaderActivityInterface.
 * In onActivityCreated the fragment injects its presenter, reads the ad, position and page count
 * from its arguments, and passes the ad to the presenter. showLoading, hideLoading and loadAd are
 * the view side of the contract; loadAd records the night flag that later showLoading calls read.
 * Between onStart and onStop it listens on the default EventBus: an AdAvailableEvent for this ad
 * triggers a load, and a theme change recolours the background.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.util2.loadSource
import app.ui.util2.toUri
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryAdComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.io.File
import java.sql.SQLException
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_fragment_story_ad_view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryAdViewFragment : Fragment(), StoryAdViewContract.View {

    /**
     * Set only by setupComponent, so any call before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: StoryAdViewContract.ViewActions

    private var htmlReaderInterface: HtmlReaderActivityInterface? = null
    /**
     * Stays null if no arguments were given, and the presenter then receives null.
     */
    private var mAd: StoryAdViewItem? = null
    private var mPosition: Int = 0
    private var mTotalPages: Int = 0
    private var nightMode: Boolean = false

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onAttach(activity: Activity) {
        // The androidx Fragment forwards onAttach(Context) to this method, so without the version
        // check the host would be taken twice on API 23 and above.
        super.onAttach(activity)
        //the host is only taken from here on APIs < 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.zsdk_fragment_story_ad_view, container, false) as ViewGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupComponent()

        // The keys must equal those used by newInstanceOfAdFragment; a missing int key reads as 0.
        arguments?.let {
            mAd = it.getParcelable("ARG_AD")
            mPosition = it.getInt("ARG_POSITION")
            mTotalPages = it.getInt("ARG_TOTAL_PAGES")
        }

        // Taps anywhere on the background go to the host, and are ignored if no host was taken.
        rl_background.setOnClickListener {
            htmlReaderInterface?.onActionUp()
        }
        presenter.setStoryAdViewItem(mAd)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means subscriber methods run only while the
        // views exist.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading() {
        // In day mode the background is left as it is; only night mode forces black while the
        // image loads.
        if (nightMode) rl_background.setBackgroundColor(Color.BLACK)
        progress_bar.visibility = View.VISIBLE
        iv_ad.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        progress_bar.visibility = View.GONE
        iv_ad.visibility = View.VISIBLE
    }

    override fun loadAd(adImage: File, nightMode: Boolean) {
        // Kept so that a later showLoading repaints the background black.
        this.nightMode = nightMode
        iv_ad.loadSource(adImage.toUri())
        if (nightMode) rl_background.setBackgroundColor(Color.BLACK)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(SQLException::class)
    fun onAdAvailable(event: AdAvailableEvent) {
        // All four ids must match, so an event for another ad in the same story is ignored; a null
        // mAd yields null, which is not true, so nothing loads.
        if (mAd?.let {
                it.publicationId == event.publicationId &&
                        it.issueId == event.issueId &&
                        it.storyId == event.storyId &&
                        it.adId == event.adId
            } == true) {
            presenter.onLoadAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeThemeModeEvent) {
        // Any theme other than DARK gives white, and nightMode is not updated here.
        if (event.newTheme == ReaderTheme.DARK) {
            rl_background.setBackgroundColor(Color.BLACK)
        } else {
            rl_background.setBackgroundColor(Color.WHITE)
        }
    }

    private fun onAttachToContext(context: Context) {
        try {
            // A host that does not implement the interface fails at attach time instead of at the
            // first tap.
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }

    private fun setupComponent() {
        // The module gets this fragment, and the component then fills presenter; it must run
        // before any presenter call.
        DaggerReaderStoryAdComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .readerStoryAdModule(ReaderStoryAdModule(this))
            .build()
            .inject(this)
    }

}
