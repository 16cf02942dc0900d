/*
 * Value type grouping three nullable link URLs, with generated equality.
 */
package welvifen.app.models

data class SettingsLinks(
  val agbUrl: String?,
  val appDataProtectionUrl: String?,
  val appImpressumUrl: String?
)
