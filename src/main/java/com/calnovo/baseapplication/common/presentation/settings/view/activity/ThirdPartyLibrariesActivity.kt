/*
 * Activity that injects its presenter, sets up a toolbar and a vertical RecyclerView, and then
 * asks the presenter for the licences. The presenter answers through showThirdPartyLicense, which
 * installs an adapter. The nested adapter shows one TextView per licence, with the name on the
 * first line and the licence text below it.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.DaggerThirdPartyLicensesComponent
import app.injection.module.ThirdPartyLicenseModule
import app.model.licence.ThirdPartyLicence
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesView
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

/**
 * Lists the third-party libraries the app uses, each with its licence.
 */
class ThirdPartyLibrariesActivity : BaseActivity2(), ThirdPartyLicensesView {

    @Inject
    lateinit var presenter: ThirdPartyLicensesPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This component takes no application component, only the activity module and a module
        // given this activity.
        DaggerThirdPartyLicensesComponent.builder()
            .activityModule(activityModule)
            .thirdPartyLicenseModule(ThirdPartyLicenseModule(this))
            .build()
            .inject(this)
        setContentView(R.layout.activity_third_party_libraries)
        findViewById<CalnovoToolbar>(R.id.toolbar)
            .setup(this)
            .showHomeAsUp(true)
            .setTitle(getString(R.string.title_activity_third_party_libraries))
        findViewById<RecyclerView>(R.id.third_party_libraries_rv).layoutManager = LinearLayoutManager(this)
        // This is called last, once the list has its layout manager, because the answer installs
        // an adapter on that list.
        presenter.getThirdPartyLibrariesLicense()
    }

    override fun onDestroy() {
        // The guard avoids reading an uninitialised lateinit when destroy comes before injection
        // finished.
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    override fun showThirdPartyLicense(licences: ArrayList<ThirdPartyLicence>) {
        // Each call replaces any previous adapter.
        findViewById<RecyclerView>(R.id.third_party_libraries_rv).adapter = LicencesAdapter(licences)
    }

    private class LicencesAdapter(private val licences: List<ThirdPartyLicence>) :
        RecyclerView.Adapter<LicencesAdapter.Holder>() {

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.settings_recycler_item, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val licence = licences[position]
            /**
             * The name and the licence are joined by a newline; for example, a name A with licence
             * B shows as two lines, A then B.
             */
            holder.text.text = "${licence.name}\n${licence.licence}"
        }

        override fun getItemCount(): Int = licences.size
    }
}
