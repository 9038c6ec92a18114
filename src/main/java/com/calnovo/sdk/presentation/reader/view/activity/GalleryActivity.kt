/*
 * Shows a story's gallery images in a ViewPager, starting on the one named in the intent. onCreate
 * injects the shared preferences first, because the theme read from them picks the background:
 * black for DARK, white otherwise. The adapter makes one ImageView per page, and sourceOf picks
 * what Glide loads: the local file for the current orientation, then the other orientation's file,
 * then the remote url.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.audiencemedia.app5860.R
import com.bumptech.glide.Glide
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerGalleryComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.io.File
import javax.inject.Inject

/**
 * The images of a story, opened by SdkNavigatorImpl on the image that was tapped. Each image shows
 * its downloaded file for the current orientation, or its url when that file is missing.
 */
class GalleryActivity : AppCompatActivity() {

    /**
     * Set by the Dagger injection in onCreate; reading it before then throws.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var images: List<GalleryImage> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerGalleryComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
        setContentView(R.layout.zsdk_activity_gallery)

        // A missing extra leaves an empty list and a pager with no pages.
        images = intent.getParcelableArrayListExtra<GalleryImage>(SdkNavigatorImpl.EXTRA_GALLERY_IMAGES).orEmpty()
        val imageName = intent.getStringExtra(SdkNavigatorImpl.EXTRA_GALLERY_IMAGE_NAME)
        val pager = findViewById<ViewPager>(R.id.gallery_pager)
        val theme = getReaderTheme(sharedPreferences.getInt(READER_THEME_KEY, ReaderTheme.LIGHT.value))
        pager.setBackgroundColor(if (theme == ReaderTheme.DARK) Color.BLACK else Color.WHITE)
        pager.adapter = GalleryAdapter()
        // indexOfFirst gives -1 when no name matches or the name extra is absent, and that becomes
        // 0. For names a, b, c, "b" opens page 1 and "x" opens page 0.
        pager.currentItem = images.indexOfFirst { it.name == imageName }.coerceAtLeast(0)
    }

    private fun sourceOf(image: GalleryImage): Any {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Each orientation falls back to the other orientation's path when its own is empty.
        val path = if (landscape) image.landscapePath.ifEmpty { image.portraitPath } else image.portraitPath.ifEmpty { image.landscapePath }
        // Returns a File only when the path is non-empty and the file exists; otherwise it returns
        // the url String, and Glide loads either.
        return if (path.isNotEmpty() && File(path).exists()) File(path) else image.url
    }

    private inner class GalleryAdapter : PagerAdapter() {

        override fun getCount(): Int = images.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so an identity check is
         * the match.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                contentDescription = images[position].name
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            Glide.with(this@GalleryActivity).load(sourceOf(images[position])).into(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    private companion object {
        const val READER_THEME_KEY = "calnovo_reader_mode"
    }
}
