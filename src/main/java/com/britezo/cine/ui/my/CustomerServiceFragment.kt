/*
 * Screen built on FragCustomerServiceBinding and BaseViewModel whose initView adds nothing, so its
 * behaviour comes from BaseAppFragment.
 */
package com.britezo.cine.ui.my

import android.os.Bundle
import com.britezo.cine.databinding.FragCustomerServiceBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.viewmodel.BaseViewModel

class CustomerServiceFragment :
    BaseAppFragment<BaseViewModel, FragCustomerServiceBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }
}
