/*
 * Shows a dialog that hosts a NavHostFragment, whose graph is inflated from main_dialog_navigation
 * with page_crop_image_dialog as its start. newInstance stores a page type in the arguments, and
 * onViewCreated reads it back. The dialog closes itself when LampLibViewModel's curDialogFragment
 * map carries 201 under fragment_arg_page_type. onCreateDialog supplies MyDialog, which hides the
 * soft keyboard and clears EditText focus when a press lands outside the focused field.
 */
package com.britezo.cine.ui.dialogfragment.community

import android.app.Dialog
import android.content.Context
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
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.databinding.DialogFragmentCommunityBinding
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel

class CommunityDialogFragment : DialogFragment() {
    private var viewBinding: DialogFragmentCommunityBinding? = null

    private val lampLibVM: LampLibViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogFragmentCommunityBinding.inflate(inflater)
        isCancelable = true
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold the destroyed view; viewBinding!! is valid only
        // from onCreateView up to here.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a NavHostFragment with id nav_host_fragment_main, or this cast
        // throws.
        val navFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment

        val navController = navFragment.navController
        var graph = navController.navInflater.inflate(R.navigation.main_dialog_navigation)
        val pageToOpen =
            requireArguments().getInt("fragment_arg_page_type", -1)

        // Set before the graph is assigned, because assigning navController.graph navigates to the
        // graph's start destination.
        graph.setStartDestination(R.id.page_crop_image_dialog)
        navController.graph = graph

        // Tied to viewLifecycleOwner, so updates stop after onDestroyView; any other value leaves
        // the dialog open.
        lampLibVM.curDialogFragment.observe(viewLifecycleOwner) {
            if (it["fragment_arg_page_type"] == 201) {
                dismiss()
            }
        }
    }

    companion object Instance {
        fun newInstance(type: Int = 0): CommunityDialogFragment {
            return CommunityDialogFragment().apply {
                val bundle = Bundle()
                bundle.putInt("fragment_arg_page_type", type)
                this.arguments = bundle
            }
        }


    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MyDialog(requireContext(), theme)
    }


    class MyDialog(context: Context, themeResId: Int = 0) :
        ComponentDialog(context, themeResId) {

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // 按下时，若点击位置不在当前获取焦点的输入框内则隐藏软键盘
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v: View? = currentFocus
                if (v != null && isShouldHideInput(v, ev)) {
                    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    imm?.hideSoftInputFromWindow(
                        v.windowToken, 0
                    )
                }

            }
            // Always passed on, so the press still reaches its target after the keyboard is
            // hidden.
            return super.dispatchTouchEvent(ev)
        }

        // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
        private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
            if (v is EditText) {
                val leftTop = intArrayOf(0, 0)
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop)
                val left = leftTop[0]
                val top = leftTop[1]
                val bottom = top + v.getHeight()
                val right = left + v.getWidth()
                // Uses strict bounds in window coordinates. For an EditText at (100, 200) sized
                // 300 by 80, a press at (150, 250) keeps the keyboard, while a press at (50, 250)
                // or exactly at x = 100 hides it.
                return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    false
                } else {
                    //如不需要清空焦点,屏蔽下面两行
                    v.setFocusable(false)
                    // setFocusable(false) drops the focus, then setFocusableInTouchMode(true)
                    // makes the field focusable again for a later tap.
                    v.setFocusableInTouchMode(true)
                    true
                }
            }
            // Focus on a view that is not an EditText never hides the keyboard.
            return false
        }

    }
}
