/*
 * Runs the library and country repositories against a real ORMLite database helper under
 * Robolectric. Rows are stored through their Observable methods, and the tests check queries,
 * replacement rules and counts.
 */
package app.data.database

import app.domain.model.NewsstandInfo
import app.remote.dto.CountryConsentRequiredDto
import app.remote.dto.CountryCurrency
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.sdk.data.database.DatabaseHelper
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Observable

/** The rules of the local library, newsstand and country tables, on the app's ORMLite database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseRepositoriesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own helper and repository,
     * and the After method closes the helper.
     */
    private val helper = DatabaseHelper(RuntimeEnvironment.getApplication(), 1)
    private val library = DatabaseLibraryRepository(helper)

    @After
    fun close() = helper.close()

    /**
     * single() also fails if the Observable emits no value or more than one.
     */
    private fun <T> Observable<T>.value(): T = toBlocking().single()

    /**
     * Every issue is in publication 7. The cover date is coverDay whole days after the epoch, at
     * 86,400,000 ms per day; coverDay defaults to the id, so a higher id is newer.
     */
    private fun issue(id: Int, status: Int = 0, coverDay: Int = id, name: String = "Issue $id") = LibraryIssueTable().apply {
        publicationId = 7
        issueId = id
        this.name = name
        entitlementStatus = status
        coverDate = Date(coverDay * 86_400_000L)
    }

    @Test
    fun activeIssuesLeaveOutRevokedAndHiddenOnesNewestFirst() {
        listOf(issue(1), issue(2, status = 2), issue(3, status = 3), issue(4)).forEach { library.insertLibraryIssue(it).value() }
        // Statuses 2 and 3 leave the active list and land in revoked and hidden respectively. The
        // rest come newest cover first, so 4 comes before 1.
        assertEquals(listOf(4, 1), library.activeLibraryIssues.value().map { it.issueId })
        assertEquals(listOf(2), library.revokedIssues.value().map { it.issueId })
        assertEquals(listOf(3), library.hiddenIssues.value().map { it.issueId })
        // The full list keeps every status, also newest first.
        assertEquals(listOf(4, 3, 2, 1), library.libraryIssues.value().map { it.issueId })
    }

    @Test
    fun anIssueIsFoundByPublicationAndIssueAndStoringItAgainUpdatesItsRow() {
        library.insertLibraryIssue(issue(5)).value()
        // Storing the same publication and issue again returns true and renames the row instead of
        // adding a second one.
        assertTrue(library.insertLibraryIssue(issue(5, name = "Renamed")).value())
        assertEquals(listOf("Renamed"), library.libraryIssues.value().map { it.name })
        assertEquals(1, library.updateEntitlementArchivedState(7, 5, true).value())
        // The result counts changed rows: setting archived again when the issue is already
        // archived changes none.
        assertEquals(0, library.updateEntitlementArchivedState(7, 5, true).value())
        assertEquals(0, library.updateEntitlementArchivedState(8, 5, false).value())
        assertTrue(library.libraryIssues.value().single().isArchived)
        assertTrue(library.verifyEntitlement(7, 5).value())
        assertFalse(library.verifyEntitlement(8, 5).value())
        assertFalse(library.removeLibraryIssue(8, 5).value())
        assertTrue(library.removeLibraryIssue(7, 5).value())
    }

    @Test
    fun onlyOneNewsstandIsKept() {
        // The table is empty before any insert. The second insert replaces the first, leaving one
        // row with the UK values.
        assertFalse(library.hasCydenexInfo().value())
        library.insertCydenex(NewsstandInfo(1, 1, "Newsstand US", "en_US", "USD")).value()
        library.insertCydenex(NewsstandInfo(2, 1, "Newsstand UK", "en_GB", "GBP")).value()
        assertTrue(library.hasCydenexInfo().value())
        assertEquals(1L, helper.cydenexDao.countOf())
        assertEquals("en_GB", library.cydenex.value().localeCode)
    }

    @Test
    fun countryCurrenciesAreReplacedPerCountryAndConsentIsLookedUp() {
        val countries = CountryRepository(helper)
        countries.insertCountriesDefaultCurrency(listOf(CountryCurrency("GB", "GBP"), CountryCurrency("DE", "EUR"))).value()
        // Replacing the currency for GB keeps DE, so two rows remain and GB is now on EUR.
        countries.insertCountriesDefaultCurrency(listOf(CountryCurrency("GB", "EUR"))).value()
        assertEquals("EUR", countries.getDefaultCurrencyForCountry("GB").value())
        assertEquals(2L, helper.countriesDefaultCurrenciesDao.countOf())
        // A country with no row still emits one value, an empty string.
        assertEquals("", countries.getDefaultCurrencyForCountry("US").value())
        countries.insertCountriesConsentRequired(listOf(CountryConsentRequiredDto("DE"))).value()
        assertTrue(countries.countryRequiresExplicitConsent("DE").value())
        // Consent is required only for the countries stored, so US gives false.
        assertFalse(countries.countryRequiresExplicitConsent("US").value())
    }
}
