/*
 * Settings screen with three cards and a close button. Each card navigates to the same
 * YinsiFragment destination and passes the page to show under the canshu key (yinsi, xieyi or
 * fankui). YinsiFragment turns that value into an asset HTML file name. The close button goes back
 * through the activity, and onStart hides MainActivity's bottom navigation bar while this screen
 * is shown.
 */
package com.gallabex.linux.page2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.linux.MainActivity
import com.gallabex.linux.R

class SettingFragment : Fragment() {

    private lateinit var yinsiCardView: CardView
    private lateinit var fankuiCardView:CardView
    private lateinit var xieyiCardView: CardView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view= inflater.inflate(R.layout.fragment_setting, container, false)

        yinsiCardView = view.findViewById(R.id.yinsi_card)
        xieyiCardView = view.findViewById(R.id.xieyi_card)
        fankuiCardView=view.findViewById(R.id.fankui_card)

        // The three listeners differ only in their canshu value. A new page needs a matching HTML
        // asset named after that value.
        yinsiCardView.setOnClickListener {
            val bundle= Bundle()
            bundle.putString("canshu","yinsi")
            Log.d("mmm","yinsi")
            findNavController().navigate(R.id.yinsiFragment, bundle)

        }
        xieyiCardView.setOnClickListener{
            val  bundle= Bundle()
            bundle.putString("canshu","xieyi")
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }
        fankuiCardView.setOnClickListener{
            var bundle  =  Bundle()
            bundle.putString("canshu","fankui")
            findNavController().navigate(R.id.yinsiFragment,bundle)
        }


        // 设置关闭按钮的点击事件
        val closeButton = view.findViewById<Button>(R.id.third_close_button2)
        closeButton.setOnClickListener {
            // 关闭当前Fragment
            requireActivity().onBackPressed()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // This pairs with DashboardFragment.onStart, which shows the bar again. The cast assumes
        // the host is MainActivity.
        Log.d("mmm","onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }


}
