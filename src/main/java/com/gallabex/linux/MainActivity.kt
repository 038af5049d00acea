/*
 * Hosts the navigation graph in a full-screen window that keeps the screen on, and owns the bottom
 * navigation bar. onCreate must inflate the binding and call setContentView before it looks up the
 * nav controller. That controller is then wired to both the action bar and the bottom bar.
 * Fragments call hideBottomNavigationView and showBottomNavigationView to slide the bar, and the
 * public isShowing flag records which of the two ran last.
 */
package com.gallabex.linux

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.githang.statusbar.StatusBarCompat
import com.gallabex.linux.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private  lateinit var navController: NavController
    private lateinit var mainFragment: View
    var isShowing=true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 隐藏标题栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportActionBar?.hide()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        //设置主题背景色
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.background))


        // The nav host view must already be in the content view, so this lookup has to follow
        // setContentView.
        navController = findNavController(R.id.main_fragment)
        mainFragment=findViewById(R.id.main_fragment)
        //设置菜单栏显示具体页面名字
        setupActionBarWithNavController(navController)

        //设置底部导航栏的图标和点击导航
        setupSmoothBottomMenu()

    }

    // 配置底部导航栏
    private fun setupSmoothBottomMenu() {
        // The PopupMenu gets no anchor and is never shown; it only inflates the menu resource into
        // a Menu for the bottom bar.
        val popupMenu = PopupMenu(this, null)
        popupMenu.inflate(R.menu.bottom_nav_menu)
        val menu = popupMenu.menu
        binding.bottomBar.setupWithNavController(menu, navController)
    }

    // 隐藏底部导航栏
    fun hideBottomNavigationView() {
        binding.bottomBar.clearAnimation()
        // Slides the bar down by its own measured height over 300 ms; before layout the height is
        // 0, so the bar does not move.
        binding.bottomBar.animate().translationY(binding.bottomBar.height.toFloat()).duration = 300
        isShowing=false
    }

    // 显示底部导航栏
    fun showBottomNavigationView() {
        binding.bottomBar.clearAnimation()
        binding.bottomBar.animate().translationY(0f).duration = 300
        isShowing=true
    }

    // 这个方法没用
    override fun onPause() {
        super.onPause()
    }
    // 关闭应用程序的方法
    private fun finishApp() {
        finish() // 关闭Activity
    }
}
