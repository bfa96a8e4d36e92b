package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the fragments, as MvvmBaseActivity for screens: inflates [getLayoutId] through data
 * binding, creates the view model, binds it to [getBindingVariable] (0: none) and hands itself to
 * it as its view. [initView] and [initListener] run when the view exists; [loadData] runs the
 * first time the fragment is shown, [onFragmentResume] each time it is shown (the first time too,
 * after [loadData]) and [onHide] when it stops being shown; [refreshData] loads again when the
 * user retries (the base never calls it).
 */
abstract class BaseVmFragment<V : ViewDataBinding, VM : BaseViewModel<*, *>?> : Fragment(), BaseView {

    lateinit var viewDataBinding: V

    val binding: V get() = viewDataBinding

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { createViewModel() as VM }

    private var loaded = false

    private var shown = false

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    abstract fun createViewModel(): VM?

    open fun initImmersionBar() {}

    /**
     * The fragment draws under the status bar (its [initImmersionBar] styles the bar).
     */
    open fun isImmersive(): Boolean = false

    open fun initView() {}

    open fun initListener() {}

    open fun loadData() {}

    open fun onFragmentResume() {}

    open fun onHide() {}

    open fun refreshData() {}

    open fun useEventBus(): Boolean {
        var type: Class<*>? = javaClass
        while (type != null && type != BaseVmFragment::class.java) {
            if (type.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
                return true
            }
            type = type.superclass
        }
        return false
    }

    fun registerEventBus() {
        // onViewCreated runs again for each recreated view while the registration lasts until
        // onDestroy; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent false: the fragment manager adds the returned view itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData bindings follow the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        val vm = viewModel
        if (vm != null) {
            @Suppress("UNCHECKED_CAST")
            (vm as BaseViewModel<Any, *>).view = this
            // 0 means no variable (BR._all is 0).
            if (getBindingVariable() > 0) {
                viewDataBinding.setVariable(getBindingVariable(), vm)
            }
        }
        // Views hold the view model's values before initView runs.
        viewDataBinding.executePendingBindings()
        if (useEventBus()) {
            registerEventBus()
        }
        // A recreated view loads again on its first show.
        loaded = false
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        updateShown()
    }

    override fun onPause() {
        super.onPause()
        updateShown()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateShown()
    }

    @Suppress("DEPRECATION")
    private fun updateShown() {
        // Shown only when resumed, with a view, user-visible (ViewPager hint) and not hidden by a
        // transaction.
        val visible = isResumed && view != null && userVisibleHint && !isHidden
        // Several callbacks call this; acting only on a change makes each show and hide fire once.
        if (visible == shown) return
        shown = visible
        if (visible) {
            // Restyles the status bar on every show, not only the first.
            initImmersionBar()
            if (!loaded) {
                loaded = true
                loadData()
            }
            onFragmentResume()
        } else {
            onHide()
        }
    }

    override fun onDestroyView() {
        // Resets the state so the next view's first show counts as a change.
        shown = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistered in onDestroy, not onDestroyView, so the registration spans view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
