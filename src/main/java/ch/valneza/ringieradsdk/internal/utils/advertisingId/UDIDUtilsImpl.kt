/*
 * Builds a device pseudo-identifier from build properties and the hardware serial. Without a
 * usable serial, it falls back to a random UUID kept in an app-private file, and then to a stored
 * preference value.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

import android.content.Context
import android.os.Build
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID

internal class UDIDUtilsImpl(private val context: Context): UDIDUtils {

  companion object {
    private const val INSTALLATION = "INSTALLATION"
  }
  private var sID: String? = null

  @Throws(IOException::class)
  override fun getUniquePsuedoID(): String {
    // This is "35" followed by seven digits, each the length of a Build field mod 10; a six-letter
    // brand gives 6.
    val m_szDevIDShort = 
     "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.SUPPORTED_ABIS.first().length % 10 + Build.DEVICE.length % 10 +
      Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10
  
  
    try { 
       var serial: String? = null
      val c = Build::class.java
  
      // The serial is read via reflection; on failure the installation id is used instead
      serial =  c.getField("SERIAL").get(null)?.toString()
      val longSerial = m_szDevIDShort.hashCode()
  
      // A null, empty or "unknown" serial, or a reflection error, falls through to the
      // installation id.
      if (!serial.isNullOrEmpty() && "unknown" != serial) {
        // The short string's hash fills the high 64 bits of the UUID and the serial's hash fills
        // the low 64 bits.
        return  UUID(longSerial.toLong(), serial.hashCode().toLong()).toString()
      }
    } catch (e: Exception) {
    }

    return getId().takeIf {!it.isNullOrEmpty() }?: RingierAdPreferenceManager.getUDID()
  }


  @Synchronized
  @Throws(IOException::class)
  private fun getId(): String? {
    // The id is cached after the first successful read; a failed check or write leaves it null, so
    // the next call retries.
    if (sID == null) {
      val installation =  File(context.filesDir, INSTALLATION)
      runCatching { if (!installation.exists()) writeInstallationFile(installation) }.onSuccess {
        sID = readInstallationFile(installation)
      }
    }
    return sID
  }

  private fun writeInstallationFile(installation: File) {
    val out = FileOutputStream(installation)
    val id = UUID.randomUUID().toString()

    out.write(id.toByteArray(charset = Charsets.UTF_8))
    out.close()
  }

  @Throws(java.io.IOException::class)
  private fun readInstallationFile(installation: File): String {
    val file = RandomAccessFile(installation, "r")
    // Reads the whole file, which holds the UTF-8 UUID text written by writeInstallationFile.
    val bytes = ByteArray(file.length().toInt())

    file.readFully(bytes)
    file.close()
    return String(bytes, Charsets.UTF_8)
  }
}
