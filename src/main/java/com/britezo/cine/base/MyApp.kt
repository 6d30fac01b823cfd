/*
 * Application object that stores itself in a static singleton and lazily owns the shared
 * ApplicationViewModel, which is exposed to the rest of the app as appVM. onCreate first opens the
 * ObjectBox database, then sets up logging, the default title bar style and the BLE library. After
 * that it seeds demo data and calls the view model's data routines, and finally configures the
 * video player and OSS helper. Font scaling is forced back to default whenever resources are read,
 * and the locale is applied in attachBaseContext.
 */
package com.britezo.cine.base

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.BleLog
import cn.com.heaton.blelibrary.ble.model.BleFactory
import com.blankj.utilcode.util.LogUtils
import com.hjq.bar.TitleBar
import com.hjq.bar.TitleBarSupport
import com.hjq.bar.style.TransparentBarStyle
import com.hjq.toast.ToastUtils
import com.britezo.cine.R
import com.britezo.cine.core.bluetooth.AppBleWrapperCallback
import com.britezo.cine.core.bluetooth.BleRssiDevice
import com.britezo.cine.helper.AliyunOSSHelper
import com.britezo.cine.model.ArtNetNode
import com.britezo.cine.model.Project
import com.britezo.cine.model.Project_
import com.britezo.cine.model.Scene
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.BleUtils
import com.britezo.cine.viewmodel.ApplicationViewModel
import com.britezo.common.utils.MyLanguageUtil
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import java.nio.file.FileSystems
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Initialized once, on first access to this file's top-level members. It reads MyApp.instance, a
 * lateinit, so it throws if touched before the Application has been constructed.
 */
val appVM = MyApp.instance.mApplicationViewModel

@JvmName("appVMOf")
fun getAppVM() = appVM


class MyApp : Application() {

    /**
     * Runs during construction, before attachBaseContext and onCreate, so instance is available to
     * both.
     */
    init {
        instance = this
    }

    companion object {
        lateinit var instance: MyApp

        @JvmName("app")
        fun getInstance() = instance
    }

    /**
     * Built on first access. In onCreate that happens when the BLE wrapper callback reads
     * bleConnectionChangedLiveData.
     */
    val mApplicationViewModel by lazy {
        ApplicationViewModel(this@MyApp)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initDemoData, which queries the project box and writes to the scene
        // box.
        ObjectBox.init(this)
        BleUtils.getInstance().init(this)
        ToastUtils.init(this)

        LogUtils.getConfig().apply {
            setBorderSwitch(false)
            isLogHeadSwitch = false
            isLog2FileSwitch = false
            // Log files go to a "log" folder inside filesDir, joined with the platform separator,
            // for example ".../files/log". Writing to file is switched off on the line above,
            // though.
            dir = "$filesDir${FileSystems.getDefault().separator}log"
            filePrefix = "log"
        }

        // Sets the default style used by every TitleBar created afterward. Icon sizes come from
        // the size22 dimension rounded to the nearest pixel, while the right padding is truncated
        // with toInt.
        TitleBar.setDefaultStyle(object : TransparentBarStyle() {
            override fun getBackButtonDrawable(context: Context): Drawable {
                return TitleBarSupport.getDrawable(context, R.drawable.ic_back)
            }

            override fun getLeftTitleBackground(context: Context?): Drawable? {
                return ColorDrawable(Color.TRANSPARENT)
            }

            override fun getLeftIconHeight(context: Context?): Int {
                return resources.getDimension(com.lorreto.cine.R.dimen.size22).roundToInt()
            }

            override fun getLeftIconWidth(context: Context?): Int {
                return resources.getDimension(com.lorreto.cine.R.dimen.size22).roundToInt()
            }

            override fun getTitleSize(context: Context): Float {
                return resources.getDimension(com.lorreto.cine.R.dimen.textSize18)
            }

            override fun getLeftTitleSize(context: Context?): Float {
                return resources.getDimension(com.lorreto.cine.R.dimen.textSize16)
            }

            override fun getTitleColor(context: Context): ColorStateList {
                return ColorStateList.valueOf(resources.getColor(R.color.color_white))
            }

            override fun getRightTitleSize(context: Context): Float {
                return resources.getDimension(com.lorreto.cine.R.dimen.textSize16)
            }

            override fun getRightTitleColor(context: Context): ColorStateList {
                return ColorStateList.valueOf(0xFF000001.toInt())
            }

            override fun getRightHorizontalPadding(context: Context): Int {
                return resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
            }

            override fun isLineVisible(context: Context): Boolean {
                return false
            }
        })

        //初始化蓝牙
        //设置Ble相关参数
        Ble.options()
            .setLogBleEnable(true) //设置是否输出打印蓝牙日志
            .setThrowBleException(false) //设置是否抛出蓝牙异常
            .setLogTAG("AndroidBLE") //设置全局蓝牙操作日志TAG
            .setAutoConnect(false) //设置是否自动连接
            .setIgnoreRepeat(false) //设置是否过滤扫描到的设备(已扫描到的不会再次扫描)
            .setConnectFailedRetryCount(3) //设置连接失败重试次数
            .setConnectTimeout((10 * 1000).toLong()) //设置连接超时时长
            .setScanPeriod((12 * 1000).toLong()) //设置扫描时长
            .setMaxConnectNum(4) //最大连接数量
            .setUuidService(UUID.fromString("bfa00000-247d-6e1c-448c-223dfa0bd00c")) //设置主服务的uuid
            .setUuidServicesExtra(arrayOf(UUID.fromString("3EA86ECC-99C9-47A5-A353-E662B75602A0"))) //设置额外服务的uuid
            .setUuidWriteCha(UUID.fromString("bfa00001-247d-6e1c-448c-223dfa0bd00c")) //设置写特征的uuid
            .setFactory(object :
                BleFactory<BleRssiDevice>() {
                // Each scanned device is created as a BleRssiDevice from its address and its
                // possibly null name.
                override fun create(address: String, name: String?): BleRssiDevice {
                    return BleRssiDevice(address, name)
                }
            })
            .setBleWrapperCallback(AppBleWrapperCallback(appVM.bleConnectionChangedLiveData))
            .create(this, object : Ble.InitCallback {
                // Both init callbacks only log the result; a failure does not stop the rest of
                // onCreate.
                override fun success() {
                    BleLog.e("Application", "初始化成功")
                }

                override fun failed(failedCode: Int) {
                    BleLog.e("Application", "初始化失败：$failedCode")
                }
            })
        // Demo data is seeded before the view model routines run, and all of them run after
        // ObjectBox has been initialized.
        initDemoData()
        appVM.migrateConnectConfigData()
        appVM.migrateLocalLibraryToCommunityLampLib()
        appVM.handleSystemBrand()
        appVM.fixInvalidDmxChannelCount()

        // 设置视频渲染类型
        GSYVideoType.setRenderType(2)
        // Routes playback through the Exo2 player manager for the GSY video player.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        AliyunOSSHelper.init(this)
    }


