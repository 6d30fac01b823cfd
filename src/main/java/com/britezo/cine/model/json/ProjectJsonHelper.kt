/*
 * Keeps each scene as its own JSON file, named by a generated key, in a scenes_json directory
 * beside the app's files directory, plus one fixture config file and a share directory inside
 * files. The create methods make the directory if needed, write an initial body and return the key
 * that later read, save and delete calls take. That body is a serialized bean, an empty default
 * scene, a byte copy of another scene or the bundled demo. Saves expect a create call to have made
 * the directory first.
 */
package com.britezo.cine.model.json

import android.content.Context
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.base.MyApp
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

object ProjectJsonHelper {

    private const val printDebugLog = true

    /**
     * Prints only while printDebugLog is true, always under the json_data tag; the stack offset of
     * 1 makes LogUtils report the caller instead of this wrapper.
     */
    fun log(msg: String) {
        if (printDebugLog) {
            // 使用自定义的 Tag 打印日志
            LogUtils.getConfig().setStackOffset(1)
            LogUtils.eTag("json_data", msg)
        }
    }

    private fun getSceneJsonFileDirPath(): String {
        // filesDir.parent is the app's data directory, so scene files sit beside files/, not
        // inside it as the share directory does.
        return "${MyApp.instance.applicationContext.filesDir.parent}/scenes_json"
    }

    private fun getSceneJsonFilePath(sceneUUID: String): String {
        return "${getSceneJsonFileDirPath()}/${sceneUUID}.json"
    }

    fun getShareSceneJsonFileDirPath(): String {
        return "${MyApp.instance.applicationContext.filesDir}/scene_share"
    }

    private fun getFixtureConfigJsonFileDirPath(): String {
        return "${MyApp.instance.applicationContext.filesDir.parent}/fixture_config_json"
    }

    private fun getFixtureConfigJsonFilePath(): String {
        return "${getFixtureConfigJsonFileDirPath()}/FixtureConfigs.json"
    }

    fun getShareSceneJsonFilePath(fileName: String): String {
        return "${getShareSceneJsonFileDirPath()}/${fileName}"
    }

    private fun getUUId(): String {
        // Locale.ENGLISH keeps uppercasing independent of the device locale, so keys are the same
        // on every device.
        return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    }

