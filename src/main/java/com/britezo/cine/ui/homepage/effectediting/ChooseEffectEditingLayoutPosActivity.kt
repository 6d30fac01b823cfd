/*
 * Lets the user pick a starting layout position for a group of fixtures passed in through the
 * intent, and returns that position to the caller as the "layoutPos" result. The fixtures arrive
 * as a parcelable list under "data", and one image for the whole group is loaded on an IO
 * coroutine. Once the GL surface is created, it is filled with the current scene's existing
 * fixtures. When the surface reports a tapped position, the block is checked against the upper
 * bound and against occupied positions, then renumbered and drawn. Done only returns a result
 * after such a placement has set mLayoutPos.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.databinding.ActChooseEffectEditingLayoutPosBinding
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseEffectEditingLayoutPosActivity :
    BaseAppActivity<MainViewModel, ActChooseEffectEditingLayoutPosBinding>() {
    override fun layoutId(): Int {
        return R.layout.act_choose_effect_editing_layout_pos
    }

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    /**
     * -1 means nothing has been placed yet; Done shows a tip and stays open while it holds this
     * value.
     */
    private var mLayoutPos = -1
    /**
     * Positions already taken by the scene's fixtures; set before any surface callback is
     * registered and used to reject overlapping placements.
     */
    private lateinit var mLayoutPosList: List<Int>
    override fun initView(savedInstanceState: Bundle?) {
        vBinding.titleBar.ivMine.visibility = View.GONE
        vBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        // Clicks within 500 ms of the previous one are ignored
        var lastCancelClick = 0L
        vBinding.tvCancel.setOnClickListener {
            if (System.currentTimeMillis() - lastCancelClick < 500L) {
                return@setOnClickListener
            }
            lastCancelClick = System.currentTimeMillis()
            finish()
        }
        // Same 500 ms guard as Cancel, with its own timestamp.
        var lastDoneClick = 0L
        vBinding.tvDone.setOnClickListener {
            if (System.currentTimeMillis() - lastDoneClick < 500L) {
                return@setOnClickListener
            }
            lastDoneClick = System.currentTimeMillis()
            if (mLayoutPos == -1) {
                ToolUtil.show(getString(R.string.act_choose_effect_editing_layout_pos_tip1))
            } else {
                val intent = Intent()
                intent.putExtra("layoutPos", mLayoutPos)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Shared by the group image load and by each existing scene fixture passed to KnowLedUtil.
        val options: RequestOptions = RequestOptions().override(150, 150).centerCrop()
        val fixtures =
            intent.getParcelableArrayListExtra<FixtureLayoutInfo>("data") ?: return finish()
        val fixtureType = intent.getIntExtra("fixtureType", 1)
        vBinding.tvNum.text = fixtures.size.toString()
        // Image key for the whole group: the last path segment of the first fixture's URL with the
        // fixture type appended, so "a.png" and type 1 give "a.png1". Every placed fixture gets
        // this as its imgUrl.
        val icon =
            fixtures[0].imgUrl!!.substringAfterLast("/") + fixtureType
        var fixtureImgBitmap: Bitmap? = null
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A blank URL and a failed Glide load both fall back to the view model's bitmap
                // for the fixture type.
                fixtureImgBitmap = if (fixtures[0].imgUrl!!.isBlank()) {
                    mViewModel.getBitmapByFixtureType(fixtureType)
                } else {
                    try {
                        Glide.with(this@ChooseEffectEditingLayoutPosActivity).asBitmap().load(
                            fixtures[0].imgUrl
                        ).apply(options).submit().get()
                    } catch (e: Exception) {
                        mViewModel.getBitmapByFixtureType(fixtureType)
                    }
                }
            }
        }
        val sceneJsonBean = appVM.sceneJsonBean
        mLayoutPosList = sceneJsonBean.fixtures.map { it.layoutPos }
        // Existing fixtures are gathered on IO; the linked map holds the image entries in
        // insertion order, and showFixtures collects the fixtures to draw before both go to the
        // surface.
        vBinding.glSurfaceView.addSurfaceCreatedCallback {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val showFixtures = ArrayList<FixtureLayoutInfo>()
                    val fixtureImgInfos = linkedMapOf<String, FixtureImageInfo>()
                    for (fixtureInfo in appVM.sceneJsonBean.fixtures) {
                        KnowLedUtil.inflateFixtureImageInfo(
                            mViewModel,
                            fixtureImgInfos,
                            showFixtures,
                            fixtureInfo,
                            options,
                        )
                    }
                    it.initFixtures(fixtureImgInfos.values.toTypedArray(), showFixtures.toTypedArray())
                }
            }
        }
        vBinding.glSurfaceView.addAddFixtureCallback { surfaceView, layoutPos ->
            val bitmap = fixtureImgBitmap ?: return@addAddFixtureCallback
            // The block spans layoutPos through layoutPos + size - 1, so 3 fixtures tapped at 9999
            // would end at 10001, above 10000, and are rejected.
            if (layoutPos + fixtures.size - 1 > 10000) {
                ToolUtil.show(getString(R.string.act_choose_effect_editing_layout_pos_tip2))
                return@addAddFixtureCallback
            }
            // A single overlap with an existing position rejects the whole placement.
            for (posTemp in (layoutPos until (layoutPos + fixtures.size))) {
                if (mLayoutPosList.contains(posTemp)) {
                    ToolUtil.show(getString(R.string.act_choose_effect_editing_layout_pos_tip3))
                    return@addAddFixtureCallback
                }
            }
            mLayoutPos = layoutPos
            // Fixtures are numbered consecutively from the tapped position, in list order.
            fixtures.forEachIndexed { index, showFixture ->
                showFixture.layoutPos = layoutPos + index
                showFixture.imgUrl = icon
            }
            surfaceView.addFixture(
                FixtureImageInfo(icon, bitmap),
                fixtures.toTypedArray()
            )
        }
    }
}