    override fun attachBaseContext(base: Context) {
        // 使用自定义语言工具类修改 Context
        val context = MyLanguageUtil.setLocaleForAttachBaseContext(base)
        super.attachBaseContext(context)
    }

    /**
     * 字体缩放不为默认值时恢复默认配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the getResources override below, which resets a non-default font
        // scale before the framework handles the new configuration.
        if (newConfig.fontScale != 1f) resources
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // For example, a system font scale of 1.3 is reset to 1.0, so sp-based text keeps its
        // designed size. setToDefaults resets every field of the new Configuration, not only the
        // font scale.
        if (resources.configuration.fontScale != 1f) { //非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }


    private fun initDemoData() {
        // Counts demo projects and closes the query through use. A project is created only when
        // none exist, so repeated launches do not duplicate it.
        val demoCount = ObjectBox.projectBox.query(
            Project_.isDemo.equal(true)
        ).build().use { it.count() }
        if (demoCount < 1) {
            val time = System.currentTimeMillis()
            val project = Project()
            project.name = "Demo"
            project.isDemo = true
            project.createDate = time
            project.modifyDate = time
            val artNetNodes = ArrayList<ArtNetNode>()
            // Creates four open nodes, with universe and port address both set from 0 to 3.
            for (i in 0..3) {
                val artNetNode = ArtNetNode()
                artNetNode.universe = i
                artNetNode.portAddress = i
                artNetNode.isOpen = true
                artNetNodes.add(artNetNode)
            }
            val sceneBox = ObjectBox.sceneBox
            val scene = Scene()
            scene.name = "Demo"
            scene.isDemo = true
            scene.createDate = time
            scene.modifyDate = time
            // The project is never put directly; it is stored through this relation when the scene
            // is put below.
            scene.project.target = project
            scene.artNetNodes = artNetNodes
            // Enables whatever sACN nodes a fresh Scene already contains. If that list is empty,
            // nothing changes.
            for (sACNNode in scene.sACNNodes) {
                sACNNode.isOpen = true
            }
            scene.fixtureNum = 16
            // Links the scene to the demo JSON file, identified by the value the helper returns.
            scene.jsonUUID = ProjectJsonHelper.createDemoSceneJsonFile(this)
            sceneBox.put(scene)
        }
    }

}
