package com.quaranix.messenger.android.feature.onboard.weblogin

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper class containing the data part of the Javascript Message.
 *
 * @property coyoNavbarColor field with a hex representation of the navbar color.
 * @property logoutUrl field with the logout URL.
 * @property provider field with the set of login providers.
 * @property sso field indicating whether the login was done using single sign on (SSO).
 * @property global field with the global flag of the login.
 * @property userId field with the user id of the profile to show.
 * @property name field with the action name.
 * @property params field with all additional params of the action.
 * @property url field with the URL of the action.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JsData(
  @Json(name = "coyo-navbar")
  val coyoNavbarColor: String? = null,
  val logoutUrl: String? = null,
  val provider: Set<Provider>? = null,
  var sso: Boolean? = null,
  var global: Boolean? = null,
  val userId: String? = null,
  val name: String? = null,
  val params: Map<String, Any>? = null,
  val url: String? = null,
)
