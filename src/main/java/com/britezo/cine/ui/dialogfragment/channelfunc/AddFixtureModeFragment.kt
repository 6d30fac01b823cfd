/*
 * Lets the user pick a lighting mode for a fixture from a grid, enter a colour-temperature range
 * and a GM range where the mode needs them, and turn that into a list of DMX channels. Each grid
 * tap stores the chosen mode in the activity-scoped LocalLampLibViewModel, fills the mode-name
 * field and shows or hides the temperature and GM blocks. On confirm or continue-add, onPostResult
 * reads those blocks only when they are visible, validates them and builds a FixtureModeAddParam.
 * It then publishes the result through selectAddFixtureModeLiveData. The selected mode and the
 * last accepted temperatures live in the shared view model, so they survive this fragment being
 * recreated.
 */
package com.britezo.cine.ui.dialogfragment.channelfunc

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britezo.cine.R
import com.britezo.cine.data.FixtureModeAddParam
import com.britezo.cine.data.LampLibModeData
import com.britezo.cine.databinding.FragAddFixtureModeBinding
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.isVisible
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.noober.background.view.BLConstraintLayout

class AddFixtureModeFragment : BaseAppFragment<MainDialogFragmentViewModel, FragAddFixtureModeBinding>() {


    /**
     * 获取本地库和添加通道共用的ViewModel
     */
    private val localLibraryViewModel: LocalLampLibViewModel by activityViewModels()


    /**
     * Mode numbers here are the keys passed to DMXHelper.getModeChannelType in onPostResult, and
     * the array order is the display order.
     */
    private val cctMode =
        arrayOf(
            LampLibModeData(mode = 2, name = "CCT"),
            LampLibModeData(mode = 1, name = "CCT(GM)")
        )

    private val rgbMode =
        arrayOf(
            LampLibModeData(mode = 3, name = "RGB"),
            LampLibModeData(mode = 4, name = "RGBW"),
            LampLibModeData(mode = 5, name = "RGBWW"),
            LampLibModeData(mode = 6, name = "RGBACL"),
            LampLibModeData(mode = 7, name = "HSI"),
            LampLibModeData(mode = 8, name = "XY")
        )

    /**
     * Listed in display order rather than by mode number; 12 comes before 11 on purpose of layout
     * only, with no effect on lookup.
     */
    private val cctMixRgbMode =
        arrayOf(
            LampLibModeData(mode = 10, name = "CCT&HSI"),
            LampLibModeData(mode = 12, name = "CCT&RGB"),
            LampLibModeData(mode = 11, name = "CCT&RGBW"),
            LampLibModeData(mode = 13, name = "CCT&RGBWW"),
            LampLibModeData(mode = 14, name = "CCT&RGBACL"),
            LampLibModeData(mode = 15, name = "CCT&XY")
        )

    /**
     * Default temperature range, used for temperature channels when the temperature block is
     * hidden.
     */
    private val minMaxTempRange = 1000 to 10000

    override fun createViewModel(): MainDialogFragmentViewModel {
        // Gets the dialog view model from a shared scope keyed by this string and casts it.
        return getShareScopeViewModel("D") as MainDialogFragmentViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getVBinding().ivDelete.setOnClickListener {
            // Switching to dialog 19 closes this page without publishing anything.
            getMVM().switchDialogFragment(19)
        }

        val titleData =  getString(R.string.lamp_lib_add_word17)

        // Builds the flat grid list: each group of modes is followed by an item with styleType 0,
        // which the adapter renders as a full-width title row.
        val modelData : MutableList<LampLibModeData> = mutableListOf()

        for (item in cctMode){
            modelData.add(item)
        }
        modelData.add(LampLibModeData(styleType = 0))
        for (item in rgbMode){
            modelData.add(item)
        }
        modelData.add(LampLibModeData(styleType = 0))
        for (item in cctMixRgbMode){
            modelData.add(item)
        }
        modelData.add(LampLibModeData(styleType = 0))
        modelData.add(LampLibModeData(name = titleData, mode = 0))
        /**
         * 标记预选模式
         */
        for (item in modelData){
            // Restores the previous choice: any item whose mode matches the stored one is marked,
            // and the name field and visible blocks are set as if it had just been tapped.
            val selectModel = localLibraryViewModel.lampLibModeData
            if (selectModel != null && item.mode == selectModel.mode){
                item.isSelect = true
                getVBinding().etFixtureModel.setText(getCurrentModeName(selectModel))
                onCheckShowTempOrGm(selectModel.name)
            }
        }

        // The click callback stores the tapped item in the shared view model, so onPostResult
        // later reads its mode from there, not from the adapter.
        val adapter = FixtureModeAdapter(requireContext(),R.layout.item_frag_add_fixture_type_title_view,R.layout.item_frag_add_fixture_view,modelData){
            localLibraryViewModel.lampLibModeData = it
            getVBinding().etFixtureModel.setText(getCurrentModeName(it))
            onCheckShowTempOrGm(it.name)
        }
        // Landscape shows 6 modes per row, portrait 5; title rows still fill a whole row whatever
        // the count.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            6
        }else{
            5
        }
        // The layout manager must be set before the adapter, because onAttachedToRecyclerView
        // casts it to GridLayoutManager to install the span lookup.
        getVBinding().rvModePreselect.layoutManager = GridLayoutManager(requireContext(),spanCount)
        getVBinding().rvModePreselect.adapter = adapter


