package tools

import com.cynemex.ai38_1.ui.MainTwoActivity1

object ThemeRefreshHelper {
    /** Redraws the screen's theme grid, which marks MyApplication.currentTheme as chosen. */
    @JvmStatic
    fun refresh(activity: MainTwoActivity1) {
        activity.viewBinding.recyclerViewTheme.adapter?.notifyDataSetChanged()
    }
}
