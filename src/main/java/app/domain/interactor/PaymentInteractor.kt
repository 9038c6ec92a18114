package app.domain.interactor

import app.payment.model.PaymentProfile
import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.Observable

/**
 * Reads the signed-in user and that user's saved payment profile.
 */
interface PaymentInteractor {

    /**
     * The signed-in user as stored on the device.
     */
    val userInfo: Observable<UserTable>

    /**
     * Emits the user's first payment profile, or an empty profile when none is saved.
     */
    fun getUserPaymentProfile(userId: Long): Observable<PaymentProfile>
}
