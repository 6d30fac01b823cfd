/*
 * Loads the image at the shared view model's imageUri into a crop view and lets the user reset,
 * rotate and crop it. The crop result comes back asynchronously through onCropImageComplete, which
 * hands the bitmap to AddNewLampLibFragment and flags the crop as done. The fragment then pops
 * itself off the back stack, or calls switchDialogFragment(201) when there is nothing to pop.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.britezo.cine.R
import com.britezo.cine.databinding.FragmentCropImageBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment

/**
 * The fragment is the crop view's listener for both load and crop completion; the listeners are
 * attached in initListener and detached in onDestroyView.
 */
class CropImageDialogFragment : BaseAppFragment<MainViewModel, FragmentCropImageBinding>(),
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener{

    companion object{
        const val TAG = "CropImageDialogFragment"
    }

    /**
     * Holds the options last applied through onOptionsApplySelected, which also pushes them to the
     * crop view.
     */
    private var options: CropImageOptions? = null

    /**
     * Scoped to the activity, so imageUri and the reshoot and crop flags are shared with the other
     * fragments that read this view model.
     */
    internal val lampLibVM by activityViewModels<LampLibViewModel>()

    override fun layoutId(): Int = R.layout.fragment_crop_image

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
    }

    private fun initListener() {
        with(vBinding) {
            ivCropImage.setOnSetImageUriCompleteListener(this@CropImageDialogFragment)
            ivCropImage.setOnCropImageCompleteListener(this@CropImageDialogFragment)
            // Each button ignores clicks that come within 500 ms of its previous accepted click
            var lastReloadClick = 0L
            tvReload.setOnClickListener {
                if (System.currentTimeMillis() - lastReloadClick >= 500L) {
                    lastReloadClick = System.currentTimeMillis()
                    // popBackStack returns false when there is no entry to pop, so the view model
                    // is asked to switch screens instead.
                    if (!findNavController().popBackStack()) {
                        lampLibVM.switchDialogFragment(201)
                        // Only this reload path sets isReshoot; the crop-complete path uses the
                        // same fallback without it.
                        lampLibVM.isReshoot.value = true
                    }
                }
            }
            var lastResetClick = 0L
            ivReset.setOnClickListener {
                if (System.currentTimeMillis() - lastResetClick >= 500L) {
                    lastResetClick = System.currentTimeMillis()
                    // Clears the crop rectangle, then reloads the image from imageUri.
                    vBinding.ivCropImage.resetCropRect()
                    vBinding.ivCropImage.setImageUriAsync(lampLibVM.imageUri)
                }
            }
            var lastRotateLeftClick = 0L
            ivRotateLeft.setOnClickListener {
                if (System.currentTimeMillis() - lastRotateLeftClick >= 500L) {
                    lastRotateLeftClick = System.currentTimeMillis()
                    // 270 degrees clockwise is a quarter turn to the left.
                    vBinding.ivCropImage.rotateImage(270)
                }
            }
            var lastRotateRightClick = 0L
            ivRotateRight.setOnClickListener {
                if (System.currentTimeMillis() - lastRotateRightClick >= 500L) {
                    lastRotateRightClick = System.currentTimeMillis()
                    vBinding.ivCropImage.rotateImage(90)
                }
            }
            var lastCompleteClick = 0L
            tvComplete.setOnClickListener {
                if (System.currentTimeMillis() - lastCompleteClick >= 500L) {
                    lastCompleteClick = System.currentTimeMillis()
                    // The cropped bitmap is not returned here; it arrives later in
                    // onCropImageComplete.
                    vBinding.ivCropImage.croppedImageAsync()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the listeners stops pending async loads or crops from calling back into this
        // fragment after its view is gone.
        vBinding.ivCropImage.setOnSetImageUriCompleteListener(null)
        vBinding.ivCropImage.setOnCropImageCompleteListener(null)
        super.onDestroyView()
    }

    override fun lazyInitData() {
        super.lazyInitData()
        // When imageUri is null, nothing is loaded and the crop view stays empty.
        lampLibVM.imageUri?.let {
            vBinding.ivCropImage.setImageUriAsync(it)
        }
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        // A load failure is only logged; the view is left as it is.
        if (error != null) {
            AppLogger.log(TAG, "Failed to load image by URI")
        }
    }

    private fun onOptionsApplySelected(options: CropImageOptions) {
        this.options = options
        vBinding.ivCropImage.setImageCropOptions(options)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null && result.isSuccessful) {
            val bitmap: Bitmap? =
                if (vBinding.ivCropImage.cropShape == CropImageView.CropShape.OVAL) result.bitmap?.let { CropImage.toOvalBitmap(it) } else result.bitmap
            AddNewLampLibFragment.setUpCropImageBitmap(bitmap)
            lampLibVM.isCropDone(true)
            if (!findNavController().popBackStack()) {
                lampLibVM.switchDialogFragment(201)
            }
        } else {
            AppLogger.log(TAG, "Failed to crop image")
        }
    }

    private fun setOptions() {
        // A 400 by 400 square, spanning x 100 to 500 and y 300 to 700.
        vBinding.ivCropImage.cropRect =
                Rect(100, 300, 500, 700)
        // Applies default CropImageOptions and keeps them in options.
        onOptionsApplySelected(
                CropImageOptions()
            )
    }
}
