package cache.key

data class StringKey(override val value: String) : Qualifier {

  /**
   * The raw string is returned as it is, with no prefix.
   */
  override fun toString() = value
}
