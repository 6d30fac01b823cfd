/*
 * Keeps a local ObjectBox copy of the system fixture library in step with the server.
 * existLastLamps asks whether anything changed since the saved timestamp, and getLamps fetches
 * those changes. getLamps upserts fixtures and their brands in one transaction, then prefetches
 * the fixture images through Glide. Both read the "lastupdatesystemfixturestime" preference, but
 * only getLamps advances it. Results reach the UI through the QLiveData fields.
 */
package com.britezo.cine.viewmodel.function

import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.lorreto.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.http.ExistLastLampsResponse
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.SystemLibraryBrand
import com.britezo.cine.model.SystemLibraryBrand_
import com.britezo.cine.model.SystemLibraryFixture
import com.britezo.cine.model.SystemLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

import io.objectbox.exception.UniqueViolationException

import java.util.concurrent.Executors

class SystemFixtureLibraryVM : BaseViewModel() {
    /**
     * Pixel size taken from a dimension resource, so the cached image is fetched at the same width
     * and height used wherever the list requests it.
     */
    private val fixtureImgSize by lazy { MyApp.getInstance().resources.getDimension(R.dimen.size62).toInt() }
    /**
     * Fires after a successful getLamps, once the database and the saved timestamp are updated.
     */
    val updateSystemFixtureLiveData = QLiveData<Unit>()
    val noNetConnectedLiveDataBean = QLiveData<Unit>()

    /**
     * Receives the server's answer only when the response code is exactly "200"; any other code
     * leaves it untouched.
     */
    val existLastLampsLiveData = QLiveData<ExistLastLampsResponse>()

    /**
     *  获取据此上次更新时间之后，系统库是否有新的灯型需要更新
     */
    fun existLastLamps() {
        // Read without any write here, so calling this repeatedly keeps asking about the same time
        // window until getLamps saves a newer timestamp.
        val lastupdatesystemfixturestime =
            Prefs.getInstance().getLong("lastupdatesystemfixturestime", 1)
        requestCheckToken({
            apiService.existLastLamps(lastupdatesystemfixturestime)
        }, {
            if (TextUtils.equals("200", it.code)) {
                existLastLampsLiveData.value = it.data
            }
        }, {
            // Runs only when the request itself fails, so the screen can show a no-network prompt.
            noNetConnectedLiveDataBean.value = Unit//需要在界面弹出无网提醒
        }, false)
    }

