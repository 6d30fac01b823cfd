/*
 * Helpers for fixture images, text input filters, connection-page navigation, save timestamps and
 * per-line network settings. Both image paths test fixture.imgUrl in the same order: blank gives
 * the type default, "http" loads the URL, the local marker maps to a bundled drawable, libType 2
 * prefixes ApiService.Fixture_Img_URL, and anything else gives the type default. loadFixtureImg
 * loads asynchronously into a view. inflateFixtureImageInfo instead fetches a Bitmap while
 * blocking and caches it in a map by a short key. The connection helpers read appVM.currentScene,
 * and getConnectedLineInfo returns an empty list unless isConnectionConfigSuccess is true.
 */
package com.britezo.cine.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.InputFilter
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorreto.cine.R as LorretoR
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.base.appVM
import com.britezo.cine.core.LorretoNetwork
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.http.ApiService
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.model.EthernetConnectMode
import com.britezo.cine.model.EthernetInfo
import com.britezo.cine.model.LineConfigInfo
import com.britezo.cine.model.TimoLinkBoxEthernetConnectStatus
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.viewmodel.MainViewModel

object KnowLedUtil {

    /**
     * Read here only by getConnectedLineInfo, which returns no lines while this is false.
     */
    var isConnectionConfigSuccess = false

