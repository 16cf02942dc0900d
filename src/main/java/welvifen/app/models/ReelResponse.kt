/*
 * Pairs a nullable status with an array of reel items, replacing the data-class equality so two
 * responses with matching elements compare equal.
 */
package welvifen.app.models

data class ReelResponse(val status: String?, val data: Array<ReelItem>) {

  // Arrays are compared by content, not by reference
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ReelResponse

    if (status != other.status) return false
    if (!data.contentEquals(other.data)) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from 0 when status is null, then mixes in the array's content hash with the usual
    // factor 31.
    var result = status?.hashCode() ?: 0
    result = 31 * result + data.contentHashCode()
    return result
  }
}
