/*
 * Holds one user's profile and account record, decoded from or encoded to JSON by
 * kotlinx.serialization, with snake_case keys mapped to camelCase properties through SerialName.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only address, city, state and snoozeStartDate have null defaults, so just those keys may be
 * absent; any other missing key makes decoding throw. Numeric-looking values such as height,
 * weight and snoozeHours are kept as strings, userId alone is an Int, and media nests a UserMedia
 * object.
 */
@Serializable
data class User(
    val id: String,
    @SerialName("organization_id") val organizationId: String,
    val type: String,
    @SerialName("user_id") val userId: Int,
    val name: String,
    val email: String,
    val phone: String,
    @SerialName("alpha_cc") val alphaCc: String,
    val height: String,
    val weight: String,
    val ethnicity: String,
    val birthday: String,
    val carrier: String,
    @SerialName("eye_color") val eyeColor: String,
    @SerialName("hair_color") val hairColor: String,
    val gender: String,
    @SerialName("disarm_code") val disarmCode: String,
    @SerialName("silent_alarm_code") val silentAlarmCode: String,
    @SerialName("verification_code") val verificationCode: String,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    @SerialName("country_code") val countryCode: String,
    @SerialName("expiration_date") val expirationDate: String,
    @SerialName("registration_step") val registrationStep: String,
    val media: UserMedia,
    val zip: String,
    @SerialName("referral_code") val referralCode: String,
    val allergies: String,
    @SerialName("snooze_notifications") val snoozeNotifications: String,
    @SerialName("snooze_start_date") val snoozeStartDate: String? = null,
    @SerialName("snooze_hours") val snoozeHours: String
)
