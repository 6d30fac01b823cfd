/*
 * Shows a navigation graph inside a full-screen dialog with no title bar. The first page is chosen
 * from an integer page type passed as an argument. After that, each bundle the shared view model
 * publishes on curDialogFragment moves the dialog to another page. newInstance stores the type
 * under "fragment_arg_page_type", and the observed bundles carry the same key. Closing the dialog
 * sets the network up again unless the current scene is a demo. MyDialog hides the soft keyboard
 * when a tap lands outside the focused text field.
 */
package com.britezo.cine.ui.dialogfragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.DialogFragmentMainBinding
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels

class MainDialogFragment : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var viewBinding: DialogFragmentMainBinding? = null
    /**
     * Bundles posted to this view model's curDialogFragment drive navigation in onViewCreated.
     */
    private val viewModel by shareScopeViewModels<MainDialogFragmentViewModel>("D")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style chosen here is what onCreateDialog later reads back through theme.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentMainBinding.inflate(inflater)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        val navController = navHostFragment.navController
        // The start destination is set on this graph before it is assigned to the controller,
        // because assigning the graph opens its start page.
        val graph = navController.navInflater.inflate(R.navigation.main_dialog_navigation)
        // -1 is used when the argument is absent. It falls to the else branch, as do the default 0
        // from newInstance and 101 to 105, so all of them start on page_connect_setting. The
        // variable is reused to hold a destination id.
        var pageType = requireArguments().getInt("fragment_arg_page_type", -1)
        // Map the requested page type to the graph's start destination
        when (pageType) {
            2 -> pageType = R.id.page_art_net_setting
            3 -> pageType = R.id.page_sacn_setting
            4 -> pageType = R.id.page_ble_setting
            5 -> pageType = R.id.page_channel_list
            6 -> pageType = R.id.page_channel_normal_details
            8 -> pageType =
                R.id.page_channel_multi_child_details
            13 -> pageType = R.id.page_fixture_setting
            14 -> pageType = R.id.page_fixture_lib_mode_add
            15 -> pageType = R.id.page_fixture_lib_config
            16 -> pageType = R.id.page_fixture_group_setting
            21 -> pageType = R.id.page_ble_setting_extend_line
            else -> pageType = R.id.page_connect_setting
        }
        graph.setStartDestination(pageType)
        navController.graph = graph
        // The whole bundle is passed on as the destination's arguments. Only the listed types move
        // the dialog: 19 closes it, and any other type is ignored, including 13, 15 and 16, which
        // are valid start pages. Types 12, 20 and 22 can only be reached this way, never as the
        // first page.
        viewModel.curDialogFragment.observe(viewLifecycleOwner) { args: Bundle ->
            when (args.get("fragment_arg_page_type")) {
                1 -> navController.navigate(
                    R.id.page_connect_setting,
                    args
                )
                2 -> navController.navigate(
                    R.id.page_art_net_setting,
                    args
                )
                3 -> navController.navigate(R.id.page_sacn_setting, args)
                4 -> navController.navigate(R.id.page_ble_setting, args)
                20 -> navController.navigate(
                    R.id.page_ble_device_setting,
                    args
                )
                22 -> navController.navigate(
                    R.id.page_ble_device_setting_timolink_box,
                    args
                )
                21 -> navController.navigate(
                    R.id.page_ble_setting_extend_line,
                    args
                )
                5 -> navController.navigate(R.id.page_channel_list, args)
                6 -> navController.navigate(
                    R.id.page_channel_normal_details,
                    args
                )
                8 -> navController.navigate(
                    R.id.page_channel_multi_child_details,
                    args
                )
                12 -> navController.navigate(R.id.page_add_fixture, args)
                14 -> navController.navigate(
                    R.id.page_fixture_lib_mode_add,
                    args
                )
                19 -> dismiss()
                else -> {}
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MyDialog(requireContext(), theme)
        val decorView = dialog.window?.decorView
        // These flags hide the status and navigation bars and lay the content out behind them.
        // With the sticky mode, a swipe shows the bars only briefly.
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // currentScene is asserted non-null, so dismissing the dialog throws when no scene is set.
        if (!appVM.currentScene!!.isDemo) {
            appVM.setUpNetwork()
        }
    }

    class MyDialog(context: Context, themeResId: Int = 0) :
        ComponentDialog(context, themeResId) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // Only the first down event of a gesture is checked. The touch is always passed on
            // unchanged.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v != null && isShouldHideInput(v, ev)) {
                    val imm: InputMethodManager? =
                        ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    imm?.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        /**
         * Returns true only when the focused view is an EditText and the touch falls outside its
         * window bounds. Example: a 300x50 field at (100,200); a touch at (50,220) hides the
         * keyboard, while one at (150,220) keeps it. Because the comparisons are strict, a touch
         * on an edge counts as outside.
         */
        private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
            if (v is EditText) {
                val leftTop = intArrayOf(0, 0)
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop)
                val left = leftTop[0]
                val top = leftTop[1]
                val bottom: Int = top + v.getHeight()
                val right = left + v.getWidth()
                if (event.x > left && event.x < right
                    && event.y > top && event.y < bottom
                ) {
                    return false
                }
                // Turning off focusable drops the field's focus. Turning focusable-in-touch-mode
                // back on lets a later tap focus it again.
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                return true
            }
            return false
        }
    }

    companion object Instance {
        const val LAYOUT_CONNECT_PAGE = 1

        // Pages the light-control tab asks for that this dialog's graph has no destination for:
        // like any unmapped type they start on the connect settings page.
        const val LAYOUT_MINE_PAGE = 101
        const val LAYOUT_SETTING_PAGE = 102
        const val LAYOUT_CHANNEL_DETECTION = 103
        const val LAYOUT_CHANNEL_ADDRESS = 104
        const val LAYOUT_DEVICE_MANAGEME_NT = 105

        /**
         * With the default 0, the dialog starts on the connect settings page.
         */
        fun newInstance(type: Int = 0): MainDialogFragment {
            val dialogFragment = MainDialogFragment()
            val bundle = Bundle()
            bundle.putInt("fragment_arg_page_type", type)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
