/*
 * Keeps a user's saved colour resources in the local ObjectBox store and the server in step.
 * getMyResource downloads the server list and merges it with local rows for the current account,
 * using resourceId == null for unsynced rows, isDeleted for pending deletions and updatedTimestamp
 * to pick the newer copy. Local changes that need uploading are sent in one saveList call.
 * saveResource, updateResource and deleteResource try the server first and fall back to local-only
 * state when it fails, leaving those rows for the next getMyResource to upload. Each of these
 * three methods signals completion through updateColorResource.
 */
package com.britezo.cine.viewmodel.function

import android.text.TextUtils
import com.britezo.cine.http.MyResourceResponse
import com.britezo.cine.http.SaveResourceRequest
import com.britezo.cine.http.UpdateResourceRequest
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.ColorResources
import com.britezo.cine.model.ColorResources_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.getUTCZoneTimeStamp
import com.britezo.common.network.requestNoCheck
import com.britezo.common.utils.Prefs
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

class ColorResourceVM : BaseViewModel() {
    /**
     * Emits after every local write made by saveResource (always 0), updateResource and
     * deleteResource (the caller's notifyPageType); getMyResource never emits it.
     */
    val updateColorResource = QLiveData<Int>()

    fun getMyResource() {
        // The success lambda runs only for a response; when its code is not "200" nothing is
        // merged and nothing is written.
        requestCheckToken(
            { apiService.getMyResource() },
            {
                if (TextUtils.equals(it.code, "200")) {
                    // Every local query, insert and removal in this merge is scoped to this
                    // account id, so rows owned by other accounts are left untouched.
                    val accountId = Prefs.getInstance().getString("accountid")
                    val query = ObjectBox.colorResourcesBox.query(ColorResources_.accountId.equal(accountId)).build()
                    val localResources = query.find()
                    // The query is closed as soon as its results are read, which releases the
                    // ObjectBox native query resources; the synced and deleted queries below
                    // follow the same pattern.
                    query.close()
                    // A mutable copy is needed because matched entries are removed from it;
                    // whatever remains afterwards exists only on the server and gets inserted
                    // locally.
                    val remoteResources = it.data.toMutableList()
                    if (localResources.isNotEmpty()) {
                        // An empty server list means synced rows (those with a resourceId) were
                        // removed remotely, so they are deleted here; rows without a resourceId
                        // stay and are uploaded below.
                        if (remoteResources.isEmpty()) {
                            // 本地有已同步的颜色保存，服务端没有，则清理已同步的数据
                            val syncedQuery =
                                ObjectBox.colorResourcesBox.query(
                                    ColorResources_.resourceId.notNull().and(ColorResources_.accountId.equal(accountId))
                                ).build()
                            ObjectBox.colorResourcesBox.remove(syncedQuery.find())
                            syncedQuery.close()
                        }

                        // Holds the batch for saveList; each entry is tagged "SAVE", "DELETE" or
                        // "UPDATE" in the order the local rows are visited.
                        val needSaveResources = mutableListOf<MyResourceResponse>()
                        // Tracks the local-only rows sent as "SAVE" so they can be removed once
                        // the server returns them with ids, rather than being kept twice.
                        val localSaveResources = mutableListOf<ColorResources>()

                        localResources.forEach { resource ->
                            when {
                                // Branch order matters: a row with no resourceId is treated as new
                                // even if it is also flagged isDeleted.
                                resource.resourceId == null -> {
                                    // 当前颜色资源为本地保存状态，服务端没有
                                    localSaveResources.add(resource)
                                    // The id is null and the updated timestamp is 0 because the
                                    // server has not assigned either yet; the created timestamp
                                    // and hasModifyName are kept from the local row.
                                    needSaveResources.add(
                                        MyResourceResponse(
                                            resource.resourceType,
                                            resource.name,
                                            resource.value,
                                            null,
                                            resource.createdTimestamp,
                                            0L,
                                            "SAVE",
                                            resource.hasModifyName
                                        )
                                    )
                                }

                                resource.isDeleted -> {
                                    // 当前颜色资源为本地删除状态
                                    needSaveResources.add(
                                        MyResourceResponse(
                                            resource.resourceType,
                                            resource.name,
                                            resource.value,
                                            resource.resourceId,
                                            0L,
                                            0L,
                                            "DELETE"
                                        )
                                    )
                                    // Dropping the server's copy stops the insert loop below from
                                    // bringing the deleted resource back locally before the DELETE
                                    // reaches the server.
                                    remoteResources.find { remoteResource -> remoteResource.id == resource.resourceId }
                                        ?.let { remoteResources.remove(it) }
                                }

                                else -> {
                                    // 当前颜色资源为正常状态
                                    remoteResources.find { remoteResource -> remoteResource.id == resource.resourceId }
                                        ?.let { remoteResource ->
                                            remoteResources.remove(remoteResource)
                                            // Timestamps within 2000 ms of each other count as
                                            // equal. Example: remote 10,000 and local 7,500 give
                                            // 2,500 > 2000, so local takes the server values.
                                            // Remote 10,000 and local 9,000 give 1,000, so neither
                                            // side changes.
                                            when {
                                                // 以时间戳大的为准（误差2秒），都更新另一边
                                                remoteResource.updatedTimestamp - resource.updatedTimestamp > 2000L -> ObjectBox.colorResourcesBox.put(
                                                    resource.apply {
                                                        value = remoteResource.value
                                                        name = remoteResource.name
                                                        updatedTimestamp = remoteResource.updatedTimestamp
                                                        hasModifyName = remoteResource.hasModifyName
                                                    })

                                                // The local copy is more than 2 s newer, so it is
                                                // queued as "UPDATE" with its own timestamps; the
                                                // local row itself is not changed here.
                                                resource.updatedTimestamp - remoteResource.updatedTimestamp > 2000L -> needSaveResources.add(
                                                    MyResourceResponse(
                                                        resource.resourceType,
                                                        resource.name,
                                                        resource.value,
                                                        resource.resourceId,
                                                        resource.createdTimestamp,
                                                        resource.updatedTimestamp,
                                                        "UPDATE",
                                                        resource.hasModifyName
                                                    )
                                                )

                                                else -> {
                                                }
                                            }
                                        }
                                }
                            }
                        }

                        // 服务端颜色资源在本地没有
                        remoteResources.forEach { remoteResource ->
                            ObjectBox.colorResourcesBox.put(ColorResources().apply {
                                // accountId must be non-null here; `!!` throws if the preference
                                // returned null.
                                this.accountId = accountId!!
                                name = remoteResource.name
                                value = remoteResource.value
                                resourceType = remoteResource.resourceType
                                createdTimestamp = remoteResource.createdTimestamp
                                updatedTimestamp = remoteResource.updatedTimestamp
                                resourceId = remoteResource.id
                                hasModifyName = remoteResource.hasModifyName
                            })
                        }

                        // 有本地颜色数据需要同步服务端
                        if (needSaveResources.isNotEmpty()) {
                            // The failure callback is empty, so on an error the unsynced and
                            // deleted rows stay as they are and are retried on the next
                            // getMyResource call.
                            requestNoCheck(
                                { apiService.saveList(needSaveResources) },
                                { data ->
                                    if (TextUtils.equals(data.code, "200")) {
                                        // 更新成功后更新本地状态
                                        ObjectBox.colorResourcesBox.remove(localSaveResources)
                                        // Local rows for this account that are flagged isDeleted,
                                        // including those just sent as DELETE, are removed only
                                        // after the server accepts the batch.
                                        val deletedQuery =
                                            ObjectBox.colorResourcesBox.query(
                                                ColorResources_.isDeleted.equal(true).and(ColorResources_.accountId.equal(accountId))
                                            )
                                                .build()
                                        ObjectBox.colorResourcesBox.remove(deletedQuery.find())
                                        deletedQuery.close()
                                        // Rows returned by the server, with their server ids and
                                        // timestamps, are inserted as new local rows; this is how
                                        // uploaded SAVE rows come back carrying a resourceId.
                                        for (resource in data.data) {
                                            ObjectBox.colorResourcesBox.put(ColorResources().apply {
                                                this.accountId = accountId!!
                                                name = resource.name
                                                resourceType = resource.resourceType
                                                resourceId = resource.id
                                                value = resource.value
                                                hasModifyName = resource.hasModifyName
                                                createdTimestamp = resource.createdTimestamp
                                                updatedTimestamp = resource.updatedTimestamp
                                            })
                                        }
                                    }
                                },
                                {})
                        }
                    } else {
                        // With no local rows there is nothing to merge, so every server entry is
                        // inserted as a synced row.
                        remoteResources.forEach { resource ->
                            ObjectBox.colorResourcesBox.put(ColorResources().apply {
                                this.accountId = accountId!!
                                name = resource.name
                                value = resource.value
                                resourceType = resource.resourceType
                                createdTimestamp = resource.createdTimestamp
                                updatedTimestamp = resource.updatedTimestamp
                                resourceId = resource.id
                                hasModifyName = resource.hasModifyName
                            })
                        }
                    }
                }
            },
            {
                // On request failure only the error message is shown; no local data changes.
                ToolUtil.show(it.errorMsg)
            },
            false
        )
    }

