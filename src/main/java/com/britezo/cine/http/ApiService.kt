/*
 * Declares Retrofit endpoints for the app's backend and builds the fixed web addresses around
 * them. Each suspend method maps to one HTTP call. Every method except downloadFile returns its
 * body wrapped in ApiResponse; downloadFile returns the raw Response so the caller reads the
 * stream. The companion derives its addresses from two roots, URL and ALIYUN_OSS_ENDPOINT, and
 * either can be overridden by a Java system property. getURL_GAP inserts a test-env/ prefix into
 * file paths whenever URL is not the release host.
 */
package com.britezo.cine.http

import android.text.TextUtils
import com.britezo.cine.data.BetaCodeValidateRequest
import com.britezo.cine.data.BetaCodeValidateResponse
import com.britezo.cine.data.FirmwareBean
import com.britezo.cine.model.ColorChip
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.json.FixtureConfigItem
import com.britezo.cine.model.json.UploadFixtureConfigResponse
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.EmptyRequestOrResponse
import com.britezo.cine.ui.lamplib.model.PublishAndDownloadedCount
import com.britezo.common.data.ApiResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    @GET("company/app-list")
    suspend fun getBrandsList(): ApiResponse<List<FixtureBrandRecord>>

    /**
     * Takes a list so that several brands are added in one request, and returns the same record
     * type as getBrandsList.
     */
    @POST("company/user-save")
    suspend fun postAddBrand(@Body addBrands: List<AddFixtureBrandRequest>): ApiResponse<List<FixtureBrandRecord>>

    /**
     * The timestamp goes in the query string here, while existLastLamps below puts it in the path.
     */
    @GET("lamps/get")
    suspend fun getLamps(@Query("timestamp") timeStamp: Long): ApiResponse<List<GetLampsResponse>>

    @GET("lamps/existLastLamps/{timestamp}")
    suspend fun existLastLamps(@Path("timestamp") timestamp: Long): ApiResponse<ExistLastLampsResponse>

    //添加资源到我的资源
    @POST("resource/save")
    @Headers("allTimeout:1000")
    suspend fun saveResource(@Body body: SaveResourceRequest): ApiResponse<MyResourceResponse>

    /**
     * Batch form: it posts and returns lists of the type that saveResource returns, and unlike the
     * single-item calls it sends no allTimeout header.
     */
    @POST("resource/save-list")
    suspend fun saveList(@Body body: List<MyResourceResponse>): ApiResponse<List<MyResourceResponse>>

    @PUT("resource/update")
    @Headers("allTimeout:1000")
    suspend fun updateResource(@Body body: UpdateResourceRequest): ApiResponse<MyResourceResponse>

    @DELETE("resource/{id}")
    @Headers("allTimeout:1000")
    suspend fun deleteResource(@Path("id") id: Long): ApiResponse<MyResourceResponse>

    @GET("resource/my-resource")
    suspend fun getMyResource(): ApiResponse<List<MyResourceResponse>>

    //资源下载
    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): retrofit2.Response<ResponseBody>

    //查询固定灯具品牌
    @GET("company")
    suspend fun getCompany(): ApiResponse<List<GetCompanyBean>>

    //上传来自APP的灯具配置
    @POST("fixture-log/app/save")
    suspend fun uploadFixtureConfigs(@Body uploadFixtureConfigRequests: List<FixtureConfigItem>): ApiResponse<UploadFixtureConfigResponse>

    //固件更新
    @GET("firmware/app/last/{category}")
    suspend fun getFirmware(@Path("category") category: String): ApiResponse<FirmwareBean>

    //我的云空间灯库列表
    @GET("lamps-community/my-list")
    suspend fun getMyCloudLampLib(): ApiResponse<List<CommunityLampLibBean>>

    //获取发布&下载数量
    @GET("lamps-community/publish-count")
    suspend fun getMyPublishAndDownloadedCount(): ApiResponse<PublishAndDownloadedCount>

    //获取最新灯库列表
    @GET("lamps-community/last-publish")
    suspend fun getLatestPublishedLampLibs(@Query("timestamp") timestamp: String): ApiResponse<List<CommunityLampLibBean>>

    //找回密码
    @PUT("user/resetPassword")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): ApiResponse<String>

    //获取验证码
    @GET("auth/getCaptcha")
    suspend fun getCaptcha(@Query("receiver") receiver: String): ApiResponse<GetCaptchaResponse>

    //验证验证码
    @POST("auth/checkCaptcha")
    suspend fun checkCaptcha(@Body checkCaptchaRequest: CheckCaptchaRequest): ApiResponse<CheckCaptchaResponse>

    //发布记录
    @GET("lamps-community/publish-log")
    suspend fun getPublishRecords(): ApiResponse<List<CommunityLampLibBean>>

    //拉取公有灯库
    @GET("lamps-community/download/{communityIds}")
    suspend fun downloadLampLibs(@Path("communityIds") communityIds: String): ApiResponse<EmptyRequestOrResponse>

    //上传本地灯库至服务器
    @POST("lamps-community/local-publish")
    suspend fun publishLocalLampLibToCommunity(@Body communityLampLibs: List<CommunityLampLibBean>): ApiResponse<List<CommunityLampLibBean>>

    //同步本地灯库至云空间
    @POST("lamps-community/batch-sync")
    suspend fun syncLocalLampLibToCloud(@Body communityLampLibs: List<CommunityLampLibBean>): ApiResponse<List<CommunityLampLibBean>>

    //注册
    @POST("user/register")
    suspend fun register(@Body registerRequest: RegisterRequest): ApiResponse<RegisterResponse>

    //登录
    @POST("user/normalLogin")
    suspend fun normalLogin(@Body loginRequest: LoginRequest): ApiResponse<LoginResponse>

    //更新用户信息
    @PUT("user/updateUserInfo")
    suspend fun updateUserInfo(@Body updateUserInfoRequest: UpdateUserInfoRequest): ApiResponse<String>

    //退出
    @GET("user/logout")
    suspend fun logout(): ApiResponse<String>

    //修改密码
    @POST("user/updatePassword")
    suspend fun updatePassword(@Body updatePasswordRequest: UpdatePasswordRequest): ApiResponse<String>

    //注销
    @PUT("user/logoff")
    suspend fun logoff(): ApiResponse<String>

    //系统日志
    @GET("log/startLog")
    suspend fun startLog(@Query("machineId") machineId: String, @Query("equipmentName") equipmentName: String): ApiResponse<String>

    //oss场景分享文件日志上报
    @POST("oss/log/sceneShare")
    suspend fun ossSceneShareLog(@Body fileNames: List<String>): ApiResponse<String>

    /**
     * The release channel is fixed in the path, so the check takes no arguments.
     */
    @GET("release/last/Android/Lorreto KNOWLED")
    suspend fun hasNewApp(): ApiResponse<HasNewAppResponse>

    @POST("color/get")
    suspend fun getColorChips(@Body getColorChipsRequest: GetColorChipsRequest): ApiResponse<List<ColorChip>>

    /**
     * Same request and result types as getColorChips; only the endpoint differs.
     */
    @POST("color/get-v2")
    suspend fun getColorChipsV2(@Body getColorChipsRequest: GetColorChipsRequest): ApiResponse<List<ColorChip>>

    @POST("access-code/app/validate")
    suspend fun validateBetaCode(@Body request: BetaCodeValidateRequest): ApiResponse<BetaCodeValidateResponse>//校验内测码

    /**
     * Values are computed once, in declaration order. COMMON_IMAGE_URL and Fixture_Img_URL call
     * getURL_GAP, which reads URL and release_base_url, so those two have to stay above them.
     * Otherwise the comparison sees null and every file path gets test-env/.
     */
    companion object {
        // getURL_GAP compares this against URL. It holds the same text as URL's default, so
        // leaving cine.server.url unset counts as release.
        val release_base_url = "https://www.vendor.example"
        // Changing URL alone moves every URL built from it, and switches the image paths to the
        // test prefix. The Java system property cine.server.url overrides it (runs and tests).
        val URL: String = System.getProperty("cine.server.url", "https://www.vendor.example")
        // The trailing slash lets the relative endpoint paths above, which have no leading slash,
        // resolve under api/.
        val BASE_URL = "$URL/knowled/api/"

        //阿里云OSS
        val ALIYUN_STS_SERVER_URL = BASE_URL + "oss/sts"
        // The file host (OSS uploads, images, downloads); the system property cine.file.url
        // overrides it.
        val ALIYUN_OSS_ENDPOINT: String = System.getProperty("cine.file.url", "https://file.vendor.example")

        val ALIYUN_OSS_BUCKET_NAME = "ossapp2023"

        // Example: with the default URL the gap is empty, giving <endpoint>/knowled/app/. With
        // cine.server.url set to another host, it becomes <endpoint>/test-env/knowled/app/.
        val COMMON_IMAGE_URL = "$ALIYUN_OSS_ENDPOINT/" + getURL_GAP() + "knowled/app/"

        // Agreement pages are served from URL, not the file host, so they follow only the server
        // override.
        val USERAGREEMENT_EN = "$URL/knowled/agreement/user-agreement-en.html"
        val USERAGREEMENT_ZH = "$URL/knowled/agreement/user-agreement.html"

        val PRIVACYAGREEMENT_ZH = "$URL/knowled/agreement/privacy-agreement.html"
        val PRIVACYAGREEMENT_EN = "$URL/knowled/agreement/privacy-agreement-en.html"

        // Feedback has only a zh page; the help pages share one path and differ only in the lang
        // query value.
        val h5_feedback_zh = "$URL/knowled-h5/userFeedback/feedback.html"
        val h5_help_zh = "$URL/knowled-h5/helpCenter/questionList.html?lang=zh"
        val h5_help_en = "$URL/knowled-h5/helpCenter/questionList.html?lang=en"

        val APK_DOWNLOAD_URL = "$URL/knowled-h5/download/appVersion.html"

        val specification_zh_pdf = "$URL/knowled-h5/instruction/knowled-zh.pdf"
        val specification_en_pdf = "$URL/knowled-h5/instruction/knowled-en.pdf"

        // Follows the same gap rule as COMMON_IMAGE_URL but has no trailing slash, so a file name
        // appended to it needs a leading separator.
        val Fixture_Img_URL = "$ALIYUN_OSS_ENDPOINT/" + getURL_GAP() + "knowled/web/product"

        // Unlike the image paths, this skips getURL_GAP, so every server reads the country codes
        // from one path.
        val COUNTRY_CODES_URL = "$ALIYUN_OSS_ENDPOINT/backend/country-codes/android-codes.json"
        val COUNTRY_CODES_FILE_NAME = "android-codes.json"

        val OSS_SCENE_SHARE_CATALOG = "sceneShare"

        // Non-release servers keep their files under a separate path prefix
        fun getURL_GAP(): String {
            // This is an exact text match, so an override that differs only by a trailing slash or
            // scheme still counts as non-release.
            if (TextUtils.equals(URL, release_base_url)) {
                return ""
            }
            return "test-env/"
        }

        // lang and platform go into the query as given, and the page lives on URL, so it follows
        // the server override.
        fun getAppBackgroupRunningManagementH5(lang: String, platform: String): String {
            return "$URL/knowled-h5/equipmentBackground/index.html?lang=$lang&platform=$platform"
        }

        // The same page and query, bundled in the app assets and independent of any server.
        fun getLocalAppBackgroupRunningManagementH5(lang: String, platform: String): String {
            return "file:///android_asset/equipmentBackground/index.html?lang=$lang&platform=$platform"
        }
    }
}
