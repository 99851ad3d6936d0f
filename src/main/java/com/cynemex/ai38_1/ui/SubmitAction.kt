/*
 * Runs as the continuation of the generate click. It reads MyApplication.type, checks the matching
 * input field or the picked file, and on failure shows a toast and stops. Non-empty text goes to
 * MainTwoActivity1.verify with a SubmitCallback, while document mode skips the text check and
 * opens MainTwoActivity2 directly.
 */
package com.cynemex.ai38_1.ui

import android.text.TextUtils
import com.cynemex.ai38_1.MyApplication
import tools.ToastUtils

/**
 * Validates the input for the current mode and copies it to MyApplication.inputText. Text goes
 * through verify before the next screen. Any other type keeps the existing inputText.
 */
internal class SubmitAction(private val activity: MainTwoActivity1) : () -> Unit {
    override fun invoke() {
        // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces passes
        // this check.
        if (MyApplication.instance().type == 0) {
            if (TextUtils.isEmpty(
                    activity.viewBinding.etTheme.text
                )
            ) {
                ToastUtils.show(activity, "请输入正确的文本")
                return
            }
            MyApplication.instance()
                .inputText =
                activity.viewBinding.etTheme.text.toString()
        } else if (MyApplication.instance().type == 1) {
            if (TextUtils.isEmpty(
                    activity.viewBinding.etContent.text
                )
            ) {
                ToastUtils.show(activity, "请输入正确的文本")
                return
            }
            MyApplication.instance()
                .inputText =
                activity.viewBinding.etContent.text.toString()
        } else if (MyApplication.instance().type == 2) {
            if (TextUtils.isEmpty(
                    activity.viewBinding.etOutline.text
                )
            ) {
                ToastUtils.show(activity, "请输入正确的文本")
                return
            }
            MyApplication.instance()
                .inputText =
                activity.viewBinding.etOutline.text.toString()
        } else if (MyApplication.instance().type == 3) {
            // MyApplication.file is set only by the activity's onActivityResult and is cleared by
            // initData.
            if (MyApplication.instance().file == null) {
                ToastUtils.show(activity, "请上传文档")
                return
            }
            // Clearing inputText sends document mode down the branch below, which skips verify.
            MyApplication.instance().inputText = ""
        }
        if (!TextUtils.isEmpty(MyApplication.instance().inputText)) {
            activity.verify(MyApplication.instance().inputText, SubmitCallback(activity))
        } else {

            // Uses activity.mType, which initData has copied into MyApplication.type, so both hold
            // the same mode.
            MainTwoActivity2.startIntent(activity, activity.mType)

        }
    }
}