    /**
     * 提交新颜色数据
     */
    fun saveResource(request: SaveResourceRequest, accountId: String) {
        // Every path through this call stores the new colour locally and emits 0, so the UI
        // updates whether or not the server accepted it.
        requestCheckToken(
            { apiService.saveResource(request) },
            {
                // On success the row gets the server id and the server's updated timestamp;
                // createdTimestamp still comes from the local clock.
                if (TextUtils.equals("200", it.code)) {
                    val timestamp = getUTCZoneTimeStamp()
                    ObjectBox.colorResourcesBox.put(ColorResources().apply {
                        this.accountId = accountId
                        name = request.name
                        value = request.value
                        resourceType = request.resourceType
                        resourceId = it.data.id
                        createdTimestamp = timestamp
                        updatedTimestamp = it.data.updatedTimestamp
                    })
                    updateColorResource.setValue(0)
                } else {
                    // Rejected by the server: the row is stored without a resourceId, so
                    // getMyResource will later upload it as "SAVE".
                    val timestamp = getUTCZoneTimeStamp()
                    ObjectBox.colorResourcesBox.put(ColorResources().apply {
                        this.accountId = accountId
                        name = request.name
                        value = request.value
                        resourceType = request.resourceType
                        createdTimestamp = timestamp
                        updatedTimestamp = timestamp
                    })
                    updateColorResource.setValue(0)
                }
            },
            {
                // Same local-only fallback as a non-200 reply, used when the request itself fails.
                val timestamp = getUTCZoneTimeStamp()
                ObjectBox.colorResourcesBox.put(ColorResources().apply {
                    this.accountId = accountId
                    name = request.name
                    value = request.value
                    resourceType = request.resourceType
                    createdTimestamp = timestamp
                    updatedTimestamp = timestamp
                })
                updateColorResource.setValue(0)
            },
            false
        )
    }

