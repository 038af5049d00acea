/*
 * Lists the .md files in the assets folder mingling, filters them as the search text changes, and
 * opens a tapped file in markdownFragment or sends the user to payFragment. Each onCreateView
 * starts a background coroutine that asks payCheckUrl for a JSON status. A "payed" status first
 * stores "1" through SharePayed. In both branches payed becomes true only when the stored value is
 * "1". The click handler reads payed at tap time, so a tap made before the request finishes uses
 * the earlier value.
 */
package com.gallabex.linux.page1

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.MainActivity
import com.gallabex.linux.R
import com.gallabex.linux.SharePayed
import com.gallabex.linux.databinding.FragmentHomeBinding
import com.gallabex.muban.page1.YourMDFilesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var searchEditText: EditText
    private lateinit var recyclerView: RecyclerView
    /**
     * Starts false for each fragment instance and is changed only by the pay-check coroutine.
     */
    var payed=false

    companion object {
        // The pay-check server's address; the start and the tests point it at a local stand-in.
        var payCheckUrl = "https://pay-check.example/panduanzhifu/linux4.php?channel=vivo"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // execute blocks the calling thread, so the request runs on the IO dispatcher.
        val coroutineScope= CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val url = payCheckUrl
            val client = OkHttpClient()
            try {
                val request = Request.Builder().url(url).build()

                // A non-2xx response becomes an IOException and lands in the same empty catch as
                // network failures, so payed keeps its value.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")
                    val responseBody = response.body?.string()
                    Log.d("aaa", responseBody.toString())

                    // 创建一个 JSONObject 对象来解析响应体字符串
                    val jsonResponse = JSONObject(responseBody)

                    // 从 JSONObject 中获取 "status" 字段的值
                    val status = jsonResponse.getString("status")
                    // With {"status":"payed"}, "1" is written and then read back, so payed becomes
                    // true. Any other status only reads the stored value, so a user marked by
                    // PayFragment still counts as paid. A missing status field throws
                    // JSONException and leaves payed unchanged.
                    if(status=="payed") {
                        SharePayed.putString("payed","1",requireContext())
                        val isPayedBack=SharePayed.getString("payed",requireContext())
                        Log.d("aaa", isPayedBack.toString())
                        // Only the exact string "1" counts as paid; a null, blank or any other
                        // stored value sets payed to false.
                        if (isPayedBack.isNullOrBlank()) {
                            Log.d("aaa","没付费")
                            payed=false
                        } else {
                            if (isPayedBack == "1"){
                                Log.d("aaa","付费了")
                                payed=true
                            }
                            else {
                                Log.d("aaa","没付费")
                                payed=false
                            }
                        }
                    } else{
                        val isPayedBack=SharePayed.getString("payed",requireContext())
                        Log.d("aaa", isPayedBack.toString())
                        if (isPayedBack.isNullOrBlank()) {
                            Log.d("aaa","没付费")
                            payed=false
                        } else {
                            if (isPayedBack == "1"){
                                Log.d("aaa","付费了")
                                payed=true
                            }
                            else {
                                Log.d("aaa","没付费")
                                payed=false
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // 忽略网络错误
            } catch (e: JSONException) {
                // 忽略解析错误
            }
        }


        homeViewModel.text.observe(viewLifecycleOwner) {
        }


        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchEditText = root.findViewById(R.id.searchEditText)

        // Each keystroke rebuilds the list from the assets, so clearing the box restores every
        // file.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 不需要实现
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 当文本改变时，更新过滤的数据列表
                filterList(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // 不需要实现
            }
        })


        updateRecyclerView(getMDFilesFromAssets(requireContext()))
        return root
    }

    /**
     * This is a case-insensitive substring match, so an empty query keeps every file; for example,
     * "GREP" keeps both "grep.md" and "egrep.md".
     */
    private fun filterList(query: String) {
        val files = getMDFilesFromAssets(requireContext())
        // 过滤数据列表
        val filteredData = files.filter { item ->
            // 根据查询字符串和数据项名，过滤数据列表
            item.contains(query, ignoreCase = true)
        }

        // 更新 RecyclerView
        updateRecyclerView(filteredData)
    }

    /**
     * A fresh adapter is built on every update, and its click lambda reads payed and the search
     * text only when a file is tapped.
     */
    private fun updateRecyclerView(filteredData: List<String>) {
        // 更新 RecyclerView 的数据
        val adapter = YourMDFilesAdapter(filteredData) { fileName,liulanSum ->
            // 文件被点击时执行的操作
            if(payed==false) {
                // Without payment, a file opens only when liulanSum is below 20 and the search box
                // is empty. For example, liulanSum 5 with an empty box opens the file, while
                // liulanSum 5 after typing "ls", or liulanSum 20, goes to payFragment.
                if (liulanSum >= 20) {
                    // 如果liulanSum大于等于20，跳转到付费页面
                    val navController = findNavController()
                    navController.navigate(R.id.payFragment)
                }else{
                    if (searchEditText.text.isNotEmpty()) {
                        val navController = findNavController()
                        navController.navigate(R.id.payFragment)
                    }else{
                        // 文件被点击时执行的操作
                        val bundle = bundleOf("fileName" to fileName,"sourcePage" to "a")
                        val navController = findNavController()
                        navController.navigate(R.id.markdownFragment, bundle)
                    }

                }
            } else {
                // 文件被点击时执行的操作
                val bundle = bundleOf("fileName" to fileName,"sourcePage" to "a")
                val navController = findNavController()
                navController.navigate(R.id.markdownFragment, bundle)
            }
        }
        recyclerView.adapter = adapter
    }

    fun getMDFilesFromAssets(context: Context): List<String> {
        val fileList = mutableListOf<String>()
        try {
            val assetsManager = context.assets
            val files = assetsManager.list("mingling")
            if (files != null) {
                for (fileName in files) {
                    // endsWith is case-sensitive, so a name ending in ".MD" is left out.
                    if (fileName.endsWith(".md")) {
                        fileList.add(fileName)
                    }
                }
            }
        } catch (e: IOException) {
            // The error is only printed, and the names gathered so far are returned, possibly
            // none, so the list shows up empty rather than failing.
            e.printStackTrace()
        }
        return fileList
    }



    override fun onStart() {
        super.onStart()
        (activity as MainActivity).hideBottomNavigationView()
        // hideBottomNavigationView has just set isShowing to false, so this check always passes
        // and the bar is animated back to translationY 0.
        if((activity as MainActivity).isShowing==false){
            (activity as MainActivity).showBottomNavigationView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding, so binding must not be read after this point.
        _binding = null
    }
}
