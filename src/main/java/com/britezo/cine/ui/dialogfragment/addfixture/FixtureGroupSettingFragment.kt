/*
 * Fills a dialog page with the fixture group selected in the shared main view model: its name,
 * fixture count, a brand/model/mode line and a comma-joined list of fixture numbers, found by
 * scanning the scene's fixtures for ids in the group. The delete icon and the done button both ask
 * the dialog view model to switch to page 19.
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.os.Bundle
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragFixtureGroupSettingBinding
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment

class FixtureGroupSettingFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragFixtureGroupSettingBinding>() {


    private val mainViewModel by shareScopeViewModels<MainViewModel>("A")

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If no group is selected, the labels keep whatever the layout gives them.
        mainViewModel.curSceneFixtureGroup?.let {
            vBinding.tvName.text = it.name
            vBinding.tvFixtureNum.text = "${it.fixtureIds.size}个"
            var model = ""
            val fixtureNos = StringBuilder()
            // Scene order sets the number order, and the model comes from the first match only.
            // Group ids with no matching scene fixture still count in the total but add no number.
            appVM.sceneJsonBean.fixtures.forEach { fixture ->
                if (it.fixtureIds.contains(fixture.id)) {
                    if (model.isBlank()) {
                        model = fixture.model
                    }
                    // Every number keeps a trailing comma, so fixtures 3 and 5 show "3,5,".
                    fixtureNos.append("${fixture.no},")
                }
            }
            vBinding.tvModelMode.text = "${it.brand} $model ${it.modeName}"
            vBinding.tvFixtureNo.text = "$fixtureNos"

        }
        // Clicks within 500 ms of the previous one are ignored
        var lastDeleteClick = 0L
        vBinding.ivDelete.setOnClickListener {
            if (System.currentTimeMillis() - lastDeleteClick < 500L) return@setOnClickListener
            lastDeleteClick = System.currentTimeMillis()
            mvm.switchDialogFragment(19)
        }
        // Each button has its own timestamp, so a done click just after a delete click is still
        // handled; both reset whenever initView runs again.
        var lastDoneClick = 0L
        vBinding.tvDone.setOnClickListener {
            if (System.currentTimeMillis() - lastDoneClick < 500L) return@setOnClickListener
            lastDoneClick = System.currentTimeMillis()
            mvm.switchDialogFragment(19)
        }
    }
}
