/*
 * Popup for naming a scene preset, picking its cover colour and choosing whether only selected
 * fixtures are saved. The constructor inflates the layout and then wires every widget; popupType
 * decides the title and the starting colour, and in EDIT mode it also locks the checkbox. On
 * confirm, the name is checked for blanks and duplicates, and then the passed preset object itself
 * is updated and handed to onConfirm.
 */
package com.britezo.cine.view

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import com.britezo.cine.R
import com.britezo.cine.helper.ScenePresetCoverColor
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.ktx.unEnable
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.utils.ToolUtil
import com.britezo.ui.widget.edittext.XEditText
import razerdp.basepopup.BasePopupWindow

class ScenePresetSettingPopup(
    context: Context,
    popupType: ScenePresetPopupType,
    preset: ScenePreset,
    existNameList: List<String>,
    defaultSelectedColor: String? = null,
    onConfirm: (ScenePreset) -> Unit
) : BasePopupWindow(context) {

    /**
     * Init blocks and property initializers run in source order, so contentView is set here before
     * the later block looks up views in it.
     */
    init {
        contentView = createPopupById(R.layout.popup_scene_preset_setting)
    }

    /**
     * Placeholder value only; both branches below replace it before the colour panel is set up.
     */
    private var selectColor = ScenePresetCoverColor.presetColorArray[0]

    private lateinit var etName: XEditText

    init {
        // 软键盘适配
        setKeyboardAdaptive(true)
        // 输入法状态下popup的上下位移情况
        setKeyboardAdaptionMode(1572864)

        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        etName = contentView.findViewById<XEditText>(R.id.et_name)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = contentView.findViewById<TextView>(R.id.tv_done)
        val dynamicColorPanel = contentView.findViewById<DynamicColorPanel>(R.id.color_panel)
        val cb = contentView.findViewById<CheckBox>(R.id.cb)
        // The checkbox starts from the preset's stored flag in both modes.
        cb.isChecked = preset.onlySaveSelectedFixture

        // When editing, the preset's own colour is kept and the checkbox is dimmed and disabled,
        // so the flag cannot change.
        if (popupType == ScenePresetPopupType.EDIT) {
            tvTitle.text = context.resources.getString(R.string.scene_preset_word2)
            etName.setText(preset.name)
            selectColor = preset.hexColor
            // 不可用
            cb.alpha = 0.5f
            cb.unEnable()
        } else {
            tvTitle.text = context.resources.getString(R.string.scene_preset_word12)
            etName.setText(preset.name)
            // When adding, a colour from the caller wins; otherwise the current cover colour from
            // ScenePresetCoverColor is used.
            selectColor = if (defaultSelectedColor == null) {
                ScenePresetCoverColor.getCurrentScenePresetCoverColor()
            } else {
                defaultSelectedColor
            }
        }
        dynamicColorPanel.setColorList(defaultSelectedColor = selectColor)
        dynamicColorPanel.setOnColorSelectedListener(object : DynamicColorPanel.ColorSelectedListener {
            override fun onColorSelectedListener(selectedColor: String, isTouchEnd: Boolean) {
                // Colours reported while the finger is still moving are ignored; only the colour
                // under the finger when the touch ends is kept.
                if (isTouchEnd) {
                    selectColor = selectedColor
                }
            }
        })

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            val valName = etName.text.toString()
            // Whitespace-only names count as blank, so the field shakes and the popup stays open.
            if (valName.isBlank()) {
                etName.shakeTip(context)
                return@setOnClickListener
            }

            // The name must match exactly, case included, to count as taken; a match shows a toast
            // and leaves the popup open.
            if (existNameList.contains(valName)) {
                ToolUtil.show(context.getString(R.string.scene_preset_word6))
                return@setOnClickListener
            }

            dismiss()

            // The preset passed in is changed in place, so the caller's object already holds the
            // new values when onConfirm receives it.
            preset.name = valName
            preset.hexColor = selectColor
            preset.onlySaveSelectedFixture = cb.isChecked
            onConfirm(preset)
        }
    }

}
