/*
 * Shows the text of one day's log file, lets the user pick another recent day, and can delete the
 * file shown. initView sets logFileDate to today's date, shows it in tvDate and loads that file.
 * Picking a day in the wheel picker calls onDatePicked, which replaces logFileDate and loads that
 * day's file in the same way. Reading and deleting run on the IO dispatcher inside lifecycleScope
 * and then switch to Main to update tvLog. The picker is built on the first tap and reused after
 * that.
 */
package com.britezo.cine.ui.log

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActivityLogBinding
import com.britezo.cine.ktx.formatWithLeadingZero
import com.britezo.cine.ktx.gone
import com.britezo.ui.viewmodel.BaseViewModel
import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 日志查看日期选择
 */
class LogActivity : BaseAppActivity<BaseViewModel, ActivityLogBinding>(), OnDatePickedListener {

    /**
     * Key of the file being shown, in year_month_day form with month and day passed through
     * formatWithLeadingZero. It stays empty until initView fills it, and it chooses which file is
     * read and deleted.
     */
    private var logFileDate: String = ""

    /**
     * Stays null until tvDate is first tapped. Later taps show this same picker with the range and
     * styling set on that first tap.
     */
    private var picker: DatePicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the bottom-in animation is used when this activity
        // opens.
        overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition uses the bottom-out animation.
        overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        vBinding.titleBar.tvTitle.text = "日志查看"

        vBinding.titleBar.ivMine.gone()

        vBinding.btnToBottom.setOnClickListener {
            vBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        }

        vBinding.btnDeleteFile.setOnClickListener {
            // Does nothing while no date is set, so no file name is built from an empty key.
            if(logFileDate.isNotBlank()) {
                deleteLogFile(logFileDate)
            }
        }

        vBinding.tvDate.setOnClickListener {
            if (picker == null) {
                picker = DatePicker(this).apply {
                    wheelLayout.apply {
                        // year-month-day mode
                        setDateMode(0)
                        setDateLabel("年", "月", "日")
                        setDateFormatter(UnitDateFormatter())
                        val startCal = Calendar.getInstance()
                        // The selectable range starts three months before the moment of the first
                        // tap and ends today, and today is the day selected at first.
                        startCal.add(Calendar.MONTH, -3)
                        setRange(
                            DateEntity.target(startCal), DateEntity.today(), DateEntity.today()
                        )
                        setCurtainEnabled(true)
                        setCurtainColor(getColor(android.R.color.transparent))
                        setIndicatorEnabled(true)
                        setIndicatorColor(getColor(android.R.color.transparent))

                        // Converts a 2dp indicator thickness to pixels using the screen density.
                        setIndicatorSize(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                2.toFloat(),
                                resources?.displayMetrics
                            )
                        )
                        setTextColor(getColor(R.color.color_black))
                        // Multiplying by scaledDensity turns 14 into pixels that follow the user's
                        // font scale.
                        setTextSize(14 * resources.displayMetrics.scaledDensity)
                        setSelectedTextColor(getColor(R.color.color_F6C417))
                    }
                    setOnDatePickedListener(this@LogActivity)
                    wheelLayout.setResetWhenLinkage(false)
                }
            }
            picker?.show()
        }
        var now = Calendar.getInstance()
        var year = now.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so January gives 0 and becomes 1 here.
        var month = (now.get(Calendar.MONTH) + 1).formatWithLeadingZero()
        var dayOfMonth = now.get(Calendar.DAY_OF_MONTH).formatWithLeadingZero()
        logFileDate = "${year}_${month}_${dayOfMonth}"
        updateTvDateText()
        readLogFileContent(logFileDate)
    }

    private fun readLogFileContent(date: String) {
        // Stays empty if the file does not exist or the read throws, so tvLog is cleared in those
        // cases.
        var content = ""
        lifecycleScope.launch(Dispatchers.IO) {
            var logFile = getLogFile(date)
            if (logFile.exists()) {
                val inputStream = FileInputStream(logFile)
                // The buffer is sized to the whole file length, converted to Int, and filled by a
                // single read call.
                val size = logFile.length().toInt()
                val buffer = ByteArray(size)
                try {
                    inputStream.read(buffer)
                    content = String(buffer, Charsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        inputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Moves to the main thread before setting tvLog.
            withContext(Dispatchers.Main) {
                vBinding.tvLog.text = content
            }
        }
    }

    private fun deleteLogFile(date: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            var logFile = getLogFile(date)
            // A missing file is skipped, but tvLog is cleared in both cases.
            if (logFile.exists()) {
                logFile.delete()
            }
            withContext(Dispatchers.Main) {
                vBinding.tvLog.text = ""
            }
        }
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        showLoading("加载中")
        // The picker's month is used as given, with no +1 step like the one initView applies to
        // Calendar.MONTH.
        val monthStr = month.formatWithLeadingZero()
        val dayStr = day.formatWithLeadingZero()
        logFileDate = "${year}_${monthStr}_${dayStr}"
        updateTvDateText()
        readLogFileContent(logFileDate)
        dismissLoading()
    }

    private fun updateTvDateText() {
        vBinding.tvDate.text = "当前日志文件：$logFileDate"
    }

    private fun getLogFile(date: String): File {
        // Looks in the log folder under filesDir. The file name contains the date key, so each day
        // maps to its own file.
        return File("$filesDir/log/" ,"log_${date}_com.lorreto.cine.txt")
    }
}