    /**
     * 修改记录，value 修改后的value值
     * @param resource 快照数据
     * @param request 修改后的数据
     */
    fun updateResource(resource: ColorResources, request: UpdateResourceRequest, notifyPageType: Int) {
        // A row never synced to the server only needs the local write; the next sync uploads it as
        // "SAVE" with these new values.
        if (resource.resourceId == null) {
            ObjectBox.colorResourcesBox.put(resource)
            updateColorResource.setValue(notifyPageType)
        } else {
            requestCheckToken(
                { apiService.updateResource(request) },
                {
                    if (TextUtils.equals(it.code, "200")) {
                        // The local row takes the server's updatedTimestamp so both sides match
                        // and the next sync's 2 s comparison sees no difference.
                        ObjectBox.colorResourcesBox.put(resource.apply { updatedTimestamp = it.data.updatedTimestamp })
                    } else {
                        // Without server confirmation the local clock is stamped, which makes the
                        // local copy look newer, so a later sync can send it as "UPDATE" once it
                        // is more than 2 s ahead.
                        ObjectBox.colorResourcesBox.put(resource.apply { updatedTimestamp = getUTCZoneTimeStamp() })
                    }
                    updateColorResource.setValue(notifyPageType)
                },
                {
                    ObjectBox.colorResourcesBox.put(resource.apply { updatedTimestamp = getUTCZoneTimeStamp() })
                    updateColorResource.setValue(notifyPageType)
                },
                false
            )
        }
    }

    /**
     * Mirrors updateResource: a local-only row is simply removed, and a synced row is deleted on
     * the server first.
     */
    fun deleteResource(resource: ColorResources, notifyPageType: Int) {
        if (resource.resourceId == null) {
            ObjectBox.colorResourcesBox.remove(resource)
            updateColorResource.setValue(notifyPageType)
        } else {
            requestCheckToken(
                { apiService.deleteResource(resource.resourceId!!) },
                {
                    if (TextUtils.equals(it.code, "200")) {
                        // The server confirmed the deletion, so the row can be removed outright.
                        ObjectBox.colorResourcesBox.remove(resource)
                    } else {
                        // The row is kept and flagged isDeleted, which makes getMyResource send a
                        // "DELETE" and remove it after that batch succeeds.
                        ObjectBox.colorResourcesBox.put(resource.apply { isDeleted = true })
                    }
                    updateColorResource.setValue(notifyPageType)
                },
                {
                    // A failed request falls back to the same pending-deletion flag as a non-200
                    // reply.
                    ObjectBox.colorResourcesBox.put(resource.apply { isDeleted = true })
                    updateColorResource.setValue(notifyPageType)
                },
                false
            )
        }
    }

}
