/*
 * Hosts the login and registration pages in one navigation host and keeps the title bar in step
 * with them. Page changes start when the view model's curFragment emits a bundle, whose page-type
 * number is mapped here to one of four destinations. The controller's destination listener then
 * stops the SMS countdown and sets the title for the new page. The title bar's left button steps
 * back through the stack before closing the activity.
 */
package com.britezo.cine.ui.login

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActLoginRegisterBinding
import com.britezo.common.utils.MyLanguageUtil
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.Language

class LoginRegisterActivity : BaseAppActivity<LoginRegisterViewModel, ActLoginRegisterBinding>(),
    NavController.OnDestinationChangedListener {

    /**
     * Assigned in initView. onDestroy and the page-type observer both read it, so touching it
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun initView(savedInstanceState: Bundle?) {

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(this)

        vBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // popBackStack returns false when there is nothing left to pop, such as on the
                // start page, and only then is the activity closed.
                if(!navController.popBackStack()){
                    finish()
                }
            }
        })
        changeCountryCodeLanguage()
    }


    /**
     * The country list is loaded in simplified Chinese only when the stored language is exactly
     * "chinese". Any other value, including an unrecognised one, falls back to English.
     */
    fun changeCountryCodeLanguage() {
        if(MyLanguageUtil.getCurrentLanguage(this) == "chinese"){
            Country.load(this, Language.SIMPLIFIED_CHINESE)
        }else{
            Country.load(this, Language.ENGLISH)
        }
    }



    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // This runs on every destination change, so leaving any page cancels a running SMS
        // countdown.
        mViewModel.stopSmsCountDownTimer()
        // Destinations other than the four cards leave the current title unchanged.
        when (destination.id) {
            R.id.page_login_card_1 -> {
                vBinding.titleBar.title = getString(R.string.act_login_resiger_titlebar_title_zhdl)
            }
            R.id.page_login_card_2 -> {
                vBinding.titleBar.title = getString(R.string.act_login_register_java_1)
            }
            R.id.page_login_card_3 -> {
                vBinding.titleBar.title = getString(R.string.act_login_register_java_2)
            }
            R.id.page_login_card_4 -> {
                vBinding.titleBar.title = getString(R.string.act_login_register_java_3)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity so the controller no longer calls back into it after
        // destruction.
        navController.removeOnDestinationChangedListener(this)
    }

    override fun layoutId(): Int {
        return R.layout.act_login_register
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.curFragment.observe(this) {
            // Bundles without this key, or with a type outside 1 to 4, are ignored. Otherwise the
            // same bundle becomes the destination's arguments.
            it.get("fragment_arg_page_type")?.let { fragmentPageType ->
                when (fragmentPageType) {
                    // Types 2, 3 and 4 first pop back to any existing copy of their target,
                    // inclusive. For example, sending type 3 twice leaves a single card_3 on the
                    // stack. Type 1 pushes card_2 on top, so going back returns to the previous
                    // page.
                    2 -> navController.navigate(
                        R.id.page_login_card_1, it, NavOptions.Builder()
                            .setPopUpTo(R.id.page_login_card_1, true).build()
                    )
                    1 -> navController.navigate(R.id.page_login_card_2, it)
                    3 -> navController.navigate(
                        R.id.page_login_card_3, it, NavOptions.Builder()
                            .setPopUpTo(R.id.page_login_card_3, true).build()
                    )
                    4 -> navController.navigate(
                        R.id.page_login_card_4, it, NavOptions.Builder()
                            .setPopUpTo(R.id.page_login_card_4, true).build()
                    )
                }
            }
        }
    }

}
