package tools

/** The result of MainTwoActivity1.verify: ("", "") when the content passed, (null, null) when blocked. */
interface VerifyCallback {
    fun callBack(msg: String?, errorMsg: String?)
}
