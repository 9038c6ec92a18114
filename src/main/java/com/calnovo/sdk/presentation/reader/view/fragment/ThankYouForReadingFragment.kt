/*
 * Shows the end page of an issue: the cover, the issue and publication names, and a button whose
 * text comes from the SDK preferences. onViewCreated injects the presenter, wires the button to it
 * with the publication and issue ids from the arguments, then asks it to load the issue
 * information and the button info. The View methods fill in the page, show the configured message
 * and close the host activity.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.audiencemedia.app5860.R
import com.bumptech.glide.Glide
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerThankYouForReadingComponent
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import javax.inject.Inject

/**
 * The last page of an issue in the HTML reader: the issue's cover and names and the button the app
 * set with setThankYouForReadingButtonAction (for example, archive the issue).
 */
internal class ThankYouForReadingFragment : Fragment(), ThankYouForReadingContract.View {

    @Inject
    lateinit var presenter: ThankYouForReadingContract.ViewActions

    /**
     * Read from the arguments on each use, so the ids survive recreation of the fragment.
     */
    private val publicationId: Int
        get() = requireArguments().getInt(ARG_PUBLICATION_ID)

    private val issueId: Int
        get() = requireArguments().getInt(ARG_ISSUE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.zsdk_fragment_thank_you_for_reading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected first, because the click listener and both load calls below use presenter.
        DaggerThankYouForReadingComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .thankYouForReadingModule(ThankYouForReadingModule(this))
            .build()
            .inject(this)
        view.findViewById<Button>(R.id.thank_you_button).setOnClickListener {
            // The ids are read from the arguments at click time.
            presenter.onClickThankYouForReadingCallback(publicationId, issueId)
        }
        presenter.loadIssueInformation(issueId)
        presenter.loadButtonInfo()
    }

    override fun closeScreen() {
        // Finishes the host activity, not only this fragment.
        activity?.finish()
    }

    override fun showButtonInfo() {
        // A value of 0 means no button text was set, and the button is then hidden.
        val textRes = CalnovoPro.sdk().preferences.thankYouForReadingButtonTextRes
        view?.findViewById<Button>(R.id.thank_you_button)?.apply {
            if (textRes != 0) {
                setText(textRes)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun showIssueInformation(name: String, publication: String, coverImage: String) {
        // Does nothing once the view is gone.
        val root = view ?: return
        root.findViewById<TextView>(R.id.thank_you_publication).text = publication
        root.findViewById<TextView>(R.id.thank_you_issue).text = name
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(coverImage).into(root.findViewById<ImageView>(R.id.thank_you_cover))
    }

    override fun showMessageArchiveSuccessfully() {
        // A null message shows no toast.
        CalnovoPro.sdk().preferences.thankYouForReadingActionMessage?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val ARG_PUBLICATION_ID = "ARG_PUBLICATION_ID"
        private const val ARG_ISSUE_ID = "ARG_ISSUE_ID"

        @JvmStatic
        fun newInstance(publicationId: Int, issueId: Int): ThankYouForReadingFragment =
            ThankYouForReadingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PUBLICATION_ID, publicationId)
                    putInt(ARG_ISSUE_ID, issueId)
                }
            }
    }
}
