/*
 * Uploads local files or byte arrays to an object-storage bucket through the Alibaba Cloud OSS
 * Android SDK, using short-lived STS credentials that the app's backend returns as JSON. init must
 * run first, because creating a client reads the stored Application's context. Each upload calls
 * validateOSSToken, which builds a new OSSClient when there is none or when the expiration saved
 * in Prefs has passed. It then queues an asynchronous put and forwards the result to optional
 * caller lambdas. Object keys and public URLs are built from a catalog folder, a file name and a
 * postfix under one shared path prefix.
 */
package com.britezo.cine.helper

import android.app.Application
import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.britezo.cine.base.MyApp
import com.britezo.cine.http.ApiService
import com.britezo.common.utils.Prefs
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object AliyunOSSHelper {
    const val OSS_AVATAR_CATALOG = "avatar"
    const val OSS_LAMP_CATALOG = "lamps"
    const val OSS_SCENE_SHARE_CATALOG = "sceneShare"
    const val OSS_SCENE_SHARE_ZIP_CATALOG = "sceneShareZip"

    private const val ALIYUN_OSS_BUCKET_NAME = "ossapp2023"
    val ALIYUN_OSS_ENDPOINT = ApiService.ALIYUN_OSS_ENDPOINT
    private val ALIYUN_STS_SERVER_URL = ApiService.BASE_URL + "oss/sts"

    /**
     * Shared client; it is null until the first upload and is replaced by createOSSClient whenever
     * validateOSSToken judges the credentials expired.
     */
    private var oss: OSSClient? = null

    /**
     * Reading this before init throws UninitializedPropertyAccessException, so any upload before
     * init fails in createOSSClient.
     */
    private lateinit var sApp: Application

    fun init(app: Application) {
        sApp = app
    }

    // Recreates the client when there is none yet or the stored STS expiration has passed.
    private fun validateOSSToken() {
        // With no client the let block is skipped and the elvis yields true. With a client, a
        // blank saved expiration forces recreation; otherwise the time is parsed and compared with
        // now in epoch millis, so an expiration equal to now counts as expired. The !! throws if
        // Prefs returns null for the key.
        val outOfTime = oss?.let {
            val expiration = Prefs.getInstance().getString("OSS_Expiration")!!
            if (expiration.isBlank()) return@let true
            // withZone changes only the display zone, not the instant, so the millis comparison
            // below does not depend on the device time zone.
            val dateTime = ISODateTimeFormat.dateTimeParser()
                .parseDateTime(expiration)
                .withZone(DateTimeZone.UTC)
            return@let dateTime.millis <= System.currentTimeMillis()
        } ?: true

        if (outOfTime) createOSSClient()
    }

    /**
     * Only builds the client and its credential provider; the SDK calls getFederationToken later,
     * when it needs credentials, so network errors surface during the upload rather than here.
     */
    private fun createOSSClient() {
        val context: Context = sApp.applicationContext
        val credntialProvider: OSSCredentialProvider =
            object : OSSFederationCredentialProvider() {
                @Throws(ClientException::class)
                override fun getFederationToken(): OSSFederationToken? {
                    var conn: HttpURLConnection? = null
                    try {
                        conn =
                            URL(ALIYUN_STS_SERVER_URL).openConnection() as HttpURLConnection
                        // These request headers identify the app and the device to the STS
                        // endpoint; MachineId comes from Installation.id.
                        conn.setRequestProperty("AppVersion", "1.6.2")
                        conn.setRequestProperty("AppName", "Vendor Lights")
                        conn.setRequestProperty("SystemInfo", "Android")
                        conn.setRequestProperty("Referer", "https://www.vendor.example")
                        conn.setRequestProperty(
                            "MachineId", Installation.id(MyApp.instance.applicationContext)
                        )
                        conn.connectTimeout = 10 * 1000
                        val input = conn.inputStream
                        val responseData = IOUtils.readStreamAsString(input, "utf-8")
                        val json = JSONObject(responseData)
                        // A StatusCode of 200 must come with AccessKeyId, AccessKeySecret,
                        // SecurityToken and Expiration. Expiration is saved so that
                        // validateOSSToken can tell when to rebuild the client.
                        val statusCode = json.getInt("StatusCode")
                        if (statusCode == 200) {
                            val ak = json.getString("AccessKeyId")
                            val sk = json.getString("AccessKeySecret")
                            val token = json.getString("SecurityToken")
                            val expiration = json.getString("Expiration")
                            Prefs.getInstance().saveString("OSS_Expiration", expiration)
                            return OSSFederationToken(ak, sk, token, expiration)
                        } else {
                            // Blanking the saved expiration makes the next validateOSSToken call
                            // recreate the client.
                            Prefs.getInstance().saveString("OSS_Expiration", "")
                            val errorCode = json.getString("ErrorCode")
                            val errorMessage = json.getString("ErrorMessage")
                            throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMessage")
                        }
                    } catch (e: Exception) {
                        throw ClientException(e)
                    } finally {
                        conn?.disconnect()
                    }
                }
            }
        oss = OSSClient(context, ALIYUN_OSS_ENDPOINT, credntialProvider)
    }

    /**
     * For example, catalog "avatar" and fileName "u1" give
     * "<endpoint>/<gap>knowled/app/avatar/u1.png". This is getCommonObjectKey's key prefixed with
     * the endpoint and a slash.
     */
    fun getCommonFileUrl(
        catalog: String, fileName: String, filePostfix: String = ".png"
    ): String {
        return "${ApiService.ALIYUN_OSS_ENDPOINT}/${ApiService.getURL_GAP()}knowled/app/$catalog/$fileName$filePostfix"
    }

    fun getCommonObjectKey(
        catalog: String, fileName: String, filePostfix: String = ".png"
    ): String {
        return "${ApiService.getURL_GAP()}knowled/app/$catalog/$fileName$filePostfix"
    }

    /**
     * Returns at once; the outcome arrives later through onSuccess or onFailure, and a null
     * callback simply drops that outcome.
     */
    fun uploadFile(
        bucketName: String = ALIYUN_OSS_BUCKET_NAME,
        objectKey: String,
        filePath: String,
        onSuccess: ((PutObjectRequest?, PutObjectResult) -> Unit)? = null,
        onFailure: ((PutObjectRequest?, ClientException?, ServiceException?) -> Unit)? = null,
    ) {
        // Must come before the oss!! below: validateOSSToken either keeps an existing client or
        // assigns a new one, so oss is non-null by the time it is used.
        validateOSSToken()

        // 构造上传请求。
        val put = PutObjectRequest(bucketName, objectKey, filePath)

        // 异步上传时可以设置进度回调。
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest?> { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->
                AppLogger.log(
                    "PutObject: currentSize: " + currentSize + " totalSize: " + totalSize
                )
            }

        // The anonymous callback only forwards the SDK's arguments unchanged to the caller's
        // lambdas.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                onSuccess?.invoke(request, result)
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                onFailure?.invoke(request, clientException, serviceException)
            }
        })
    }

    /**
     * Same flow as the path overload, except that the whole payload is passed as an in-memory byte
     * array.
     */
    fun uploadFile(
        bucketName: String = ALIYUN_OSS_BUCKET_NAME,
        objectKey: String,
        uploadData: ByteArray,
        onSuccess: ((PutObjectRequest?, PutObjectResult) -> Unit)? = null,
        onFailure: ((PutObjectRequest?, ClientException?, ServiceException?) -> Unit)? = null,
    ) {
        validateOSSToken()

        val put = PutObjectRequest(bucketName, objectKey, uploadData)

        // 异步上传时可以设置进度回调。
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest?> { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->
                AppLogger.log(
                    "PutObject: currentSize: " + currentSize + " totalSize: " + totalSize
                )
            }

        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                onSuccess?.invoke(request, result)
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                onFailure?.invoke(request, clientException, serviceException)
            }
        })
    }
}
