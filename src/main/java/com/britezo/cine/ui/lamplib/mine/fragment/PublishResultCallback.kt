/*
 * Builds the callback that runs after a publish request. On success, each returned bean updates
 * the local fixture through updateLocalFixture. On failure, a network error message is shown
 * through ToolUtil. In both cases the fragment then refreshes and hides its loading indicator.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.R
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.updateLocalFixture
import com.britezo.cine.utils.ToolUtil

private class PublishResultCallback(
    private val fragment: MyLampLibFragment,
    private val fixture: CommunityLampLibFixture
) : Function2<Boolean, List<CommunityLampLibBean>?, Unit> {
    override fun invoke(p1: Boolean, p2: List<CommunityLampLibBean>?) {
        if (p1) {
            // A null list on success leaves the fixture unchanged.
            p2?.forEach {
                fixture.updateLocalFixture(it)
            }
        } else {
            ToolUtil.show(fragment.getString(R.string.lamp_lib_network_error))
        }
        fragment.refreshData()
        fragment.dismissLoading()
    }
}

internal fun CommunityLampLibFixture.publishResult(fragment: MyLampLibFragment): (Boolean, List<CommunityLampLibBean>?) -> Unit =
    PublishResultCallback(fragment, this)
