/*
 * Stores DMX recordings as binary files in a dmx_record directory next to the app's files
 * directory, each named by an uppercase UUID plus ".bin". write serializes the view model's cached
 * frames on the IO dispatcher, and read parses the same layout back into a DmxRecordFileInfo. The
 * delete, copy and zip helpers manage those files alongside the ObjectBox records that refer to
 * them by name.
 */
package com.britezo.cine.viewmodel.dmxrecord

import androidx.lifecycle.viewModelScope
import com.britezo.cine.data.dmxrecord.DmxRecordFileInfo
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.DmxRecordInfo_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.lib.appContext
import io.objectbox.query.QueryBuilder
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lingala.zip4j.ZipFile

object DmxRecordFileOptLogic {

    private const val DMX_RECORD_FILE_POSTFIX = ".bin"
    /**
     * This is a sibling of filesDir (its parent), not inside it; the trailing slash matters
     * because newRecordFile joins strings directly.
     */
    val dmxRecordDir = appContext.filesDir.parent + "/dmx_record/"
    const val DMX_RECORD_ZIP_FILE_NAME = "tmp.zip"

    fun newRecordFileName(): String {
        return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    }

    /**
     * File layout: lineCount (short), frameCount (short), one short per line,
     * then for each frame one 512-byte DMX universe per line.
     */
    fun write(vm: DmxRecordViewModel, fileName: String, recordInfo: DmxRecordInfo) {
        // write returns at once; the file is only complete once this coroutine finishes.
        vm.viewModelScope.launch(Dispatchers.IO) {
            val dir = File(dmxRecordDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Opening a FileOutputStream truncates any existing file with this name.
            val file = File(dmxRecordDir, fileName + DMX_RECORD_FILE_POSTFIX)
            val lines = ArrayList<Short>()
            recordInfo.lines.forEach {
                lines.add(it.toShort())
            }
            // The counts are narrowed to Short, and writeShort keeps only the low 16 bits.
            val dmxRecordFileInfo = DmxRecordFileInfo("",
                lines.size.toShort(), vm.cacheDMXFrames.size.toShort(), lines)

            DataOutputStream(FileOutputStream(file)).use { dos ->
                dos.writeShort(dmxRecordFileInfo.lineCount.toInt())
                dos.writeShort(dmxRecordFileInfo.frameCount.toInt())
                dmxRecordFileInfo.lineInfo.forEach {
                    dos.writeShort(it.toInt())
                }

                // Each frame's arrays are written back to back, and read expects lineCount arrays
                // of exactly 512 bytes. For example, 2 lines and 3 frames give a 2+2+4 = 8-byte
                // header, then 6 × 512 = 3072 bytes.
                vm.cacheDMXFrames.forEach { dmxFrames ->
                    dmxFrames.forEach {
                        dos.write(it)
                    }
                }
            }
        }
    }

    /**
     * Resumes with null only when the directory is missing; a missing file throws from
     * FileInputStream instead. The block resumes synchronously, so the reading runs on the
     * caller's dispatcher.
     */
    suspend fun read(fileName: String): DmxRecordFileInfo? = suspendCancellableCoroutine { continuation ->
        val dmxFrames = ArrayList<List<ByteArray>>()
        if (!File(dmxRecordDir).exists()) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        val file = File(dmxRecordDir, fileName + DMX_RECORD_FILE_POSTFIX)

        // use closes the stream even when readFully throws EOFException on a truncated file.
        DataInputStream(FileInputStream(file)).use { dis ->
            val lineCount = dis.readShort()
            val frameCount = dis.readShort()
            val lineList = ArrayList<Short>()
            // A negative count makes repeat run zero times.
            repeat(lineCount.toInt()) {
                lineList.add(dis.readShort())
            }

            AppLogger.log("lineCount=$lineCount, frameCount=$frameCount, lineList=" + lineList.joinToString(","))

            repeat(frameCount.toInt()) {
                val dmxValues = ArrayList<ByteArray>()
                repeat(lineCount.toInt()) {
                    val dmxValue = ByteArray(512)
                    dis.readFully(dmxValue)
                    dmxValues.add(dmxValue)
                }
                dmxFrames.add(dmxValues)
            }
            AppLogger.log("dmxFrames.size=" + dmxFrames.size)
            // The returned info carries the bare name, without the extension.
            continuation.resume(DmxRecordFileInfo(fileName, lineCount, frameCount, lineList, dmxFrames))
        }
    }

    /** Deletes the record file only when at most one record still refers to it. */
    fun deleteRecordFileSafely(fileName: String) {
        // Matches any stored fileName containing this name, ignoring case.
        val builder = ObjectBox.dmxRecordInfoBox.query().apply(
            DmxRecordInfo_.fileName.contains(fileName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        )
        val query = builder.build()
        val count = query.find().size
        query.close()
        builder.close()
        // A count of 0 or 1 means no other record shares the file, so it is removed.
        if (count <= 1) {
            delete(fileName)
        }
    }

    fun delete(fileName: String) {
        val dir = dmxRecordDir
        // A missing directory means there is nothing to delete; File.delete simply returns false
        // for a missing file.
        if (!File(dir).exists()) {
            return
        }
        File(dir, fileName + DMX_RECORD_FILE_POSTFIX).delete()
    }
    
    fun newRecordFile(fileName: String): File {
        return File(dmxRecordDir + fileName + DMX_RECORD_FILE_POSTFIX)
    }

    /** Copies a record file under a new name (for a copied scene) and returns that name. */
    fun copy(fileName: String): String {
        val newName = newRecordFileName()
        // A missing source is skipped but the new name is still returned. copyTo fails if the
        // target exists, which a fresh UUID name avoids.
        newRecordFile(fileName).takeIf { it.exists() }?.copyTo(newRecordFile(newName))
        return newName
    }

    fun tmpZipFilePath(): String {
        return appContext.filesDir.parent + "/$DMX_RECORD_ZIP_FILE_NAME"
    }

    fun deleteTmpZipFile() {
        try {
            File(tmpZipFilePath()).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun unzip() {
        // Extracts into the same folder as dmxRecordDir, given here without the trailing slash.
        ZipFile(tmpZipFilePath()).extractAll(appContext.filesDir.parent + "/dmx_record")
    }
}
