package app.network.interceptors

/**
 * Removes unnecessary cookie terms from cookies.
 * e.g. removes "Path=?" and "HttpOnly" from the cookies.
 */
object CookieAttributeStripper : (String) -> String {
	
	override fun invoke(cookie: String): String {
		// split always yields at least one element, so the fallback is never used; a cookie
		// without ";" is returned whole.
		return cookie.split(";").firstOrNull() ?: cookie
	}
}
