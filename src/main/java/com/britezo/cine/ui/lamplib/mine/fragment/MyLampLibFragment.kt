/*
 * Shows the user's own lamp library from the local ObjectBox store in two side-by-side lists that
 * scroll together, and reconciles those rows with the server. When the fragment is first created,
 * checkIfNeedToSync fetches the server list and merges it into local rows. It then pushes rows
 * whose operation is save, update or delete through syncLocalLampLibsToCloud. Every display path
 * ends in refreshData, which queries the box with the current state filter, search text and
 * deletion filter; sortDataAndAddToAdapter then orders the rows, and addDataToAdapter fills
 * parallel lists for the data panel and the operation panel. Row actions from either panel go
 * through one click listener that indexes rvData by position, so both lists must keep the same
 * order.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.FragMyLampLibBinding
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter
import com.britezo.cine.ui.lamplib.adapter.TitleAdapter
import com.britezo.cine.ui.lamplib.base.BaseLampLibFragment
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.LampLibAdapterBeans
import com.britezo.cine.ui.lamplib.model.MyLampLibOperationState
import com.britezo.cine.ui.lamplib.model.TitleAdapterBeans
import com.britezo.cine.ui.lamplib.model.updateLocalFixture
import com.britezo.cine.ui.lamplib.model.updateWithServerData
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import kotlin.jvm.internal.Ref
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.lib.network.NetworkStateManager
import com.britezo.lib.utils.NetworkUtil
import io.objectbox.Property
import io.objectbox.kotlin.or
import io.objectbox.query.QueryBuilder
import razerdp.basepopup.BasePopupWindow

/*
 * @Description: 灯库
 */
class MyLampLibFragment : BaseLampLibFragment<MainViewModel, FragMyLampLibBinding>() {

    companion object {
        const val TAG = "MyLampLibFragment"
    }

    //库视图model
    internal val lampLibVM by activityViewModels<LampLibViewModel>()
    internal val localLampLibVM by activityViewModels<LocalLampLibViewModel>()
    /**
     * Rows for the left data list, rebuilt by addDataToAdapter on every refresh; its index i
     * always describes the same fixture as index i of operationsData.
     */
    private val rvData = mutableListOf<LampLibAdapterBeans>()
    /**
     * Per-row operation state for the right fixed panel, filled in the same loop as rvData so
     * positions line up.
     */
    private val operationsData = mutableListOf<LampLibAdapterBeans>()
    /**
     * Created in initAdapter, which initView calls before initObserver registers a data observer
     * on it.
     */
    private lateinit var leftDataAdapter: LampLibAdapter
    private lateinit var rightPanelAdapter: LampLibAdapter
    private lateinit var titleBarAdapter: TitleAdapter
    /**
     * Labels for the state filter popup, built in initData; position i must match the i-th entry
     * of SourceAndState.
     */
    private lateinit var sortNames: List<String>
    /**
     * Local rows waiting to reach the server, meaning their operation is save, update or delete.
     * checkIfNeedToSync replaces the list, and syncLocalLampLibsToCloud reads it.
     */
    private var lampLibsNeededToUpdateToServer = mutableListOf<CommunityLampLibFixture>()
    /**
     * Current search text; it is null when the search box is empty, so refreshData and
     * refreshEmptyDataView can test for null.
     */
    private var queryParams: String? = null
    /**
     * Sort key for getSortingDataList. handleSorting only ever sets modifyDate, companyName or
     * fixtureName, and choosing a state filter resets it to modifyDate.
     */
    private var sortProperty: Property<CommunityLampLibFixture> = CommunityLampLibFixture_.modifyDate
    /**
     * State filter applied by refreshData, changed only through showSearchOptPopup.
     */
    private var sourceAndStateProperty: SourceAndState = SourceAndState.ALL

    /**
     * 筛选条件 状态+来源
     */
    enum class SourceAndState{
        /**
         * Declared in the same order as sortNames, and showSearchOptPopup maps popup positions 0
         * to 5 to these entries in this order.
         */
        ALL,
        LOCAL,
        PUBLISHED,
        FAILED,
        UNDER_REVIEW,
        COMMUNITY,
    }