    /**
     * 加载灯图片
     * imgUrl 为空加载默认图片
     * imgUrl 有值加载自定义图片
     * 非网络地址且非本地图片时，libType=2 拼接网络地址加载，其他加载默认图片
     */
    fun loadFixtureImg(imageView: ImageView, fixture: Fixture) {
        val imgUrl = fixture.imgUrl
        // The order of the branches matters: a URL starting with "http" wins even if it contains
        // the local marker. For example, imgUrl "abc.png" with libType 2 becomes Fixture_Img_URL +
        // "abc.png".
        val data = when {
            imgUrl.isBlank() -> getDrawableByFixtureType(fixture.type)
            imgUrl.startsWith("http") -> imgUrl
            imgUrl.contains("/LOCAL_FIXTURE_IMG_URL") -> when (imgUrl) {
                "/LOCAL_FIXTURE_IMG_URL_TP2R" -> R.drawable.fixture_tp2r
                "/LOCAL_FIXTURE_IMG_URL_MG1200" -> R.drawable.fixture_mg1200bi
                else -> getDrawableByFixtureType(fixture.type)
            }
            fixture.libType == 2 -> ApiService.Fixture_Img_URL + imgUrl
            else -> getDrawableByFixtureType(fixture.type)
        }
        // The data may be a drawable id or a URL string. If the load fails, the error drawable
        // falls back to the type default, and corners are rounded by the size7 dimension.
        Glide.with(imageView.context).load(data)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(LorretoR.dimen.size7).toInt())))
            .error(getDrawableByFixtureType(fixture.type))
            .into(imageView)
    }

    /**
     * Blocking counterpart of loadFixtureImg that returns a Bitmap for caching. The Glide
     * submit().get() calls wait on the calling thread until the image is ready, and any exception
     * they throw falls back to the view model's type bitmap.
     */
    private fun getFixtureBitmap(
        mVM: MainViewModel,
        fixture: Fixture,
        requestOptions: RequestOptions,
    ): Bitmap {
        fun getFixtureBitmap(): Bitmap {
            val imgUrl = fixture.imgUrl
            return when {
                imgUrl.isBlank() -> {
                    mVM.getBitmapByFixtureType(fixture.type)
                }
                imgUrl.startsWith("http") -> {
                    try {
                        // Uses the application instance as the Glide context because no view is
                        // available here, and requestOptions come from the caller.
                        Glide.with(MyApp.instance).asBitmap().apply(requestOptions).load(imgUrl)
                            .submit().get()
                    } catch (e: Exception) {
                        mVM.getBitmapByFixtureType(fixture.type)
                    }
                }
                // Bundled images are decoded directly from resources. An unknown marker name falls
                // through to the type bitmap.
                imgUrl.contains("/LOCAL_FIXTURE_IMG_URL") -> {
                    when (imgUrl) {
                        "/LOCAL_FIXTURE_IMG_URL_TP2R" ->
                            BitmapFactory.decodeResource(
                                MyApp.instance.resources,
                                R.drawable.fixture_tp2r
                            )
                        "/LOCAL_FIXTURE_IMG_URL_MG1200" ->
                            BitmapFactory.decodeResource(
                                MyApp.instance.resources,
                                R.drawable.fixture_mg1200bi
                            )
                        else -> mVM.getBitmapByFixtureType(fixture.type)
                    }
                }
                fixture.libType == 2 -> {
                    try {
                        Glide.with(MyApp.instance).asBitmap().apply(requestOptions)
                            .load(ApiService.Fixture_Img_URL + imgUrl).submit().get()
                    } catch (e: Exception) {
                        mVM.getBitmapByFixtureType(fixture.type)
                    }
                }
                else -> {
                    mVM.getBitmapByFixtureType(fixture.type)
                }
            }
        }
        return getFixtureBitmap()
    }

    /**
     * Pairs the cache key with the bitmap. The bitmap is fetched while blocking, so this waits as
     * long as getFixtureBitmap does.
     */
    fun getFixtureImageInfo(
        mVM: MainViewModel,
        shortImgUrl: String,
        fixture: Fixture,
        requestOptions: RequestOptions,
    ) = FixtureImageInfo(
        shortImgUrl, getFixtureBitmap(
            mVM, fixture, requestOptions
        )
    )

    fun inflateFixtureImageInfo(
        mVM: MainViewModel,
        fixtureImgMap: MutableMap<String, FixtureImageInfo>,
        fixtureLayoutInfo: MutableList<FixtureLayoutInfo>,
        fixture: Fixture,
        requestOptions: RequestOptions,
    ) {
        // The key is the last path segment plus the type. For example, "/img/a.png" with type 5
        // gives "a.png5", and a blank URL gives just the type. Fixtures whose images share a file
        // name and type share one entry even if the folders differ.
        val shortImgUrl = fixture.imgUrl.substringAfterLast("/") + fixture.type
        // Only the first fixture with a given key triggers an image fetch, and later ones reuse
        // the cached entry.
        if (!fixtureImgMap.keys.contains(shortImgUrl)) {
            fixtureImgMap[shortImgUrl] = getFixtureImageInfo(mVM, shortImgUrl, fixture, requestOptions)
        }
        // A layout entry is added for every fixture, including those whose image was already
        // cached, and it refers to the image only through the key.
        fixtureLayoutInfo.add(
            FixtureLayoutInfo(
                fixture.no,
                fixture.layoutPos,
                fixture.line,
                fixture.startChannel,
                shortImgUrl,
                fixture.lightColor,
                fixture.layoutIndex
            )
        )
    }

    // 限定输入小数点数字的过滤器
    fun getNumberInputFilter(maxLength: Int) =
        InputFilter { source, start, end, dest, dstart, dend ->
            val stringBuilder = StringBuilder()
            // Keeps only digits, '.' and '-' from the inserted text. It does not limit how many
            // dots or minus signs there are or where they go.
            for (i in start until end) {
                val char = source[i]
                if (char.isDigit() || char == '.' || char == '-') {
                    stringBuilder.append(char)
                }
            }
            val tempStr = stringBuilder.toString()
            // The result length is the old text, minus the replaced span, plus the kept
            // characters. With maxLength 5 and dest "12.3", appending "45" gives 4 - 0 + 2 = 6 >
            // 5, so "" rejects the whole insertion rather than truncating it. Otherwise the
            // filtered text replaces the source.
            if (tempStr.length + dest.length - (dend - dstart) > maxLength) {
                ""
            } else {
                tempStr
            }
        }

    // 限定输入英文、数字、汉字以及下划线和中划线的过滤器
    fun getNormalTextInputFilter(maxLength: Int) =
        InputFilter { source, start, end, dest, dstart, dend ->
            val stringBuilder = StringBuilder()
            for (i in start until end) {
                val char = source[i]
                // Accepts letters, digits, '_', '-' and characters in the CJK range U+4E00 to
                // U+9FA5. The regex is built again for each character tested.
                if (Character.isLetterOrDigit(char) || char == '_' || char == '-' || char.toString()
                        .matches(Regex("[\\u4e00-\\u9fa5]"))
                ) {
                    stringBuilder.append(char)
                }
            }
            val tempStr = stringBuilder.toString()
            // The same length rule as the number filter: an insertion that would overflow
            // maxLength is dropped entirely.
            if (tempStr.length + dest.length - (dend - dstart) > maxLength) {
                ""
            } else {
                tempStr
            }
        }

    // 根据连接方式打开对应的连接配置页
    fun gotoConnectConfigPage(fm: FragmentManager) {
        // Throws if no scene is current, so callers must have one selected.
        val currentScene = appVM.currentScene!!
        // Chooses the dialog type code. For Art-Net, ENHANCED gives 21 if enhanced devices exist
        // and 4 otherwise, and NOT_ENHANCED gives 2. sACN uses the same rule, but NOT_ENHANCED
        // gives 3. BLE gives 21 or 4 depending on whether it has devices, and any other connection
        // way gives 1.
        val type = when (currentScene.connectWay) {
            ConnectWay.ARTNET -> {
                val artNet = currentScene.connectConfig.artNet
                when (artNet.mode) {
                    EthernetConnectMode.ENHANCED -> if (artNet.enhanced.isNotEmpty()) 21 else 4
                    EthernetConnectMode.NOT_ENHANCED -> 2
                }
            }
            ConnectWay.sACN -> {
                val sacn = currentScene.connectConfig.sACN
                when (sacn.mode) {
                    EthernetConnectMode.ENHANCED -> if (sacn.enhanced.isNotEmpty()) 21 else 4
                    EthernetConnectMode.NOT_ENHANCED -> 3
                }
            }
            ConnectWay.BLE -> {
                val ble = currentScene.connectConfig.ble
                if (ble.isNotEmpty()) 21 else 4
            }
            else -> 1
        }
        MainDialogFragment.newInstance(type).showInFragment(fm)
    }

    fun updateProjectAndSceneOptTime() {
        // One timestamp is taken so that scene and project record identical modify dates.
        val modifyDate = System.currentTimeMillis()
        val mVm = appVM
        // Running both puts in one transaction keeps the scene and project dates from diverging if
        // a write fails. A null scene or project is skipped.
        ObjectBox.store.runInTx {
            mVm.currentScene?.let {
                it.modifyDate = modifyDate
                ObjectBox.sceneBox.put(it)
            }
            mVm.currentProject?.let {
                it.modifyDate = modifyDate
                ObjectBox.projectBox.put(it)
            }
        }
    }

    /**
     * Mirrors the scene's Ethernet settings into the shared LorretoNetwork.lineConfigInfo list.
     * Modes other than ENHANCED and NOT_ENHANCED leave it untouched.
     */
    fun updateGlobalLineConfigInfo(info: EthernetInfo) {
        when(info.mode) {
            EthernetConnectMode.ENHANCED -> {
                // Every line is closed first, so only lines named by link boxes end up open.
                LorretoNetwork.lineConfigInfo.forEach {
                    it.open = false
                }
                info.enhanced.filterIsInstance<TimoLinkBoxEthernetInfo>().forEach {
                    // Line numbers are 1-based: firstLine 1 writes index 0. A line number outside
                    // the list size throws.
                    LorretoNetwork.lineConfigInfo[it.firstLine - 1].apply {
                        open = true
                        universe = it.firstLineUniverse
                    }
                    LorretoNetwork.lineConfigInfo[it.secondLine - 1].apply {
                        open = true
                        universe = it.secondLineUniverse
                    }
                }
            }
            EthernetConnectMode.NOT_ENHANCED -> {
                // Copies open and universe by position without a reset, so list entries beyond
                // notEnhanced's size keep their previous values.
                info.notEnhanced.forEachIndexed { index, line ->
                    LorretoNetwork.lineConfigInfo[index].apply {
                        open = line.open
                        universe = line.universe
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns 1-based line numbers of lines in use. A line can appear twice if two sources name
     * it.
     */
    fun getConnectedLineInfo(): MutableList<Int> {
        val totalLines = mutableListOf<Int>()
        if (isConnectionConfigSuccess) {
            appVM.currentScene?.let {
                when (it.connectWay) {
                    ConnectWay.ARTNET, ConnectWay.sACN -> {
                        if (it.connectWay == ConnectWay.ARTNET) {
                            it.connectConfig.artNet
                        } else {
                            it.connectConfig.sACN
                        }.let { ethernet ->
                            when (ethernet.mode) {
                                EthernetConnectMode.ENHANCED -> {
                                    val enhancedLines =
                                        ethernet.enhanced.filterIsInstance<TimoLinkBoxEthernetInfo>()
                                    val invalidLinks =
                                        enhancedLines.filter { dt -> dt.connectStatus == TimoLinkBoxEthernetConnectStatus.NORMAL }
                                    invalidLinks.forEach { link ->
                                        totalLines.add(link.firstLine)
                                        totalLines.add(link.secondLine)
                                    }
                                }
                                EthernetConnectMode.NOT_ENHANCED -> {
                                    ethernet.notEnhanced.forEachIndexed { index, line ->
                                        if (line.open) {
                                            // The index is shifted to match the 1-based numbering
                                            // used by the enhanced branch.
                                            totalLines.add(index + 1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ConnectWay.BLE -> {
                        // Only connected TimoTwoInfo devices count. Other BLE device types are
                        // ignored.
                        it.connectConfig.ble.forEach { device ->
                            if (device is TimoTwoInfo && device.connected) {
                                device.line.let { line ->
                                    totalLines.add(line)
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        return totalLines
    }

    /**
     * A new list is returned on every call so callers can change it freely. The first two entries
     * are built open. The second argument runs 1 to 4 here, while the Art-Net defaults below run 0
     * to 3.
     */
    fun getDefaultsACNLineConfigInfo(): MutableList<LineConfigInfo> {
        return mutableListOf(
            LineConfigInfo(true, 1),
            LineConfigInfo(true, 2),
            LineConfigInfo(false, 3),
            LineConfigInfo(false, 4)
        )
    }

    /**
     * Same shape as the sACN defaults, but the second argument starts at 0.
     */
    fun getDefaultsArtNetLineConfigInfo(): MutableList<LineConfigInfo> {
        return mutableListOf(
            LineConfigInfo(true, 0),
            LineConfigInfo(true, 1),
            LineConfigInfo(false, 2),
            LineConfigInfo(false, 3)
        )
    }

}
