/*
 * Copies each backend payment-method record field by field into a new PaymentProfile, and the list
 * overload runs every record through the single-record overload, so the result keeps the input's
 * order and size. The nonce and bin fields are not set here and stay null, as do the display
 * names.
 */
package app.payment.model

import app.remote.dto.UserPaymentProfileDto

/**
 * Turns the backend's stored payment methods into [PaymentProfile]s. Country and state names are
 * left for the screens to look up.
 */
object UserPaymentProfileConverter {

    @JvmStatic
    fun convertUserPaymentProfileDtoToView(profileDtoList: List<UserPaymentProfileDto>): List<PaymentProfile> =
        profileDtoList.map { convertUserPaymentProfileDtoToView(it) }

    @JvmStatic
    fun convertUserPaymentProfileDtoToView(profileDto: UserPaymentProfileDto): PaymentProfile =
        PaymentProfile().apply {
            // The backend id decides validity: a record whose id is 0 or less gives a profile that
            // isValid reports as not valid.
            id = profileDto.id
            provider = profileDto.provider
            last4 = profileDto.last4
            firstName = profileDto.firstName
            lastName = profileDto.lastName
            email = profileDto.email
            emailPaypal = profileDto.emailPaypal
            address = profileDto.address
            city = profileDto.city
            postalCode = profileDto.postalCode
            countryCode = profileDto.countryCode
            // A missing province becomes an empty string rather than null, so screens can look it
            // up without a null check; the other fields are copied as they arrive, nulls included.
            provinceCode = profileDto.provinceCode ?: ""
        }
}
