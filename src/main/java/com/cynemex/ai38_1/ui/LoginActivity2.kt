/*
 * Builds a sign-in form in code, posts the name and password to the server's login path, stores
 * the user name the server returns through CacheUtils and closes; its help link opens
 * PasswordHelpActivity.
 */
package com.cynemex.ai38_1.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynemex.ai38_1.net.Api
import com.cynemex.ai38_1.net.CacheUtils
import org.json.JSONObject
import tools.ToastUtils

/** Signs in on the server with a name and a password, keeps the user and closes. */
class LoginActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = EditText(this).apply { hint = "账号" }
        val password = EditText(this).apply { hint = "密码"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val login = Button(this).apply { text = "登录" }
        val help = TextView(this).apply { text = "忘记密码？查找商户单号" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            // AppTest reaches these views by index, so the order name, password, button, help (0
            // to 3) must stay.
            listOf(name, password, login, help).forEach { addView(it) }
        })
        help.setOnClickListener { startActivity(Intent(this, PasswordHelpActivity::class.java)) }
        login.setOnClickListener {
            // The name is checked after trimming blanks but the password only for emptiness,
            // matching what is sent: a trimmed name and the password as typed.
            if (name.text.isBlank() || password.text.isEmpty()) return@setOnClickListener ToastUtils.show(this, "请输入账号和密码")
            Api.request("login", mapOf("name" to name.text.toString().trim(), "password" to password.text.toString()), true) { body ->
                if (body == null) return@request ToastUtils.show(this, "登录失败，请稍后重试")
                // The stored name is the server's userName, not the typed text.
                CacheUtils.saveUserPassword(JSONObject(body).getString("userName"))
                finish()
            }
        }
    }
}