    /**
     *  获取所有相对上次更新时间之后，系统库中“更新的灯型信息”/“新增灯型信息”/“被删除灯型”，
     */
    fun getLamps() {
        // The server timestamp saved at the end of the last successful sync bounds which changes
        // are requested.
        val lastupdatesystemfixturestime =
            Prefs.getInstance().getLong("lastupdatesystemfixturestime", 0)
        requestCheckToken({
            apiService.getLamps(lastupdatesystemfixturestime)
        }, {
            if (TextUtils.equals("200", it.code)) {

                // Keyed by companyId, so each brand is written at most once per response, even
                // when many fixtures share it.
                val companys = HashMap<Long, String>()
                val imgUrls = mutableSetOf<String>()

                // The whole batch is one transaction: if anything other than the caught unique
                // violations is thrown, nothing is kept and the lines after it do not run.
                ObjectBox.store.runInTx {
                    it.data.forEach { getLampsResponse ->

                        imgUrls.add(getLampsResponse.imgUrl)
                        // 插入数据库
                        try {
                            // Plain insert first; a UniqueViolationException means a row with a
                            // clashing unique value already exists, and the catch updates it
                            // instead.
                            ObjectBox.systemLibraryFixtureBox.put(
                                SystemLibraryFixture(
                                    model = getLampsResponse.productName,
                                    brand = getLampsResponse.sysCompany.companyName,
                                    imgUrl = getLampsResponse.imgUrl,
                                    libraryId = getLampsResponse.id,
                                    active = getLampsResponse.active,
                                    fixtureType = getLampsResponse.lampType,
                                    updateTimestamp = getLampsResponse.timestamp
                                ).also { fixture ->
                                    fixture.channelModes = getLampsResponse.lampsParams
                                }
                            )
                        } catch (e: UniqueViolationException) {
                            //需要做字段的更新，
                            val data = ObjectBox.systemLibraryFixtureBox
                                .query(SystemLibraryFixture_.libraryId.equal(getLampsResponse.id))
                                .build()
                                .findFirst()
                            // If the lookup by libraryId finds no row, this fixture is silently
                            // skipped.
                            if (data != null) {
                                data.model = getLampsResponse.productName
                                data.brand = getLampsResponse.sysCompany.companyName
                                data.imgUrl = getLampsResponse.imgUrl
                                data.active = getLampsResponse.active
                                data.fixtureType = getLampsResponse.lampType
                                data.channelModes = getLampsResponse.lampsParams
                                data.updateTimestamp = getLampsResponse.timestamp
                                ObjectBox.systemLibraryFixtureBox.put(data)
                            }
                        }
                        // Only the first fixture of each company in this response decides that
                        // brand's insert values.
                        if (!companys.containsKey(getLampsResponse.sysCompany.companyId)) {
                            companys[getLampsResponse.sysCompany.companyId] =
                                getLampsResponse.sysCompany.companyName
                            try {
                                ObjectBox.systemLibraryBrandBox.put(
                                    SystemLibraryBrand().also { brand ->
                                        brand.companyId = getLampsResponse.sysCompany.companyId
                                        brand.brand = getLampsResponse.sysCompany.companyName
                                        // For example, an active fixture from a company with
                                        // status 2 stores the brand as inactive; the brand is
                                        // active only when both conditions hold.
                                        brand.active = getLampsResponse.active && getLampsResponse.sysCompany.status == 1
                                        brand.orderNum = getLampsResponse.sysCompany.orderNum
                                    }
                                )
                            } catch (e: UniqueViolationException) {
                                val data = ObjectBox.systemLibraryBrandBox
                                    .query(SystemLibraryBrand_.companyId.equal(getLampsResponse.sysCompany.companyId))
                                    .build()
                                    .findFirst()
                                if (data != null) {
                                    data.brand = getLampsResponse.sysCompany.companyName
                                    data.active =
                                        if (getLampsResponse.sysCompany.status == 1) true else false
                                    data.orderNum = getLampsResponse.sysCompany.orderNum
                                    ObjectBox.systemLibraryBrandBox.put(data)
                                }
                            }
                        }
                    }
                }

                // Runs after the transaction commits, with a set so each distinct URL is requested
                // once.
                downloadFixtureImgs(imgUrls)
                // Saved only after the database work succeeds, so a failed sync retries the same
                // window next time.
                Prefs.getInstance().saveLong("lastupdatesystemfixturestime", it.timestamp)
                updateSystemFixtureLiveData.value = Unit

            }

        }, {
            // On failure nothing is stored and the timestamp is not moved.
            ToolUtil.show(it.errorMsg)
        }, false)
    }

    // Glide提供了内置的内存和磁盘缓存机制，因此在预加载图片到缓存后，
    // 当你在列表中真正加载该图片时，Glide将首先检查缓存中是否存在该图片，
    // 如果存在，则直接从缓存中加载图片，而无需再次从网络加载。这样可以避免重复的网络请求。
    private fun downloadFixtureImgs( myUrls: Set<String>) {
        // A new pool is made on each call, with at most five downloads running at once.
        val executor = Executors.newFixedThreadPool(5) // 例如，使用5个固定大小的线程
        myUrls.forEach {
            executor.execute {
                try {
                    val futureTarget = Glide.with(MyApp.getInstance().applicationContext)
                        .downloadOnly()
                        .load(it)
                        .submit(fixtureImgSize, fixtureImgSize)
                    // Blocks only the worker thread until the file is in Glide's disk cache;
                    // errors for one URL are printed and do not stop the others.
                    val file = futureTarget.get()
                    Log.d("Glide", "预加载成功：$it")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // Lets queued downloads finish while no longer accepting new tasks, and returns without
        // waiting for them.
        executor.shutdown()
    }

}