    /**
     * Either refreshes the list or leaves it alone, depending on the shared sync flag, and first
     * asks the host activity to check the login account status.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as BaseAppActivity<*, *>).checkLoginAccountStatus()

        // The flag lives in an activity-scoped view model, so it outlives this fragment. While it
        // is true, onResume returns without querying the box.
        if(lampLibVM.isNeedToSyncMyLampLibs){
            return
        }

        // The flag is set before refreshing, so the next onResume returns early unless other code
        // clears the flag again.
        lampLibVM.isNeedToSyncMyLampLibs = true

        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null state means this is not a rebuild after a configuration change, so the server
        // sync runs at most once per fresh fragment and only while the flag is set.
        if(savedInstanceState == null){
            //不是重建的fragment，检查是否需要同步灯库
            if(lampLibVM.isNeedToSyncMyLampLibs){
                checkIfNeedToSync()
            }
        }
    }

    /**
     * Fetches the user's lamp libraries from the server and merges them with the local box. It
     * then either refreshes the list or uploads pending local changes. For example, take local
     * rows A (operation save) and B (no pending operation) and server beans B' and C'. B matches
     * B' by id and is overwritten from it, C' is left over and passed to updateWithServerData, and
     * A alone is pending, so it is uploaded when the network is available.
     */
    private fun checkIfNeedToSync() {
        if(lampLibVM.isNeedToSyncMyLampLibs.not()){
            return
        }

        // The callback may run after the view is gone, which is why each binding access below is
        // guarded by a null check on binding.
        lampLibVM.debounceFetchData(fetchMyLampLibs()) { fetchResult, lamplibBeanList ->
            val localQueryBuilder = ObjectBox.communityLampLibBox.query()
            // Loads every local row except those with source 5, with no state or search filter, so
            // the merge sees the whole library.
            localQueryBuilder.apply(CommunityLampLibFixture_.source.notEqual(5))
            val localLampLibs = localQueryBuilder.build().use { it.find() }
            // use closes the built query after find, and the builder is closed here. The result
            // list is already materialised at this point.
            localQueryBuilder.close()
            // A row is pending when its operation is save, update or delete; these are the rows
            // that must not be overwritten by server data.
            lampLibsNeededToUpdateToServer = localLampLibs.filter { localLampLibItem ->
                (localLampLibItem.operation == CommunityLampLibFixture.OPERATION.OPERATION_SAVE.value)
                        || (localLampLibItem.operation == CommunityLampLibFixture.OPERATION.OPERATION_UPDATE.value)
                        || (localLampLibItem.operation == CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value)
            }.toMutableList()

            // On a successful fetch, server beans are matched against local rows; on failure only
            // the local data is used.
            if (fetchResult) {
                val lampLibsFromServer = lamplibBeanList?.toMutableList()
                if (localLampLibs.isNotEmpty()) {
                    //本地有灯库
                    if (lampLibsFromServer.isNullOrEmpty()) {
                        //服务器没有
                        localLampLibs.forEach { localLampLibItem ->
                            if (localLampLibItem.operation == CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value) {
                                // When the server returns nothing, rows already marked for
                                // deletion are dropped locally and from the pending list, so no
                                // delete request is sent for them.
                                ObjectBox.communityLampLibBox.remove(localLampLibItem)
                                lampLibsNeededToUpdateToServer.remove(localLampLibItem)
                            }
                        }
                    }
                    // A server bean matches a local row when either communityId or libraryId is
                    // equal. The first match is taken and removed from the working list, so
                    // whatever is left afterwards exists only on the server.
                    localLampLibs.forEach { localLampLibItem ->
                        val lampLibDataInServer = lampLibsFromServer?.find { lampLibBeanFromServer ->
                            lampLibBeanFromServer.communityId == localLampLibItem.communityId || lampLibBeanFromServer.libraryId == localLampLibItem.libraryId
                        }
                        if (lampLibDataInServer != null) {
                            lampLibsFromServer?.remove(lampLibDataInServer)
                            // Only rows with no pending operation take the server's values;
                            // pending rows keep their local edits until they are uploaded.
                            if (localLampLibItem.operation != CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
                                && localLampLibItem.operation != CommunityLampLibFixture.OPERATION.OPERATION_SAVE.value
                                && localLampLibItem.operation != CommunityLampLibFixture.OPERATION.OPERATION_UPDATE.value
                            ) {
                                localLampLibItem.updateLocalFixture(lampLibDataInServer)
                            } else {
                                //说明本地的这条已经被修改了，状态已经是 等待同步云端
                            }
                        }
                    }
                    // Server beans with no local counterpart are handed to updateWithServerData as
                    // non-community entries.
                    if (lampLibsFromServer != null) {
                        lampLibsFromServer.updateWithServerData(isCommunity = false)
                    }
                } else {
                    // With an empty box, the server list is used as is; if that is empty too, the
                    // empty tip is shown and the method stops without refreshing.
                    if (lampLibsFromServer.isNullOrEmpty().not()) {
                        lampLibsFromServer!!.updateWithServerData(isCommunity = false)
                    } else {
                        if(binding != null){
                            vBinding.tvCurrentState.text = getString(R.string.empty_data_zwsj)
                        }
                        return@debounceFetchData
                    }
                }
            } else {
                // A failed fetch with an empty box shows the no-internet tip and stops; with local
                // rows, it falls through and the local data is shown.
                if (localLampLibs.isEmpty()) {
                    if(binding != null){
                        vBinding.tvCurrentState.text = getString(R.string.lamp_lib_no_internet)
                    }
                    return@debounceFetchData
                }
            }


            // With nothing pending, the merged box is displayed directly.
            if(lampLibsNeededToUpdateToServer.isEmpty()){
                refreshData()
                return@debounceFetchData
            }

            // Without a network, the tip bar is shown and local data is displayed; the network
            // observer in initObserver hides the bar again once a connection succeeds.
            if(NetworkUtil.isNetworkAvailable(requireContext())){
                syncLocalLampLibsToCloud()
            } else {
                if(binding != null){
                    vBinding.llTips.visibility = View.VISIBLE
                }
                refreshData()
            }
        }
    }

