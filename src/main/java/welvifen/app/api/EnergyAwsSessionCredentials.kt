package welvifen.app.api

import com.amazonaws.auth.AWSSessionCredentials
import org.joda.time.DateTime

/**
 * A set of AWS credentials including a session token.
 */
class EnergyAwsSessionCredentials(
    private val signingInfo: SigningInfo,
    val timestamp: DateTime
) : AWSSessionCredentials {

    /**
     * @return the AWS session token for this set of credentials.
     */
    override fun getSessionToken(): String? = signingInfo.sessionToken

    /**
     * @return the AWS access key ID for this set of credentials.
     */
    override fun getAWSAccessKeyId(): String = signingInfo.accessKeyId

    /**
     * @return the AWS secret key for this set of credentials.
     */
    override fun getAWSSecretKey(): String = signingInfo.secretAccessKey
}