        /**
         * 设置GM模式选择
         */

        getVBinding().tvGm50.setOnClickListener {
            onSelectGmValue(GMValue.GM50)
        }

        getVBinding().tvGm100.setOnClickListener {
            onSelectGmValue(GMValue.GM100)
        }

        // GM always starts at 100 when the view is built; the earlier GM choice is not restored.
        onSelectGmValue(GMValue.GM100)

        getVBinding().blConfirm.setOnClickListener {
            // Confirm closes the page only when validation passes; continue-add below keeps it
            // open so another mode can be added.
            if (onPostResult()){
                getMVM().switchDialogFragment(19)
            }
        }

        getVBinding().blContinueAdd.setOnClickListener {
            onPostResult()
        }

        getVBinding().etMinTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes the string of Unit, which is neither empty nor "0", so
                // nothing is cleared for it.
                val content = s?.trim()?.toString() ?: Unit.toString()
                // Rejects a lone "0" by clearing the field, and resets the stored value to the
                // Unit string, which onCheckShowTempOrGm treats as "no saved value".
                if (content.isEmpty() || content == "0"){
                    getVBinding().etMinTemp.text?.clear()
                    localLibraryViewModel.tempMinResult = Unit.toString()
                }
            }

        })
        getVBinding().etMaxTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.trim()?.toString() ?: Unit.toString()
                if (content.isEmpty() || content == "0"){
                    getVBinding().etMaxTemp.text?.clear()
                    localLibraryViewModel.tempMaxResult = Unit.toString()
                }
            }

        })
    }

    /**
     * Mode 0 yields an empty name, so the blank-name check in onPostResult blocks it unless the
     * user types one. Both CCT modes show as "CCT 8bit", so the GM variant is told apart only by
     * the stored mode. RGBW gives "RGBW 8bit".
     */
    private fun getCurrentModeName(modeData: LampLibModeData):String{
        if (modeData.mode == 0){
            return ""
        }

        if (modeData.mode == 2 || modeData.mode == 1){
            return cctMode[0].name+" "+BitValue.BIT8.value
        }else{
            return modeData.name+" "+BitValue.BIT8.value
        }

    }

    /**
     * Shows title rows and selectable mode cells from one list, keeping the single selection in
     * the items' isSelect flags.
     */
    class FixtureModeAdapter(private val context: Context,private val titleLayout:Int,
                             private val contentLayout:Int,private val data:List<LampLibModeData>,
                             private val onItemClick:(LampLibModeData) ->Unit):RecyclerView.Adapter<FixtureModeAdapter.ModeHolder>(){

        override fun getItemViewType(position: Int): Int {
            // styleType 0 picks the title layout; any other value picks the content layout.
            return data[position].styleType
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ModeHolder {
            var layout : View? = null
            if (viewType == 0){
                layout = LayoutInflater.from(context).inflate(titleLayout,parent,false)
            }else{
                layout = LayoutInflater.from(context).inflate(contentLayout,parent,false)
            }

            return ModeHolder(layout)
        }

        override fun onBindViewHolder(holder: ModeHolder, position: Int) {
            // Title rows have nothing to bind; only content cells get text, colour and selection
            // state.
            if (holder.itemViewType != 0){
                // The position is captured at bind time and reused in the click listener below.
                val newPosition = holder.bindingAdapterPosition

                holder.itemView.findViewById<TextView>(R.id.tv_mode_name).text = data[newPosition].name
                // Selected cells use the highlight colour and set isSelected on the icon frame so
                // its background can change state.
                holder.itemView.findViewById<TextView>(R.id.tv_mode_name).setTextColor(if (data[newPosition].isSelect){
                    ContextCompat.getColor(context,R.color.color_FFFFB81D)
                }else{
                    ContextCompat.getColor(context,R.color.color_white)
                })
                holder.itemView.findViewById<BLConstraintLayout>(R.id.bl_icon_parent).isSelected = data[newPosition].isSelect

                holder.itemView.setOnClickListener {
                    // Clears every flag first so only one item stays selected, then redraws the
                    // whole list, since the previous selection could be anywhere.
                    for (item in data.indices){
                        data[item].isSelect = false
                    }

                    data[newPosition].isSelect = true
                    notifyDataSetChanged()
                    onItemClick(data[newPosition])
                }
            }

        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            val rLayManager = recyclerView.layoutManager as GridLayoutManager
            // Title items span the full row, e.g. 6 cells in landscape, so each group starts on a
            // new row.
            rLayManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return if (data[position].styleType == 0){
                        //占据整行
                        rLayManager.spanCount
                    }else{
                        //占据1跨度
                        1
                    }
                }
            }
        }



        /**
         * Both branches of onCreateViewHolder inflate a view, so the non-null assertion holds.
         */
        inner class ModeHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
    }


    /**
     * Any name containing "CCT" shows the temperature block, including mixed modes such as
     * "CCT&HSI". Only the exact name "CCT" hides GM, so "CCT(GM)" and the mixed modes show it.
     * RGB-only modes hide everything.
     */
    private fun onCheckShowTempOrGm(modeName : String){
        //rgb模式不显示
        if (modeName.contains(cctMode[0].name)){
            getVBinding().clTempGmBlock.visible()
            getVBinding().tvModeTempRange.visible()
            getVBinding().llTempBlock.visible()
            // Refills both fields only when both values were saved by an earlier successful
            // onPostResult and neither has since been reset.
            if (localLibraryViewModel.tempMinResult != Unit.toString() && localLibraryViewModel.tempMaxResult != Unit.toString()){
                getVBinding().etMinTemp.setText(localLibraryViewModel.tempMinResult)
                getVBinding().etMaxTemp.setText(localLibraryViewModel.tempMaxResult)
            }
            if (modeName == cctMode[0].name){
                getVBinding().llGmBlock.invisible()
                getVBinding().tvModeGmRange.invisible()
            }else{
                getVBinding().llGmBlock.visible()
                getVBinding().tvModeGmRange.visible()
            }

        }else{
            getVBinding().llTempBlock.invisible()
            getVBinding().llGmBlock.invisible()
            getVBinding().clTempGmBlock.invisible()
        }
    }

    /**
     * Half-width of the GM channel range: GM50 gives -50 to 50.
     */
    enum class GMValue(val value:Int){
        GM50(50),
        GM100(100)
    }

    /**
     * Selection lives in the views' isSelected state, which onPostResult reads back to pick the GM
     * value.
     */
    private fun onSelectGmValue(gmEn : GMValue){
        when(gmEn){
            GMValue.GM50 ->{
                getVBinding().tvGm50.isSelected = true
                getVBinding().tvGm100.isSelected = false

                getVBinding().tvGm50.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_white))
                getVBinding().tvGm100.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_666666))
            }
            GMValue.GM100 ->{
                getVBinding().tvGm50.isSelected = false
                getVBinding().tvGm100.isSelected = true
                getVBinding().tvGm50.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_666666))
                getVBinding().tvGm100.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_white))
            }
        }
    }

    /**
     * Only BIT8 is appended to names. BIT16 is used only to detect "16bit" typed into the mode
     * name.
     */
    enum class BitValue(val value:String){
        BIT8("8bit"),
        BIT16("16bit")
    }


    /**
     * Validates input, builds the channel list and publishes it; returns false with a toast, or a
     * shake where a field is empty, so the caller keeps the page open.
     */
    private fun onPostResult():Boolean{

        /**
         * 判断色温值合理性
         */
        var tempMin = minMaxTempRange.first.toDouble()
        var tempMax = minMaxTempRange.second.toDouble()
        var gmCModeValue = GMValue.GM100.value
        // Temperatures are read only when the block is visible, so RGB modes skip this validation
        // and keep the default range.
        if (getVBinding().llTempBlock.isVisible()){
            val tempMinStr = getVBinding().etMinTemp.text
            val tempMaxStr = getVBinding().etMaxTemp.text

            if (tempMinStr.isNullOrBlank()){
                getVBinding().etMinTemp.shakeTip(requireContext())
                ToolUtil.show(getString(R.string.lamp_lib_add_empty_temperature))
                return false
            }

            if (tempMaxStr.isNullOrBlank()){
                getVBinding().etMaxTemp.shakeTip(requireContext())
                ToolUtil.show(getString(R.string.lamp_lib_add_empty_temperature))
                return false
            }

            val tempMinValue = tempMinStr.trim().toString().toInt()
            val tempMaxValue = tempMaxStr.trim().toString().toInt()

            // Equal values are not caught here but fall through to the later check, which shows
            // the same tip.
            if (tempMaxValue<tempMinValue){
                ToolUtil.show(getString(R.string.frag_normal_channel_details_tip4))
                return false
            }

            // Both ends must be multiples of 100: 2700 to 6500 passes, while 2750 fails with tip2.
            if (tempMinValue%100 != 0 || tempMaxValue % 100 != 0){
                ToolUtil.show(getString(R.string.frag_normal_channel_details_tip2))
                return false
            }
            if (tempMinValue>=tempMaxValue){
                ToolUtil.show(getString(R.string.frag_normal_channel_details_tip4))
                return false
            }

            // Saved only after all checks pass, so onCheckShowTempOrGm refills the fields with
            // accepted values.
            localLibraryViewModel.tempMinResult = tempMinStr.trim().toString()
            localLibraryViewModel.tempMaxResult = tempMaxStr.trim().toString()
            tempMin = tempMinValue.toDouble()
            tempMax = tempMaxValue.toDouble()
        }


        val modeName = getVBinding().etFixtureModel.text

        if (modeName.isNullOrBlank()){
            getVBinding().etFixtureModel.shakeTip(requireContext())
            ToolUtil.show(getString(R.string.lamp_lib_add_empty_model_name))
            return false
        }

        val postModel =FixtureModeAddParam()

        /**
         * 填充属性
         */
        //名字
        postModel.modeName = modeName.toString().trim().toString()

        //是否bit16
        val isBit16 = modeName.contains(BitValue.BIT16.value)

        //Gm选择
        if (getVBinding().llGmBlock.isVisible()){
            // When the GM block is hidden, the GM range stays at the default 100.
            gmCModeValue = if (getVBinding().tvGm50.isSelected) GMValue.GM50.value else GMValue.GM100.value
        }

        //模式
        val currentMode = localLibraryViewModel.lampLibModeData?.mode ?: 0

        /**
         * 先判断有没有光通道
         */

        var startIndex = 1

        // A non-zero mode gets a leading channel of type 1 at index 1, 0 to 100%.
        if (currentMode != 0){
            postModel.channelList.add(
                DMXChannel(
                    name = DMXHelper.getChannelName(
                        requireContext(),
                        1
                    ),
                    value = 0f,
                    endDmxValue = if (isBit16) 65535 else 255,
                    beginActualValue = 0.0,
                    endActualValue = 100.0,
                    index = startIndex,
                    actualUnit = "%",
                    is16Bit = isBit16,
                    type = 1
                )
            )

            // After the leading channel, a 16-bit list advances by two per channel. Trace: leading
            // channel at 1, then startIndex is 2, so channels get index 3, 5, 7. In 8-bit they get
            // 2, 3, 4.
            startIndex++
        }


        // Channel types come from the mode; the ranges below: type 2 uses the temperature range in
        // K, type 3 uses -GM to +GM, type 13 uses 0 to 360°, types 15 and 16 use 0 to 0.85 with no
        // unit, and all others use 0 to 100%.
        val channelTypes = DMXHelper.getModeChannelType(currentMode)

        // 2: 色温, 3: GM, 13: 角度, 15/16: 取值 0~0.85
        for (item in channelTypes){
            postModel.channelList.add(
                DMXChannel(
                    name = DMXHelper.getChannelName(
                        requireContext(),
                        item
                    ),
                    value = 0f,
                    endDmxValue = if (isBit16) 65535 else 255,
                    beginActualValue = if (item == 2) tempMin else if (item == 3) -gmCModeValue.toDouble() else 0.0,
                    endActualValue = if (item == 2) tempMax else if (item == 3) gmCModeValue.toDouble() else if (item == 13) 360.0 else if (item == 15 || item == 16) 0.85 else 100.0,
                    index = if (isBit16) startIndex + 1 else startIndex,
                    actualUnit = if (item == 2) "K" else if (item == 13) "°" else if (item == 15 || item == 16) "" else "%",
                    is16Bit = isBit16,
                    type = item
                )
            )
            startIndex++
            if (isBit16){
                startIndex++
            }
        }

        // Setting value directly rather than posting means this must run on the main thread, which
        // holds for the click listeners that call it.
        localLibraryViewModel.selectAddFixtureModeLiveData.value = postModel

        return true

    }


}