    /**
     * Uploads the pending rows in one request and applies the server's answer to the local box,
     * then refreshes.
     */
    private fun syncLocalLampLibsToCloud() {
        // Each pending row becomes a request bean carrying its operation, so the server can tell
        // saves, updates and deletes apart.
        val lampLibList = lampLibsNeededToUpdateToServer.map {
            CommunityLampLibBean(
                communityId = it.communityId,
                companyId = it.companyId,
                companyName = it.companyCompatName,
                libraryId = it.libraryId,
                fixtureName = it.fixtureName,
                fixtureType = it.fixtureType,
                source = it.source,
                imgUrl = it.imgUrl,
                channelModes = it.channelModes,
                operation = it.operation,
                fixtureProfileId = it.fixtureProfileId,
                modifyDate = it.modifyDate,
            )
        }.toMutableList()

        // If the request fails, nothing changes locally, so the rows keep their operation and
        // count as pending on the next checkIfNeedToSync run.
        lampLibVM.debounceFetchData(fetchLocalLampLibs(lampLibList)) { syncResult, syncedLampLibs ->
            if (syncResult) {
                // On success, rows marked for deletion are removed from the box. Every other row
                // is matched to the response by libraryId alone and updated from it; a row with no
                // match keeps its current values.
                lampLibsNeededToUpdateToServer.forEach { localLampLibItem ->
                    if (localLampLibItem.operation == CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value) {
                        ObjectBox.communityLampLibBox.remove(localLampLibItem)
                    } else {
                        val communityLampLib =
                            syncedLampLibs?.find { it.libraryId == localLampLibItem.libraryId }
                        if (communityLampLib != null) {
                            localLampLibItem.updateLocalFixture(communityLampLib)
                        }
                    }
                }
            }
            // Runs whether or not the upload succeeded, so the list always reflects the box
            // afterwards.
            refreshData()
        }

    }

