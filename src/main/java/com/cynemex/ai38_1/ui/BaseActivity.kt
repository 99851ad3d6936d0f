package com.cynemex.ai38_1.ui

import ad.AdControl
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hmkj.pptzhizu.R
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

/** A screen with a title bar: sets the layout, binds it to VB (each field gets the view of its name), then calls init. */
abstract class BaseActivity<VB : Any> : AppCompatActivity() {
    lateinit var viewBinding: VB

    @JvmField
    var adControl: AdControl? = null

    abstract fun initContentView(savedInstanceState: Bundle?): Int

    abstract fun init()

    open fun isUserEvent(): Boolean = false

    open fun isUserADControl(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initContentView(savedInstanceState))
        @Suppress("UNCHECKED_CAST")
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        viewBinding = bindingClass.getConstructor().newInstance()
        for (field in bindingClass.declaredFields) {
            field.isAccessible = true
            field.set(viewBinding, findViewById<View>(resources.getIdentifier(field.name, "id", packageName)))
        }
        if (isUserADControl()) adControl = AdControl()
        if (isUserEvent()) EventBus.getDefault().register(this)
        init()
    }

    /** Shows title in the title bar, whose back arrow closes the screen. */
    fun getCustomTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<View>(R.id.imgClickFinish).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        if (isUserEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
