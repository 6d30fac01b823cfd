/*
 * Shows the user's profile, lets them rename themselves and lets them change their avatar from the
 * gallery or the camera. Which layout appears, and the nickname, avatar, phone and email it shows,
 * all come from Prefs through refreshUI. refreshUI runs on resume, after a login-state change and
 * after an avatar update. A picked image returns through a launcher registered in onCreate, is
 * resolved to a file path and handed to the MainViewModel for upload while a loading dialog shows.
 * That dialog is dismissed when appVM.updateAvatarLiveData fires.
 */
package com.britezo.cine.ui.my

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragEditInfoBinding
import com.britezo.cine.helper.AppPermissionInterceptor
import com.britezo.cine.helper.TakeCameraUri
import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.ui.login.LoginRegisterActivity
import com.britezo.cine.utils.FileUtil
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.ui.utils.ActivityLauncher
import razerdp.basepopup.BasePopupWindow

class EditInfoFragment : BaseAppFragment<MainViewModel, FragEditInfoBinding>() {

    override fun createViewModel() = getShareScopeViewModel<MainViewModel>("A")

    var openGalleryLauncher: ActivityResultLauncher<String>? = null
    var takeCameraUriLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * Both launchers are registered here because AndroidX requires registerForActivityResult to be
     * called before the fragment reaches the started state; registering from a click handler would
     * throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openGalleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            LogUtils.e("uri: $uri")
            if (uri != null) {
                showLoading("Loading...")

                // The content URI from the picker is turned into an absolute file path, because
                // the upload call takes a path rather than a URI.
                val fileAbsolutePath = FileUtil.getFileAbsolutePath(requireContext(), uri)
                mvm.uploadImageToAliyunOSS(requireContext(), fileAbsolutePath!!, true)
            }
        }
        // TakeCameraUri takes Unit as input and yields the captured image's Uri, or null if
        // nothing was captured; the upload path is the same as for the gallery.
        takeCameraUriLauncher = registerForActivityResult(TakeCameraUri()) { uri ->
            LogUtils.e("uri: $uri")
            if (uri != null) {
                showLoading("Loading...")

                val fileAbsolutePath = FileUtil.getFileAbsolutePath(requireContext(), uri)
                mvm.uploadImageToAliyunOSS(requireContext(), fileAbsolutePath!!, true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each click handler ignores repeated taps within 500 ms
        var lastLoginClick = 0L
        vBinding.tvLogin.setOnClickListener {
            // Each button keeps its own timestamp in a local captured by its lambda. For example,
            // taps at 1000 ms and 1300 ms differ by 300, which is under 500, so the second tap is
            // dropped.
            if (System.currentTimeMillis() - lastLoginClick < 500L) return@setOnClickListener
            lastLoginClick = System.currentTimeMillis()
            ActivityLauncher.start(requireContext(), LoginRegisterActivity::class.java)
        }

        var lastEditClick = 0L
        vBinding.tvEdit.setOnClickListener {
            if (System.currentTimeMillis() - lastEditClick < 500L) return@setOnClickListener
            lastEditClick = System.currentTimeMillis()
            showPopup()
        }

        vBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Save is enabled as soon as the field holds any character, even if it is only
                // spaces, so the click handler must still check for blank input.
                vBinding.tvSave.isEnabled = !s.isNullOrEmpty()
            }
        })

        var lastSaveClick = 0L
        vBinding.tvSave.setOnClickListener {
            if (System.currentTimeMillis() - lastSaveClick < 500L) return@setOnClickListener
            lastSaveClick = System.currentTimeMillis()
            val name = vBinding.etName.text.toString()
            // A blank name sends no request and shakes the field instead; the new name reaches the
            // UI through updateUserNicknameLiveData.
            if (name.isNotBlank()) {
                mvm.updateUserInfo(UpdateUserInfoRequest(name))
            } else {
                vBinding.etName.shakeTip(requireContext())
            }
        }
    }

    fun showPopup() {
        val items = mutableListOf<String>(
            getString(R.string.gallery),
            getString(R.string.camera)
        )
        val moreOptsPopup = MoreOptsPopup(
            requireActivity(),
            items,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { adapter, view, position ->
            if (position == 0) {
                XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .interceptor(AppPermissionInterceptor(getString(R.string.sqfwzpqx), getString(R.string.xycqxrnxzyzzpzwtx)))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String?>, all: Boolean) {
                            openGalleryLauncher!!.launch("image/*")
                        }

                        override fun onDenied(permissions: List<String?>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })

            } else if (position == 1) {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .interceptor(AppPermissionInterceptor(getString(R.string.sysxtqx), getString(R.string.xycqxrnpsyzzpzwtx)))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String?>, all: Boolean) {
                            takeCameraUriLauncher?.launch(Unit)
                        }

                        override fun onDenied(permissions: List<String?>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })

            } else {
                // Any position other than the two entries does nothing.
                return@MoreOptsPopup
            }
        }
        moreOptsPopup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // Combined with the anchor-relative gravity modes above, this places the menu below
        // tvEdit, centred horizontally on it.
        moreOptsPopup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        moreOptsPopup.showPopupWindow(vBinding.tvEdit)
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume picks up a login or logout done in LoginRegisterActivity once
        // the user returns here.
        refreshUI()
    }

    private fun refreshUI() {
        val accountid = Prefs.getInstance().getString("accountid")
        // A non-blank account id is the only test for the logged-in layout.
        if (accountid.isNotBlank()) {
            vBinding.llUnloginView.visibility = View.GONE
            vBinding.llLoginView.visibility = View.VISIBLE
            vBinding.etName.setText(Prefs.getInstance().getString("usernickname"))
            Glide.with(appContext)
                .load(Prefs.getInstance().getString("userimg"))
                .placeholder(R.drawable.ic_portrait)
                .signature(ObjectKey(Prefs.getInstance().getLong("GLIDE_LOAD_AVATAR_SIGNATURE", 0L)))
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop()).error(R.drawable.ic_iv_avatar)
                )
                .into(vBinding.ivPortrait)
            vBinding.tvName.setText(Prefs.getInstance().getString("usernickname"))
            val phone = Prefs.getInstance().getString("phone")
            val email = Prefs.getInstance().getString("email")
            // A phone number takes priority over email. If both are blank, the field keeps
            // whatever text it already had.
            if (phone.isNotBlank()) {
                vBinding.tvEmailOrPhone.setText(phone)
            } else if (email.isNotBlank()) {
                vBinding.tvEmailOrPhone.setText(email)
            }
        } else {
            vBinding.llUnloginView.visibility = View.VISIBLE
            // Logging out clears the contact text so a stale phone number or email is not shown
            // next time the logged-in view appears.
            vBinding.tvEmailOrPhone.setText("")
            vBinding.llLoginView.visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Observing with viewLifecycleOwner ties these callbacks to the view, so they stop when
        // the view is destroyed.
        appVM.loginStateChangeLiveData.observe(viewLifecycleOwner) {
            refreshUI()
        }
        appVM.updateAvatarLiveData.observe(viewLifecycleOwner) {
            refreshUI()
            dismissLoading()
        }
        // Only the displayed name changes here; etName and Prefs are not touched by this observer.
        mvm.updateUserNicknameLiveData.observe(viewLifecycleOwner) {
            vBinding.tvName.setText(it)
        }
    }
}
