package com.evlarix.base.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.BaseView
import unnamed.BaseViewModel
import unnamed.NavIcon

/**
 * Base of the screens: inflates [getLayoutId] through data binding, creates the view model
 * ([createViewModel]; null for screens without one), binds it to the layout variable
 * [getBindingVariable] (0: none) and hands the screen to it as its view. Each screen loads its
 * first page itself in onCreate; [loadData] is its retry. Screens with @Subscribe methods are
 * registered on the EventBus while they live.
 */
abstract class MvvmBaseActivity<V : ViewDataBinding, VM : BaseViewModel<*, *>?> : AppCompatActivity(), BaseView {

    /**
     * Set in onCreate; reading it, binding or mBinding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: V

    val binding: V get() = viewDataBinding

    val mBinding: V get() = viewDataBinding

    /**
     * Lazy, so createViewModel runs once, at first access and no later than onCreate. The
     * unchecked cast lets screens with a nullable VM return null.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { createViewModel() as VM }

    val mViewModel: VM get() = viewModel

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    abstract fun createViewModel(): VM?

    /**
     * Loads the screen's data again when the user retries (the base never calls it: onCreate
     * loads the first page).
     */
    abstract fun loadData()

    /**
     * Sets up the observers of the view model's live data.
     */
    open fun observeData() {}

    /**
     * The title bar's menu was tapped and no listener was given to [initTitleBar].
     */
    open fun onRightClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Set before the variable is bound, so LiveData read by the layout is observed with this
        // screen's lifecycle.
        viewDataBinding.lifecycleOwner = this
        val vm = viewModel
        if (vm != null) {
            // The view model calls its view through the contract it declares; this screen is it.
            @Suppress("UNCHECKED_CAST")
            (vm as BaseViewModel<Any, *>).view = this
            // 0 means no layout variable; it is also BR._all.
            if (getBindingVariable() > 0) {
                viewDataBinding.setVariable(getBindingVariable(), vm)
            }
            // onComplete runs before the screen closes.
            vm.finishEvent().observe(this) {
                onComplete()
                finish()
            }
        }
        // Applies the bound variable now, so the first frame shows it.
        viewDataBinding.executePendingBindings()
        // Only screens with @Subscribe methods register: EventBus throws when a subscriber class
        // has none.
        if (hasSubscribers()) {
            registerEventBus()
        }
        observeData()
    }

    override fun onDestroy() {
        // This also unregisters screens registered through registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun hasSubscribers(): Boolean {
        var type: Class<*>? = javaClass
        // declaredMethods sees only each class's own methods, hence the walk up to, but not
        // including, this base.
        while (type != null && type != MvvmBaseActivity::class.java) {
            if (type.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
                return true
            }
            type = type.superclass
        }
        return false
    }

    /**
     * Puts a title bar above the layout: [navIcon] at the start (tapping it goes back), [title]
     * in the middle and, when [menuRes] is a string or a drawable, a menu at the end whose taps go
     * to [onMenuClick] (or [onRightClick]).
     */
    fun initTitleBar(
        title: String?,
        navIcon: NavIcon,
        menuRes: Int = 0,
        onMenuClick: View.OnClickListener? = null
    ) {
        // Later calls reuse the bar and rebuild its contents, so the layout is wrapped only once.
        val bar = titleBar ?: createTitleBar()
        bar.removeAllViews()
        val height = dp(48)
        val back = ImageView(this).apply {
            // Other icons leave the start slot blank, but it still goes back when tapped.
            if (navIcon == NavIcon.BACK) {
                setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            }
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { onBackPressed() }
        }
        bar.addView(back, FrameLayout.LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        val titleView = TextView(this).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setSingleLine()
        }
        bar.addView(titleView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        if (menuRes != 0) {
            // A string resource becomes a text button and any other type a drawable. An unknown id
            // throws Resources.NotFoundException.
            val menu: View = if (resources.getResourceTypeName(menuRes) == "string") {
                TextView(this).apply {
                    setText(menuRes)
                    gravity = Gravity.CENTER
                    setPadding(dp(12), 0, dp(12), 0)
                }
            } else {
                ImageView(this).apply {
                    setImageResource(menuRes)
                    scaleType = ImageView.ScaleType.CENTER
                }
            }
            // A given listener replaces onRightClick rather than adding to it.
            menu.setOnClickListener { v -> onMenuClick?.onClick(v) ?: onRightClick() }
            bar.addView(menu, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    private var titleBar: FrameLayout? = null

    private fun createTitleBar(): FrameLayout {
        val bar = FrameLayout(this)
        val root = viewDataBinding.root
        // The root must already be attached; the column takes its index and layout params.
        val parent = root.parent as ViewGroup
        val index = parent.indexOfChild(root)
        val params = root.layoutParams
        parent.removeView(root)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        column.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))
        // Height 0 with weight 1 gives the content all the height below the 48 dp bar.
        column.addView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        parent.addView(column, index, params)
        titleBar = bar
        return bar
    }

    /**
     * For example, 48 dp at density 3.0 is 144 px; fractions are truncated.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
