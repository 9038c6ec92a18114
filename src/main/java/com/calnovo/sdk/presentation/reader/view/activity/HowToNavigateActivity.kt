/*
 * Shows the navigation guide in the reader's theme colours. onCreate sets the layout and title,
 * injects the presenter, then calls loadReaderTheme last. applyReaderTheme maps the theme to a
 * background and a text colour resource and paints the root view and the guide text.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHowToNavigateComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import javax.inject.Inject

/**
 * How to move around the reader, shown in the reader's current theme.
 */
class HowToNavigateActivity : AppCompatActivity(), HowToNavigateContract.View {

    @Inject
    lateinit var presenter: HowToNavigateContract.ViewActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout goes first so that applyReaderTheme finds its views even if the presenter
        // calls back during loadReaderTheme.
        setContentView(R.layout.zsdk_activity_how_to_navigate)
        setTitle(R.string.title_activity_howto)
        // HowToNavigateModule gets this activity, which is the contract's View.
        DaggerHowToNavigateComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .howToNavigateModule(HowToNavigateModule(this))
            .build()
            .inject(this)
        presenter.loadReaderTheme()
    }

    override fun applyReaderTheme(readerTheme: ReaderTheme) {
        // As an expression, this when must cover every ReaderTheme value, so a new theme needs its
        // own colour pair here. Each pair holds resource ids, not colours.
        val (background, text) = when (readerTheme) {
            ReaderTheme.LIGHT -> android.R.color.white to android.R.color.black
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg to R.color.zsdk_reader_toolbar_text_sepia
            ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg to android.R.color.white
            ReaderTheme.DARK -> R.color.zsdk_dark_mode_bkg to android.R.color.white
        }
        // ContextCompat.getColor turns the resource ids into colour ints for this context.
        findViewById<android.view.View>(R.id.how_to_navigate_root).setBackgroundColor(ContextCompat.getColor(this, background))
        findViewById<TextView>(R.id.how_to_navigate_text).setTextColor(ContextCompat.getColor(this, text))
    }
}