    /**
     * Order matters: initObserver registers on leftDataAdapter, which initAdapter must create
     * first, and the listeners touch views and adapters set up there.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initObserver()
        initListener()
    }

    override fun initData() {
        super.initData()

        // The order here is the order of positions handled in showSearchOptPopup, so a new label
        // must also get a matching SourceAndState entry and branch.
        sortNames = mutableListOf(
            getString(R.string.lamp_lib_sorting_all),
            getString(R.string.lamp_lib_sorting_local),
            getString(R.string.lamp_lib_sorting_published),
            getString(R.string.lamp_lib_sorting_failed),
            getString(R.string.lamp_lib_sorting_under_review),
            getString(R.string.lamp_lib_sorting_community),
        )
    }

    /**
     * Each click listener gets its own Ref.LongRef and a reference to this fragment.
     */
    private fun initListener() {
        // Clears the local lamp library and opens the new fixture page (100).
        vBinding.llAddNewLampLib.setOnClickListener(SafeClickSwitchListener(Ref.LongRef(), this))

        vBinding.tvDisclaimer.setOnClickListener(SafeClickDisclaimerListener(Ref.LongRef(), this))

        vBinding.tvRewardDescription.setOnClickListener(RewardTipClickListener(Ref.LongRef(), this))

        vBinding.layoutContent.ivSorting.setOnClickListener(SortingOptClickListener(Ref.LongRef(), this))

        vBinding.clSearchOpt.setOnClickListener(SearchOptClickListener(Ref.LongRef(), this))

        // Every edit reruns the local query, so searching works offline and never calls the
        // server.
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty box is stored as null, which refreshData and refreshEmptyDataView treat
                // as no search.
                queryParams = if (s.isNullOrEmpty()) {
                    null
                } else {
                    s.toString()
                }
                refreshData()
            }

        })

        // The two vertical lists are kept aligned by copying each scroll delta from one to the
        // other.
        vBinding.layoutContent.rvLampLib.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls that are in progress are forwarded. The partner list is moved with
                // scrollBy, which leaves its own scroll state idle, so its listener does not send
                // the delta back and start a loop.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.layoutContent.rvRightFixedPanel.scrollBy(dx, dy)
                }
            }
        })

        vBinding.layoutContent.rvRightFixedPanel.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.layoutContent.rvLampLib.scrollBy(dx, dy)
                }
            }

        })

    }

    private fun initObserver() {
        // The empty-state text is recomputed whenever the data list reports a full data change.
        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })

        // Tied to the view lifecycle, so the observer stops when the view is destroyed; a
        // successful network state hides the offline tip bar.
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
            if(it.isSuccess()){
                vBinding.llTips.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds both lists from the box. It excludes rows with source 5, applies the current state
     * filter, hides rows whose operation is delete, and, when the search text is not blank, keeps
     * rows whose companyName or fixtureName contains it, ignoring case. The result is then sorted
     * and submitted to both adapters.
     */
    internal fun refreshData() {
        val localQueryBuilder = ObjectBox.communityLampLibBox.query()
        localQueryBuilder.apply(CommunityLampLibFixture_.source.notEqual(5))
        // Maps the filter to a query condition. For example, PUBLISHED keeps rows with source 1
        // and publishCode 3, FAILED keeps publishCode 4 or 5 from any source, and COMMUNITY keeps
        // source 3.
        val sourceAndStateCondition = when (sourceAndStateProperty) {
            SourceAndState.ALL -> {
                // ALL still has to give apply a condition, so it uses a companyId test instead of
                // leaving the state filter out.
                CommunityLampLibFixture_.companyId.notEqual(-99)
            }
            SourceAndState.LOCAL -> {
                CommunityLampLibFixture_.source.equal(1)
                    .and(CommunityLampLibFixture_.publishCode.equal(0))
            }
            SourceAndState.PUBLISHED -> {
                CommunityLampLibFixture_.source.equal(1)
                    .and(CommunityLampLibFixture_.publishCode.equal(3))
            }
            SourceAndState.FAILED -> {
                CommunityLampLibFixture_.publishCode.equal(4)
                    .or(CommunityLampLibFixture_.publishCode.equal(5))
            }
            SourceAndState.UNDER_REVIEW -> {
                CommunityLampLibFixture_.source.equal(1)
                    .and(CommunityLampLibFixture_.publishCode.equal(1))
            }
            SourceAndState.COMMUNITY -> {
                CommunityLampLibFixture_.source.equal(3)
            }
        }
        localQueryBuilder.apply(sourceAndStateCondition)
        // Rows marked for deletion stay in the box until they are synced, so they are hidden here
        // rather than removed.
        localQueryBuilder.apply(
            CommunityLampLibFixture_.operation.notEqual(
                CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
            )
        )

        // Blank text, such as spaces only, skips the search condition.
        if (queryParams.isNullOrBlank().not()) {
            val brandNameQuery =
                CommunityLampLibFixture_.companyName.contains(
                    queryParams!!,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
            val modelNameQuery = CommunityLampLibFixture_.fixtureName.contains(
                queryParams!!,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            // The brand and name matches are joined with or, so a term found in either field is
            // enough; the result is then combined with the earlier conditions.
            val finalCondition = brandNameQuery or modelNameQuery

            localQueryBuilder.apply(finalCondition)

            val filterdLampLibs = localQueryBuilder.build().use { it.find() }
            localQueryBuilder.close()
            sortDataAndAddToAdapter(filterdLampLibs)
        } else {
            val filterdLampLibs = localQueryBuilder.build().use { it.find() }
            localQueryBuilder.close()
            sortDataAndAddToAdapter(filterdLampLibs)
        }
    }

    /**
     * Rows with a non-empty companyName and fixtureName are sorted; rows missing either one keep
     * their query order and go at the end. For example, query order [X with empty name, Y, Z]
     * becomes [sorted Y and Z, then X].
     */
    private fun sortDataAndAddToAdapter(data: List<CommunityLampLibFixture>) {
        val lampLibsWithNormalData = data.filter { lampLib ->
            lampLib.companyName.isNotEmpty() && lampLib.fixtureName.isNotEmpty()
        }
        val lampLibsWithAbnormalData = data.filter { lampLib ->
            lampLib.companyName.isEmpty() || lampLib.fixtureName.isEmpty()
        }

        // If getSortingDataList returns null, the unsorted query result is shown as it is, with
        // the incomplete rows left in place.
        val filterdLampLibs = lampLibsWithNormalData.getSortingDataList()?.let { sortedLampLibs ->
            sortedLampLibs.toMutableList().apply {
                addAll(lampLibsWithAbnormalData)
            }
        } ?: data

        filterdLampLibs.addDataToAdapter()
    }

    /**
     * Builds a full tie-breaking comparator for the current sort key. Each text key is compared in
     * lowercase first and then with case, so "abc" and "ABC" tie at first and the second step puts
     * "ABC" first, because uppercase letters sort lower. Any other sort key returns null.
     */
    private fun List<CommunityLampLibFixture>.getSortingDataList(): List<CommunityLampLibFixture>? {
        when (sortProperty) {
            CommunityLampLibFixture_.modifyDate -> {
                // By date, the newest modifyDate comes first; rows with the same date fall back to
                // brand and then to name.
                val comparator1 = compareByDescending<CommunityLampLibFixture> { it.modifyDate }
                    .thenComparing(compareBy<CommunityLampLibFixture> { it.companyName.lowercase() })
                val comparator2 = comparator1.thenBy { it.companyName }
                    .thenComparing(compareBy<CommunityLampLibFixture> { it.fixtureName.lowercase() })
                return sortedWith(comparator2.thenBy { it.fixtureName })
            }

            CommunityLampLibFixture_.companyName -> {
                // By brand, then by name, with the newest modifyDate as the last tie-breaker.
                val comparator1 = compareBy<CommunityLampLibFixture> { it.companyName.lowercase() }
                val comparator2 = comparator1.thenBy { it.companyName }
                    .thenComparing(compareBy<CommunityLampLibFixture> { it.fixtureName.lowercase() })
                val comparator3 = comparator2.thenBy { it.fixtureName }
                    .thenComparing(compareByDescending<CommunityLampLibFixture> { it.modifyDate })
                return sortedWith(comparator3)
            }

            CommunityLampLibFixture_.fixtureName -> {
                // By name, then by brand, with the newest modifyDate as the last tie-breaker.
                val comparator1 = compareBy<CommunityLampLibFixture> { it.fixtureName.lowercase() }
                val comparator2 = comparator1.thenBy { it.fixtureName }
                    .thenComparing(compareBy<CommunityLampLibFixture> { it.companyName.lowercase() })
                val comparator3 = comparator2.thenBy { it.companyName }
                    .thenComparing(compareByDescending<CommunityLampLibFixture> { it.modifyDate })
                return sortedWith(comparator3)
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Sets up three lists: a horizontal title bar of eight column headers, a vertical data list on
     * the left and a vertical operation panel on the right. Both vertical lists report child
     * clicks to the shared listener.
     */
    private fun initAdapter() {
        val titleBarAdapterBeans = listOf(
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT_WRAP,
                data = getString(R.string.lamp_lib_title_num_order),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_profile_image),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_brand_name),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_lamp_lib_name),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_mode_count),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_mode),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_source),
            ),
            TitleAdapterBeans(
                itemType = TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                data = getString(R.string.lamp_lib_title_modified_date),
            ),
        )
        // The select-all toggle in the title bar sets isSelected on every loaded row and resubmits
        // the same list so the data list redraws.
        titleBarAdapter = TitleAdapter(titleBarAdapterBeans) { isSelecteAll: Boolean ->
            if(isSelecteAll){
                for(dataItem in rvData){
                    (dataItem.data as CommunityLampLibFixture).isSelected = true
                }
            } else {
                for(dataItem in rvData){
                    (dataItem.data as CommunityLampLibFixture).isSelected = false
                }
            }
            // This only touches rvData, so rows hidden by the current filter or search keep their
            // selection state.
            leftDataAdapter.submitList(rvData)
        }
        vBinding.layoutContent.rvTitleBar.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        vBinding.layoutContent.rvTitleBar.adapter = titleBarAdapter

        // Both lists start empty and are filled by addDataToAdapter.
        val lampLibAdapterBeans = mutableListOf<LampLibAdapterBeans>()
        leftDataAdapter = LampLibAdapter(lampLibAdapterBeans)

        vBinding.layoutContent.rvLampLib.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        vBinding.layoutContent.rvLampLib.adapter = leftDataAdapter
        val rightPanelLampLibAdapterBeans = mutableListOf<LampLibAdapterBeans>()
        rightPanelAdapter = LampLibAdapter(rightPanelLampLibAdapterBeans)
        // Review, clone, edit, delete and publish buttons live in the right panel, which has the
        // same row order as the data list.
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_review, listener)
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_clone, listener)
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_edit, listener)
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_delete, listener)
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_publish, listener)
        // The state info icon and the source-and-state text in the data list both open the failure
        // message popup.
        leftDataAdapter.addOnItemChildClickListener(R.id.iv_state_info, listener)
        leftDataAdapter.addOnItemChildClickListener(R.id.tv_source_and_state, listener)

        vBinding.layoutContent.rvRightFixedPanel.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        vBinding.layoutContent.rvRightFixedPanel.adapter = rightPanelAdapter
    }

    /**
     * Shows the search-empty tip when a search is active and nothing matched, the general empty
     * tip when there are no rows at all, and hides the tip otherwise.
     */
    private fun refreshEmptyDataView() {
        //绑定已被销毁
        if(binding == null) return

        if (rvData.isEmpty()) {
            if (queryParams != null) {
                vBinding.tvCurrentState.text = getString(R.string.tip_search_empty)
            } else {
                vBinding.tvCurrentState.text = getString(R.string.empty_data_zwsj)
            }
            vBinding.tvCurrentState.visibility = View.VISIBLE
        } else {
            vBinding.tvCurrentState.visibility = View.GONE
        }
    }

    /**
     * Label order must match the positions handled in handleSorting.
     */
    override fun getSortingMenuName(): List<String> {
        return mutableListOf<String>(
            getString(R.string.lamp_lib_order_by_date),
            getString(R.string.lamp_lib_title_brand_name),
            getString(R.string.lamp_lib_title_lamp_lib_name),
        )
    }

    /**
     * Positions outside 0 to 2 leave the sort key unchanged but still trigger a refresh.
     */
    override fun handleSorting(position: Int) {
        when (position) {
            0 -> sortProperty = CommunityLampLibFixture_.modifyDate
            1 -> sortProperty = CommunityLampLibFixture_.companyName
            2 -> sortProperty = CommunityLampLibFixture_.fixtureName
        }
        refreshData()
    }

    /**
     * Replaces the contents of both lists with this result, in the same order. orderNum is
     * 1-based, so the first row shows 1. Each operation row carries only the source and
     * publishCode of its fixture.
     */
    private fun List<CommunityLampLibFixture>.addDataToAdapter() {
        rvData.clear()
        operationsData.clear()
        forEachIndexed { index, data ->
            rvData.add(
                LampLibAdapterBeans(
                    itemType = LampLibAdapter.ItemType.MY_LAMP_LIB,
                    data = data,
                    orderNum = index + 1,
                )
            )
            operationsData.add(
                LampLibAdapterBeans(
                    itemType = LampLibAdapter.ItemType.LAMP_LIB_OPERATION,
                    data = MyLampLibOperationState(
                        source = data.source,
                        publishCode = data.publishCode
                    ),
                )
            )
        }
        // The same list instances are resubmitted on every refresh, because they were cleared and
        // refilled in place above.
        leftDataAdapter.submitList(rvData)
        rightPanelAdapter.submitList(operationsData)
    }

    /**
     * Handles child clicks from both panels. The position always indexes rvData, which works for
     * the right panel only because both lists have the same order.
     */
    val listener: BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> =
        object : BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<LampLibAdapterBeans, *>,
                view: View,
                position: Int
            ) {
                // A view that is not in the selected state ignores the click, so its button does
                // nothing for that row.
                if (!view.isSelected) return
                when (view.id) {
                    R.id.iv_review -> {
                        handleOperation(
                            pageType = AddNewLampLibFragment.PageType.REVIEW,
                            position = position,
                        )
                    }
                    R.id.iv_clone -> {
                        handleOperation(
                            pageType = AddNewLampLibFragment.PageType.CLONE,
                            position = position,
                        )
                    }
                    R.id.iv_edit -> {
                        handleOperation(
                            pageType = AddNewLampLibFragment.PageType.EDIT,
                            position = position,
                        )
                    }
                    R.id.iv_delete -> {
                        showTipDeletePopup(position)
                    }
                    // Shows the failedMessage stored on the row.
                    R.id.iv_state_info, R.id.tv_source_and_state -> {
                        val lampLibInfo = rvData[position].data as CommunityLampLibFixture
                        showPublishFailedTipPopup(lampLibInfo.failedMessage)
                    }
                    R.id.iv_publish -> {
                        // The loading indicator is shown before the request is queued; the handler
                        // returned by publishResult receives the result.
                        showLoading()
                        val lampLibInfo = rvData[position].data as CommunityLampLibFixture
                        // Unlike the sync upload, this request sets no operation value.
                        val lampLibInfoRequest = CommunityLampLibBean(
                            communityId = lampLibInfo.communityId,
                            companyId = lampLibInfo.companyId,
                            companyName = lampLibInfo.companyCompatName,
                            libraryId = lampLibInfo.libraryId,
                            fixtureName = lampLibInfo.fixtureName,
                            fixtureType = lampLibInfo.fixtureType,
                            source = lampLibInfo.source,
                            imgUrl = lampLibInfo.imgUrl,
                            channelModes = lampLibInfo.channelModes,
                            fixtureProfileId = lampLibInfo.fixtureProfileId,
                            modifyDate = lampLibInfo.modifyDate,
                        )
                        lampLibVM.debounceFetchData(
                            apiRequest = lampLibInfoRequest.publishBeanFetch(),
                            handleResult = lampLibInfo.publishResult(this@MyLampLibFragment)
                        )
                    }
                }
            }
        }

    /**
     * Builds the navigation target for the row and page type and asks the shared view model to
     * switch to it.
     */
    private fun handleOperation(pageType: AddNewLampLibFragment.PageType, position: Int) {
        val lampLibInfo = rvData[position].data as CommunityLampLibFixture
        val target = lampLibInfo.operationTarget(pageType)
        lampLibVM.switchFragment(100, target)
    }

    /**
     * Asks for confirmation, then marks the row for deletion and saves it before sending the
     * delete request. Because of that order, refreshData hides the row even before the server
     * answers, and checkIfNeedToSync counts it as pending while it stays in the box.
     */
    private fun showTipDeletePopup(position: Int) {
        val mCommonTipPopup = createCommonTip6Popup(
            requireContext(),
            getString(R.string.popup_frag_local_fixture_library_title),
            onConfirm = {
                val lampLibInfo = rvData[position].data as CommunityLampLibFixture
                lampLibInfo.operation = CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
                ObjectBox.communityLampLibBox.put(lampLibInfo)

                val lampLibInfoRequest = CommunityLampLibBean(
                    communityId = lampLibInfo.communityId,
                    companyId = 1L,
                    companyName = lampLibInfo.companyCompatName,
                    libraryId = lampLibInfo.libraryId,
                    fixtureName = lampLibInfo.fixtureName,
                    fixtureType = lampLibInfo.fixtureType,
                    source = lampLibInfo.source,
                    imgUrl = lampLibInfo.imgUrl,
                    channelModes = lampLibInfo.channelModes,
                    operation = CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value,
                    fixtureProfileId = lampLibInfo.fixtureProfileId,
                )
                lampLibVM.debounceFetchData(
                    apiRequest = lampLibInfoRequest.deleteBeanFetch(),
                    handleResult = lampLibInfo.deleteResult(this@MyLampLibFragment)
                )

            }
        ).also { popup ->
            popup.setPopupGravity(Gravity.CENTER)
            // Bound to the view lifecycle, so the popup is tied to the lifetime of the fragment's
            // view.
            popup.bindLifecycleOwner(viewLifecycleOwner)
            popup.showPopupWindow()
        }
    }

    /**
     * Opens the state filter menu anchored below and to the right of the target view. Choosing an
     * entry sets the filter, resets the sort key to date, shows the chosen label and reloads the
     * list.
     */
    internal fun showSearchOptPopup(targetView: View) {
        MoreOptsPopup(
            context = requireActivity(),
            data = sortNames.toMutableList(),
            widthDp = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
        ) { _, _, position ->
            sourceAndStateProperty = when (position) {
                0 -> {
                    SourceAndState.ALL
                }
                1 -> {
                    SourceAndState.LOCAL
                }
                2 -> {
                    SourceAndState.PUBLISHED
                }
                3 -> {
                    SourceAndState.FAILED
                }
                4 -> {
                    SourceAndState.UNDER_REVIEW
                }
                5 -> {
                    SourceAndState.COMMUNITY
                }
                else -> {
                    // Positions outside 0 to 5 keep the current filter.
                    sourceAndStateProperty
                }
            }
            // Changing the filter always returns the sort to date order, whatever sort was chosen
            // before.
            sortProperty = CommunityLampLibFixture_.modifyDate
            // The label comes from sortNames by the same position, so the label shown and the
            // filter applied always match.
            vBinding.tvSortName.text = sortNames[position]
            refreshData()
        }.apply {
            // The popup is placed against the anchor's edge rather than centred on it.
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            showPopupWindow(targetView)
        }
    }

    /**
     * Supplies the layout that the base class inflates for this fragment.
     */
    override fun layoutId(): Int {
        return R.layout.frag_my_lamp_lib
    }

}
