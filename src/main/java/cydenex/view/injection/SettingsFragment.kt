/*
 * Shows the settings menu as a list of text rows. After the view is created it injects the
 * presenter, each resume asks the presenter to refresh, and the presenter answers through the
 * SettingsView calls that fill the list or show toasts. Row clicks go back to the presenter by
 * item id.
 */
package cydenex.view.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.SettingsFragmentComponent
import app.injection.module.FragmentModule2
import app.injection.module.SettingsModule
import app.settings.SettingItem
import app.settings.SettingItemFactory
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment
import cydenex.view.SettingsPresenterContract
import cydenex.view.SettingsView
import reader.presenter.Presenter
import javax.inject.Inject

/**
 * The Account tab: the settings menu built from the configured setting items. Each entry is
 * handed to the presenter; the version entry toggles test mode.
 */
class SettingsFragment : BaseSnackbarFragment(), SettingsView {

    /**
     * Set only by the inject call in onViewCreated; reading it earlier throws, so onResume and the
     * other calls rely on onViewCreated having run first.
     */
    @Inject
    lateinit var injectedPresenter: SettingsPresenterContract

    /**
     * Gives null rather than throwing while the injected presenter is still unset.
     */
    override val presenter: Presenter?
        get() = if (::injectedPresenter.isInitialized) injectedPresenter else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component takes the application component and this fragment, as both the fragment
        // and the settings view, then fills injectedPresenter.
        SettingsFragmentComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule2(this))
            .settingsModule(SettingsModule(this))
            .build()
            .inject(this)
        // Only the layout manager is set here; the adapter arrives with initializeSettingsList.
        view.findViewById<RecyclerView>(R.id.settings_rv).layoutManager = LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        // The user may have signed in or out on another screen.
        injectedPresenter.initData()
    }

    override fun initializeSettingsList(email: String) {
        // The view is null before onCreateView returns and after onDestroyView, so a call at those
        // times does nothing.
        val root = view ?: return
        root.findViewById<TextView>(R.id.settings_email_tv).apply {
            text = email
            // An empty email hides the label instead of leaving a blank line.
            visibility = if (email.isEmpty()) View.GONE else View.VISIBLE
        }
        // The sign-in entry only makes sense for a guest.
        val items = injectedPresenter.settingItems.orEmpty()
            .filterNot { it.id == SettingItemFactory.SIGN_IN && email.isNotEmpty() }
        // A new adapter replaces the old list on each call, such as after a resume refresh. With a
        // signed-in email the SIGN_IN row is left out, and a null item list gives an empty menu.
        root.findViewById<RecyclerView>(R.id.settings_rv).adapter = SettingsAdapter(items)
    }

    override fun getSignInTitle(): String = getString(R.string.settings_sign_in_title)

    override fun getSourceScreen(): String = getString(R.string.an_value_payment_info_source_screen_settings)

    override fun onNetworkError() {
        Toast.makeText(requireContext(), R.string.connection_error_message, Toast.LENGTH_LONG).show()
    }

    override fun showTestModeEnabled() {
        Toast.makeText(requireContext(), R.string.settings_test_mode_enabled, Toast.LENGTH_SHORT).show()
    }

    override fun showTestModeDisabled() {
        Toast.makeText(requireContext(), R.string.settings_test_mode_disabled, Toast.LENGTH_SHORT).show()
    }

    /**
     * PAYMENT_INFORMATION and SUBSCRIPTIONS both open payment information, and MY_ACCOUNT and
     * PROFILE both open the user profile. An id not listed is ignored because the when has no else
     * branch.
     */
    private fun onItemClicked(item: SettingItem) {
        with(injectedPresenter) {
            when (item.id) {
                SettingItemFactory.PREFERENCES -> clickOnPreferences()
                SettingItemFactory.FAQS -> clickOnFaqs()
                SettingItemFactory.HOW_TO -> clickOnHowToNavigate()
                SettingItemFactory.LEGAL_INFORMATION -> clickOnLegalInformation()
                SettingItemFactory.SIGN_IN -> clickOnSignIn()
                SettingItemFactory.RESTORE_PURCHASES -> clickOnRestorePurchases()
                SettingItemFactory.PAYMENT_INFORMATION, SettingItemFactory.SUBSCRIPTIONS -> clickOnPaymentInformation()
                SettingItemFactory.INTERNATIONAL_STORES -> clickOnInternationalStores()
                SettingItemFactory.VERSION -> clickOnVersionTrigger()
                SettingItemFactory.MY_ACCOUNT, SettingItemFactory.PROFILE -> clickOnUserProfile()
                SettingItemFactory.CONTACT_US -> clickOnContactUs()
            }
        }
    }

    /**
     * The version row shows this app's versionName from the package manager through a format
     * string; a null versionName puts an empty string in it.
     */
    private fun titleOf(item: SettingItem): String =
        if (item.id == SettingItemFactory.VERSION) {
            val context = requireContext()
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            getString(R.string.settings_version_format, versionName)
        } else {
            getString(item.title)
        }

    private inner class SettingsAdapter(private val items: List<SettingItem>) :
        RecyclerView.Adapter<SettingsAdapter.Holder>() {

        inner class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

        /**
         * The cast requires the root of settings_recycler_item to be a TextView; any other root
         * throws ClassCastException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.settings_recycler_item, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = titleOf(item)
            /**
             * The listener holds the item bound here, so a click reports that row's item.
             */
            holder.title.setOnClickListener { onItemClicked(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