    fun createSceneJsonFileWithData(sceneJson: SceneJsonBean): String {
        val sceneUUID = getUUId()

        val dir = File(getSceneJsonFileDirPath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(getSceneJsonFilePath(sceneUUID))
        // FileOutputStream truncates any existing file, and use closes the stream even if the
        // write throws.
        FileOutputStream(file).use { outputStream ->
            outputStream.write(JSON.toJSONBytes(sceneJson))
        }
        return sceneUUID
    }

    /**
     * 创建一个空的json文件
     */
    fun createSceneJsonFile(): String {
        val sceneUUID = getUUId()

        val dir = File(getSceneJsonFileDirPath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(getSceneJsonFilePath(sceneUUID))
        // Setting the three lateinit lists gives the new scene empty lists, and reading them does
        // not throw UninitializedPropertyAccessException.
        val sceneJson = SceneJsonBean()
        sceneJson.version = 1
        sceneJson.fixtureLibs = ArrayList()
        sceneJson.fixtures = ArrayList()
        sceneJson.groups = ArrayList()
        FileOutputStream(file).use { outputStream ->
            outputStream.write(JSON.toJSONBytes(sceneJson))
        }
        return sceneUUID
    }

    fun createSceneJsonFileByCopyAnotherScene(anotherSceneUUID: String): String {
        val sceneUUID = getUUId()

        val dir = File(getSceneJsonFileDirPath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(getSceneJsonFilePath(sceneUUID))
        val anotherFilePath = getSceneJsonFilePath(anotherSceneUUID)
        // readBytes throws if the source scene file is missing, and because that happens before
        // the output stream opens, no new file is left behind.
        val anotherFileBytes = File(anotherFilePath).readBytes()
        FileOutputStream(file).use { outputStream ->
            outputStream.write(anotherFileBytes)
        }
        return sceneUUID
    }

    /**
     * 直接加载assets下demo/demo.json初始化一个场景
     */
    fun createDemoSceneJsonFile(context: Context): String {
        val dir = File(getSceneJsonFileDirPath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The fixed key means each call overwrites the same demo.json rather than adding a scene.
        val file = File(getSceneJsonFilePath("demo"))// demo场景特殊
        val demoJson = readAssetFileContent(context,"demo/demo.json")
        // If the asset cannot be read, an empty default scene is written instead, so the caller
        // still gets a usable demo key.
        if (demoJson == null) {// 防丢失处理，初始化一个新的文件
            // 创建一个空的json文件
            val sceneJson = SceneJsonBean()
            sceneJson.version = 1
            sceneJson.fixtureLibs = ArrayList()
            sceneJson.fixtures = ArrayList()
            sceneJson.groups = ArrayList()
            FileOutputStream(file).use { outputStream ->
                outputStream.write(JSON.toJSONBytes(sceneJson))
            }
            return "demo"
        }
        FileOutputStream(file).use { outputStream ->
            outputStream.write(demoJson.toByteArray())
        }
        return "demo"
    }

    fun getSceneJsonText(sceneUUID: String): String {
        // Throws if no file exists for the key; readText decodes as UTF-8.
        return File(getSceneJsonFilePath(sceneUUID)).readText()
    }

    fun saveSceneJson(sceneUUID: String, data: ByteArray) {
        // The scenes directory is not created here, so a create method must have run first;
        // existing content is replaced.
        val file = File(getSceneJsonFilePath(sceneUUID))
        FileOutputStream(file).use { outputStream ->
            outputStream.write(data)
        }
    }

    fun deleteSceneJsonFile(sceneUUID: String?) {
        // A null key or a missing file makes this a no-op; the delete result is not checked.
        if (sceneUUID != null) {
            val file = File(getSceneJsonFilePath(sceneUUID))
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun readAssetFileContent(context: Context, fileName: String): String? {
        val assetManager = context.assets
        var inputStream: InputStream? = null
        val stringBuilder = StringBuilder()
        try {
            inputStream = assetManager.open(fileName) // 获取输入流
            val reader = BufferedReader(InputStreamReader(inputStream)) // 使用缓冲字符输入流
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n") // 读取文件内容并拼接到字符串中
            }
        } catch (e: Exception) {
            e.printStackTrace() // 处理文件读取异常
            // Null makes createDemoSceneJsonFile fall back to an empty scene.
            return null
        } finally {
            try {
                inputStream?.close() // 关闭输入流
            } catch (ignored: Exception) {

            }
        }
        return stringBuilder.toString() // 返回文件内容
    }

    fun clearFileInSceneShareDir() {
        val dir = File(getShareSceneJsonFileDirPath())
        // listFiles returns null when the directory does not exist, so nothing happens;
        // subdirectories are removed only if empty.
        dir.listFiles()?.forEach {
            it.delete()
        }
    }

    fun getFixtureConfigJsonText(): String {
        return File(getFixtureConfigJsonFilePath()).readText()
    }

    fun createFixtureConfigJsonFile() {
        val dir = File(getFixtureConfigJsonFileDirPath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(getFixtureConfigJsonFilePath())
        val sceneJson = FixtureConfigJson()
        FileOutputStream(file).use { outputStream ->
            outputStream.write(JSON.toJSONBytes(sceneJson))
        }
    }

    @Throws(IOException::class)
    fun saveFixtureConfigJson(data: ByteArray) {
        // Like saveSceneJson, this needs the directory from createFixtureConfigJsonFile and
        // replaces the whole file.
        val file = File(getFixtureConfigJsonFilePath())
        FileOutputStream(file).use { outputStream ->
            outputStream.write(data)
        }
    }


}
