/*
 * Shows one onboarding step. It reads the parcelled step from its arguments and fills in the
 * image, title and subtitle. If there is no "ARG_STEP" argument, the views keep their layout
 * defaults.
 */
package onboarding.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.navigation.StringUtils2
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseFragment
import app.shared.base.ViewIds
import onboarding.presentation.model.OnboardingStepView

class OnboardingStepFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_step, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This key must match the `ARG_STEP` constant that `OnboardingStepFragmentFactory` uses
        // when it builds the bundle.
        val model = arguments?.getParcelable<OnboardingStepView>("ARG_STEP")

        if (model != null) {
            // `view` is not null here, because `onCreateView` has already inflated it before
            // `onActivityCreated` runs.
            view!!.findViewById<ImageView>(ViewIds.iv_onboarding).setImageResource(model.imageRes)
            view!!.findViewById<TextView>(ViewIds.tv_title).text = model.title

            // Visibility is set in both branches. This way, an empty or null subtitle hides the
            // view, and any other value shows it.
            if (StringUtils2.isEmptyOrNull(model.subtitle)) {
                view!!.findViewById<TextView>(ViewIds.tv_subtitle).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(ViewIds.tv_subtitle).apply {
                    text = model.subtitle
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This only calls the base class and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
