/*
 * Shows a stateless loading popup that only inflates its layout resource.
 */
package com.britezo.cine.view

import android.content.Context
import com.britezo.cine.R
import razerdp.basepopup.BasePopupWindow

class CreateSceneShareLoadingPopup(context: Context) :
    BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_create_scene_share_loading)
    }
}
