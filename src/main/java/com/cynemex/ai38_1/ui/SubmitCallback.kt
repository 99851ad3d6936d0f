package com.cynemex.ai38_1.ui

import tools.VerifyCallback

/**
 * Moves to the next screen only when errorMsg is non-null. verify passes "" on a pass and null
 * when content is blocked.
 */
internal class SubmitCallback(private val activity: MainTwoActivity1) : VerifyCallback {
    override fun callBack(msg: String?, errorMsg: String?) {
        if (errorMsg != null) {
            MainTwoActivity2.startIntent(activity, activity.mType)

        }
    }
}
