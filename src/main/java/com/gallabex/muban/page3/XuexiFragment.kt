/*
 * Shows a screen whose button either opens a dialog with download details or, when no payment
 * value is stored, navigates to the payment screen. onCreate reads the stored "payed" value once
 * into the payed field, and the click listener set in onCreateView checks that field on every tap.
 * The dialog's OK button copies the same text the dialog shows to the clipboard. onStart makes the
 * host activity's bottom navigation visible again.
 */
package com.gallabex.muban.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.kongzue.dialogx.dialogs.MessageDialog
import com.gallabex.linux.MainActivity
import com.gallabex.linux.R
import com.gallabex.linux.SharePayed

class XuexiFragment : Fragment() {

    // True once a non-blank "payed" value has been stored
    private var payed: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only here, so a value stored while this fragment instance stays alive, for example
        // on the back stack, is not seen until the fragment is created again.
        val p = SharePayed.getString("payed", requireContext())
        // Both null and whitespace-only strings such as "  " count as not paid.
        payed = !(p == null || p.isBlank())
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_xuexi, container, false)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val button: Button = view.findViewById(R.id.button_download)
        button.setOnClickListener {
            if (payed) {
                MessageDialog.show(
                    "下载地址", "链接: https://pan.example/s/EXAMPLE_SHARE_ID?pwd=XXXX 提取码: XXXX ",
                    "一键复制"
                )
                    .setOkButton { _, _ ->
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "copied text",
                            "链接: https://pan.example/s/EXAMPLE_SHARE_ID?pwd=XXXX 提取码: XXXX "
                        )
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            requireContext(),
                            "已复制到剪贴板",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        false
                    }
            } else {
                findNavController().navigate(R.id.payFragment)
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException here.
        if (!(activity as MainActivity).isShowing) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }

}
