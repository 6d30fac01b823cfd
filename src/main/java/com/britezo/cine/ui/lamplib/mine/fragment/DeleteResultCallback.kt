/*
 * Builds the callback that runs after a lamp library delete finishes. On success it finds the
 * first community row with the same communityId and a source of 5, clears its downloaded flag and
 * saves it, then removes the given fixture from the box. The fragment refreshes whether or not the
 * delete succeeded.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import io.objectbox.kotlin.and

private class DeleteResultCallback(
    private val lampLib: CommunityLampLibFixture,
    private val fragment: MyLampLibFragment
) : Function2<Boolean, List<CommunityLampLibBean>?, Unit> {
    override fun invoke(p1: Boolean, p2: List<CommunityLampLibBean>?) {
        if (p1) {
            val builder = ObjectBox.communityLampLibBox.query(
                CommunityLampLibFixture_.communityId.equal(lampLib.communityId)
                        and CommunityLampLibFixture_.source.equal(5)
            )
            val query = builder.build()
            // Only the first match is updated, and nothing is updated when no row matches. Both
            // the query and its builder are closed straight after reading.
            val fixture = query.findFirst()
            query.close()
            builder.close()
            fixture?.apply {
                isDownloaded = false
                ObjectBox.communityLampLibBox.put(this)
            }

            ObjectBox.communityLampLibBox.remove(lampLib)
        }
        fragment.refreshData()
    }
}

internal fun CommunityLampLibFixture.deleteResult(fragment: MyLampLibFragment): (Boolean, List<CommunityLampLibBean>?) -> Unit =
    DeleteResultCallback(this, fragment)
