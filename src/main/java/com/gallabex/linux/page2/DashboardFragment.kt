/*
 * Builds the Linux tutorial list for the dashboard and controls which entries can be opened.
 * onCreateView turns parallel title and file lists into a flat list of section headers and
 * entries. It reads a stored payment value into payed and hands the list to TutorialAdapter with a
 * click callback. The callback either sends the user to the payment screen or opens the markdown
 * viewer with the chosen file name. Before navigating, checkIfAdNeeded rewrites payed from the
 * last ad-watch date.
 */
package com.gallabex.linux.page2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.MainActivity
import com.gallabex.linux.R
import com.gallabex.linux.SharePayed
import com.gallabex.linux.databinding.FragmentDashboardBinding
import com.gallabex.muban.page2.TutorialAdapter
import java.time.LocalDate

@Suppress("DEPRECATION")
class DashboardFragment : Fragment() {

    private  var _binding: FragmentDashboardBinding? = null
    /**
     * Only valid between onCreateView setting _binding and onDestroyView clearing it; outside that
     * window the !! throws.
     */
    private  val binding get() = _binding!!
    private  lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TutorialAdapter
    /**
     * Read by the click callback. It is first set from the stored payment value, then overwritten
     * by checkIfAdNeeded on every tap that is let through.
     */
    var payed: Boolean = false  // Add a variable to control whether payed or not

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        dashboardViewModel.text.observe(viewLifecycleOwner) {
        }
        recyclerView = root.findViewById(R.id.recyclerView2)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Each title list is paired by index with the file list after it, so the lengths must
        // match. A shorter file list makes forEachIndexed throw, and extra file names are ignored.
        val basicTitles = listOf(
            "学会使用命令帮助", "文件及目录管理", "文本处理", "磁盘管理", "进程管理工具",
            "性能监控", "网络工具", "用户管理工具", "系统管理及IPC资源管理"
        )
        val basicFiles = listOf(
            "01_use_man", "02_file_manage", "03_text_processing", "04_disk", "05_process_manage",
            "06_monitor", "07_network", "08_user_manage", "09_system_manage"
        )
        val advancedTitles = listOf("程序构建", "程序调试", "性能优化")
        val advancedFiles = listOf("01_program_build", "02_program_debug", "03_optimization")
        val toolTitles = listOf(
            "gdb 调试利器", "ldd 查看程序依赖库", "lsof 一切皆文件", "ps 进程查看器",
            "pstack 跟踪进程栈", "strace 跟踪进程中的系统调用", "ipcs 查询进程间通信状态",
            "top linux下的任务管理器", "free 查询可用内存", "vmstat 监视内存使用情况",
            "iostat 监视I/O子系统", "sar 找出系统瓶颈的利器", "readelf elf文件格式分析",
            "objdump 二进制文件分析", "nm 目标文件格式分析", "size 查看程序内存映像大小",
            "wget 文件下载", "scp 跨机远程拷贝", "crontab 定时任务"
        )
        val toolFiles = listOf(
            "gdb", "ldd", "lsof", "ps", "pstack", "strace", "ipcs", "top", "free", "vmstat",
            "iostat", "sar", "readelf", "objdump", "nm", "size", "wget", "scp", "crontab"
        )
        

        val items = mutableListOf<TutorialItem>()
        // Any non-blank stored value counts as paid; null or blank counts as unpaid.
        val sharePayed =SharePayed.getString("payed",this.requireContext())
        Log.d("aaa",sharePayed.toString())
        if (sharePayed.isNullOrBlank()) {
            // 这里是 sharePayed 为空字符串的处理逻辑
            Log.d("aaa","没付费")
            payed = false
        } else {
            Log.d("aaa","付费了")
            payed=true
        }
        // Order matters to the position check in the callback. Here the basic header is 0, basic
        // entries are 1–9, the advanced header is 10 and the first advanced entry is 11.
        items.add(TutorialItem.Header("基础"))
        basicTitles.forEachIndexed { index, title -> items.add(TutorialItem.Content(title, basicFiles[index])) }

        items.add(TutorialItem.Header("进阶"))
        advancedTitles.forEachIndexed { index, title -> items.add(TutorialItem.Content(title, advancedFiles[index])) }

        items.add(TutorialItem.Header("工具"))
        toolTitles.forEachIndexed { index, title -> items.add(TutorialItem.Content(title, toolFiles[index])) }

        adapter = TutorialAdapter(items) { fileName,pos ->
            if (!payed && pos>=11) {
                // While unpaid, positions 11 and later (all advanced and tool entries in the list
                // above) open the payment screen instead of the tutorial.
                findNavController().navigate(R.id.payFragment)
            } else {

                // This runs before navigating. It rewrites payed, so it affects the check on later
                // taps, not on this one.
                checkIfAdNeeded()
                val bundle = Bundle()
                bundle.putString("fileName", fileName)
                bundle.putString("sourcePage", "b")
                findNavController().navigate(R.id.markdownFragment, bundle)
            }
        }

        recyclerView.adapter = adapter

        return root
    }
    override fun onStart() {
        super.onStart()
        // Assumes the host is MainActivity, and the cast throws otherwise. This shows the bottom
        // bar again after SettingFragment hid it.
        if (!(activity as MainActivity).isShowing) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }

    /**
     * Sets payed to true only when lastAdWatchDate is exactly today's LocalDate string, since both
     * use the same yyyy-MM-dd form. The empty default never matches, so it leaves payed false.
     */
    private fun checkIfAdNeeded() {
        val sharedPreferences = requireContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
        val lastAdDate = sharedPreferences.getString("lastAdWatchDate", "")
        val currentDate = LocalDate.now().toString()

        if (lastAdDate == currentDate) {
            payed = true

        } else {

            payed = false
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept alive.
        _binding = null
    }
}
