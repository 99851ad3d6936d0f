/*
 * Collects the user's input for one PPT-creation mode, chosen by the "type" extra, and shows only
 * the matching theme, content, outline or document panel beside a two-column grid of theme
 * templates loaded through StyleNetUtils. init wires every listener, resets the shared
 * MyApplication fields through initData and then starts the template load. A generate tap passes
 * through network, reload, in-progress and login checks before getAiUseCount runs SubmitAction.
 * SubmitAction calls back into verify, and verify decides through SubmitCallback whether
 * MainTwoActivity2 opens. Document import first obtains storage or all-files access, then opens
 * PictureAllActivity with request code 512, and onActivityResult stores the picked file in
 * MyApplication. Asynchronous callbacks check mDestroyed so that late results do not touch the
 * views of a finished screen.
 */
package com.cynemex.ai38_1.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.hmkj.pptzhizu.R
import com.cynemex.ai38_1.MyApplication
import com.cynemex.ai38_1.databinding.ActivityMainTwo1Binding
import com.cynemex.ai38_1.dialog.DialogStyle2
import com.cynemex.ai38_1.dialog.DialogTipAi3
import com.cynemex.ai38_1.dialog.PublicDialog
import com.cynemex.ai38_1.entity.CloseEvent
import com.cynemex.ai38_1.ext.getAiUseCount
import com.cynemex.ai38_1.net.CacheUtils
import com.cynemex.ai38_1.net.ai.AiInterface
import com.cynemex.ai38_1.net.common.dto.ThemeDto
import com.cynemex.ai38_1.net.constants.SysConfigEnum
import com.cynemex.ai38_1.ui.adapter.DataListResetAdapter
import com.cynemex.ai38_1.util.AppUtils
import com.cynemex.ai38_1.util.PermissionUtils
import com.cynemex.ai38_1.util.StyleNetUtils
import com.cynemex.ai38_1.util.pickvideo.beans.NormalFile
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import login.OneKeyLoginUtils
import tools.NetworkChecker
import tools.ThemeRefreshHelper
import tools.VerifyCallback

class MainTwoActivity1 : BaseActivity<ActivityMainTwo1Binding>() {
    /**
     * Mode from the "type" extra (0..3). SubmitAction branches on the copy in MyApplication.type,
     * which initData sets from this.
     */
    var mType = 0
    /**
     * Set by verify while a check is pending. It is cleared when the check passes or when the
     * blocked-content dialog is confirmed. The generate click returns early while it is true, so a
     * second tap cannot start another check.
     */
    var mVerifying: Boolean = false
    /**
     * Set at the end of onDestroy. The theme-list callback, the StyleNetUtils reload callback and
     * the content-audit callback all return early once it is true.
     */
    private var mDestroyed: Boolean = false
    var oneKeyLoginUtils: OneKeyLoginUtils? = null
    /**
     * Receives the result of the system all-files-access settings page. When the user comes back,
     * the picker opens only if the device is on Android 11 or later and the grant is now held;
     * otherwise nothing happens. The launcher is registered as a field initializer because
     * AndroidX requires registerForActivityResult to be called before the activity is started.
     */
    private val allFilesAccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && Environment.isExternalStorageManager()) {
                val intent = Intent(
                    this,
                    PictureAllActivity::class.java
                )
                // Request code 512 is the code that onActivityResult reads the picked document
                // from.
                startActivityForResult(intent, 512)
            }
        }

    override fun isUserEvent(): Boolean {
        return true
    }

    var editOutlineActivity: EditOutlineActivity? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main_two_1
    }

    private fun adapterTheme(
    ) {
        // Builds the adapter only once, so later calls reuse the same list. A tap moves the
        // selection from lastPosition to position, stores the tapped ThemeDto as
        // MyApplication.currentTheme and asks ThemeRefreshHelper to refresh this screen.
        if (dataListAdapter == null) {
            dataListAdapter = DataListResetAdapter { position, lastPosition, theme ->
                dataListAdapter!!.selectItem(position, lastPosition)
                MyApplication.instance().currentTheme = theme
                ThemeRefreshHelper.refresh(this)
            }

            // Stable ids and the removed item animator let selectItem rebind the old and new rows
            // without a change animation.
            dataListAdapter!!.setHasStableIds(true)
            viewBinding.recyclerViewTheme.itemAnimator.let {
                (it as SimpleItemAnimator).supportsChangeAnimations = false
            }
            viewBinding.recyclerViewTheme.setItemAnimator(null)
            viewBinding.recyclerViewTheme.adapter = dataListAdapter
            viewBinding.recyclerViewTheme.layoutManager = GridLayoutManager(this, 2)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Mirrors mType into MyApplication.type, which SubmitAction branches on. It also resets
        // the picked file, the style, color and industry filters, the custom-template flag and the
        // input text. currentTheme and selectedStyle are not reset here, so a reset keeps the
        // chosen template and style.
        MyApplication.instance().file = null
        MyApplication.instance().type = mType
        MyApplication.instance().styleName = "全部风格"
        MyApplication.instance().colorName = "全部颜色"
        MyApplication.instance().industryName = "全部行业"
        MyApplication.instance().customTemplate = false
        MyApplication.instance().inputText = ""
        // The text watchers are already attached by initEditTexts(), so clearing these fields also
        // resets the counters to 0 and hides the theme clear button.
        viewBinding.etTheme.setText("")
        viewBinding.etOutline.setText("")
        viewBinding.etContent.setText("")

        // Returns the document panel to the same placeholder icon and prompt it shows before any
        // pick. onActivityResult overwrites these after a pick.
        documentPath = ""
        viewBinding.imgDocument.setImageResource(R.mipmap.addimg)
        viewBinding.tvDocumentName.text = "点击导入手机本地文档"
    }

    private fun showStyleDialog() {
        val dialog = DialogStyle2.newInstance()
        // The chosen style is both displayed in tvStyle and kept in MyApplication.selectedStyle. A
        // null style from the dialog is accepted by both.
        dialog.setOnStyleSelected { style: String? ->
            viewBinding.tvStyle.text = style
            MyApplication.instance().selectedStyle = style
        }
        dialog.show(supportFragmentManager, "DialogStyle")
    }

    /**
     * 用来控制 页面显示
     *
     */
    private fun tabVisibles(tag: Int) {
        // Exactly one input panel stays visible. Tag 0 shows the theme panel, 1 shows the content
        // panel and 3 shows the document panel. Tag 2, and any other value, falls to the outline
        // panel.
        when (tag) {
            0 -> {
                viewBinding.layoutTheme.visibility = View.VISIBLE
                viewBinding.layoutDocument.visibility = View.GONE
                viewBinding.layoutOutline.visibility = View.GONE
                viewBinding.layoutContent.visibility = View.GONE
            }

            1 -> {
                viewBinding.layoutTheme.visibility = View.GONE
                viewBinding.layoutDocument.visibility = View.GONE
                viewBinding.layoutOutline.visibility = View.GONE
                viewBinding.layoutContent.visibility = View.VISIBLE
            }

            3 -> {
                viewBinding.layoutTheme.visibility = View.GONE
                viewBinding.layoutDocument.visibility = View.VISIBLE
                viewBinding.layoutOutline.visibility = View.GONE
                viewBinding.layoutContent.visibility = View.GONE
            }

            else -> {
                viewBinding.layoutTheme.visibility = View.GONE
                viewBinding.layoutDocument.visibility = View.GONE
                viewBinding.layoutOutline.visibility = View.VISIBLE
                viewBinding.layoutContent.visibility = View.GONE
            }
        }
    }

    /**
     * Created lazily by adapterTheme. requestTheme's callback dereferences it, which is why
     * themeInit builds it before the first request.
     */
    private var dataListAdapter: DataListResetAdapter? = null
    /**
     * True from the start of requestTheme until its UI-thread callback runs; netTheme skips a new
     * request while it is set.
     */
    var mLoadingTheme: Boolean = false
    private fun themeInit() {
        adapterTheme()
        netTheme()
    }

    private var styleNetUtils: StyleNetUtils? = null
    private fun netTheme() {
        // Creates StyleNetUtils once, giving it the three style lists, the fragment manager and a
        // reload callback. It then starts a theme request unless one is already running.
        if (mLoadingTheme) return
        if (styleNetUtils == null) styleNetUtils = StyleNetUtils(
            viewBinding.recyclerView1, viewBinding.recyclerView2,viewBinding.recyclerView3, supportFragmentManager,
            object :StyleNetUtils.IStyleNetUtilsCallBack{
                // StyleNetUtils calls this to reload the list. It goes straight to requestTheme, so
                // it bypasses the in-flight guard.
                override fun callback() {
                    if(mDestroyed)return
                    requestTheme()
                }
            }
        )
        requestTheme()

    }
    private fun requestTheme(){
        // Enters the loading state by hiding the grid, the empty view and the generate button
        // until the list arrives. The StyleNetUtils callback may arrive off the main thread, so
        // all view work is posted through runOnUiThread.
        mLoadingTheme = true
        viewBinding.layoutLoading.visibility = View.VISIBLE
        viewBinding.recyclerViewTheme.visibility = View.GONE
        viewBinding.layoutEmpty.visibility = View.GONE
        viewBinding.layoutGenerate.visibility = View.GONE
        styleNetUtils!!.net(object : StyleNetUtils.IThemeListCallBack {
            override fun callBack(list: List<ThemeDto>?) {
                runOnUiThread(Runnable {
                    try {
                        if (mDestroyed) return@Runnable
                        mLoadingTheme = false

                        // A null or empty list shows the empty view. In that case the generate
                        // button is relabeled so that tapping it reloads templates instead of
                        // generating.
                        if (list != null && !list.isEmpty()) {
                            dataListAdapter!!.updateData(list, 0)
                            viewBinding.layoutLoading.visibility = View.GONE
                            viewBinding.recyclerViewTheme.visibility = View.VISIBLE
                            viewBinding.layoutEmpty.visibility = View.GONE
                            viewBinding.tvGenerate.text = getString(R.string.scppt)
                            viewBinding.layoutGenerate.visibility = View.VISIBLE

                        } else {
                            viewBinding.layoutLoading.visibility = View.GONE
                            viewBinding.recyclerViewTheme.visibility = View.GONE
                            viewBinding.layoutEmpty.visibility = View.VISIBLE
                            // The generate click compares the button label against this exact text
                            // to choose between reloading and generating, so the two strings must
                            // stay identical.
                            viewBinding.tvGenerate.text = "暂无模板数据，点击刷新"
                            viewBinding.layoutGenerate.visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }

        })


    }



    override fun init() {
        if (intent != null) {
            // A missing extra gives 0, the theme mode.
            mType = intent.getIntExtra("type", 0)
        }
        // Values 0, 1 and 2 get their own titles; 3 and any other value get the last title.
        getCustomTitle(
            if (mType == 0) "主题创建PPT" else if (mType == 1) "文本创建PPT" else if (mType == 2) "大纲创建PPT" else "文档创建PPT"
        )

        findViewById<ImageView>(R.id.imgClickFinish).setOnClickListener {
            onBackPressed()
        }
        initEditTexts()
        viewBinding.clearOutline.setOnClickListener {
            viewBinding.etOutline.setText("")
        }
        viewBinding.clearContent.setOnClickListener {
            viewBinding.etContent.setText("")
        }
        viewBinding.clearTheme.setOnClickListener {
            viewBinding.etTheme.setText("")
        }

        viewBinding.reset.setOnClickListener {
            initData()
        }
        viewBinding.howToUse.setOnClickListener {
            HowToUseActivity.startIntent(this)
        }
        viewBinding.sampleOutline.setOnClickListener {
            viewBinding.etOutline.setText(getString(R.string.dgsl))
        }

        // On Android 11 and later, an existing all-files grant opens the picker at once. Without
        // the grant, a tip banner and PublicDialog 24 are shown first. Below Android 11, the
        // runtime storage permissions are requested instead, and StoragePermissionCallback opens
        // the picker once they are granted.
        viewBinding.layoutDocument.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                if (Environment.isExternalStorageManager()) {

                    val intent = Intent(this, PictureAllActivity::class.java)
                    startActivityForResult(intent, 512)

                } else {
                    try {
                        //申请全部文件权限
                        viewBinding.layoutPermissionTip.visibility = View.VISIBLE
                        val dialog = PublicDialog.newInstance(24)
                        dialog.setOnInputConfirm {
                            viewBinding.layoutPermissionTip.visibility = View.GONE

                            // Only "1" from the dialog counts as consent; any other value just
                            // hides the tip.
                            if (it == "1") {
                                val intent =
                                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                // The package: URI opens this app's own all-files-access page
                                // rather than the list of all apps.
                                intent.data = Uri.parse("package:$packageName")
                                allFilesAccessLauncher.launch(intent)
                            }
                        }
                        dialog.show(
                            supportFragmentManager,
                            "dialog13"
                        )
                    } catch (e: Exception) {
                        viewBinding.layoutPermissionTip.visibility = View.GONE
                        //如果特殊情况，跳转到所有文件管理权限页面
                        val intent = Intent()
                        // This fallback opens the general all-files-access list with startActivity
                        // rather than the launcher. Returning from it therefore does not open the
                        // picker automatically.
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        startActivity(intent)
                    }

                }
            } else {
                viewBinding.layoutPermissionTip.visibility = View.VISIBLE
                PermissionUtils.requestPermissions(
                    this,
                    "存储权限，用于浏览本地图片", PermissionUtils.storagePermissions, StoragePermissionCallback(this)
                )
            }
        }
        tabVisibles(mType)
        initData()

        // The checks run in a fixed order: no network does nothing, and the empty-template label
        // reloads themes. An active verification ignores the tap. An empty cached userName shows
        // the login dialog. Only after all of these does SubmitAction run. The reload check comes
        // before the login check, so a guest can still retry loading templates.
        viewBinding.layoutGenerate.setOnClickListener {
            if (!NetworkChecker.isNetworkAvailable()) {
                return@setOnClickListener
            }
            if (viewBinding.tvGenerate.text.equals("暂无模板数据，点击刷新")) {
                netTheme()
                return@setOnClickListener
            }

            if (mVerifying) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(
                    CacheUtils.getUserPassword().userName
                )
            ) {
                val dialog = PublicDialog.newInstance(7)
                // 设置确定按钮点击返回
                dialog.setOnInputConfirm {
                    // Uses one-key login when AppUtils reports it is available and otherwise opens
                    // LoginActivity2. The OneKeyLoginUtils instance is created once and then
                    // reused.
                    if (AppUtils.isOneKeyLoginAvailable()) {
                        if (oneKeyLoginUtils == null) {
                            oneKeyLoginUtils = OneKeyLoginUtils()
                        }
                        oneKeyLoginUtils!!.startLogin(this)
                    } else {
                        startActivity(Intent(this, LoginActivity2::class.java))
                    }
                }
                // 显示自定义弹窗
                dialog.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }

            // SubmitAction is handed to getAiUseCount as its continuation; this click never
            // invokes it directly.
            getAiUseCount(this) { SubmitAction(this).invoke() }

        }
        // Runs after the listeners are attached, so the generate button already works when the
        // empty-list label appears.
        themeInit()



        // The loading GIF fills imgLoading, which requestTheme shows while a template request is
        // running.
        Glide.with(this).asGif().load(R.drawable.load_ai_message).into(
            viewBinding.imgLoading
        )

        viewBinding.tvStyle.setOnClickListener {
            showStyleDialog()
        }
    }



    fun verify(content: String?, callBack: VerifyCallback) {
        // The check has two stages. The cached AITOOL_BLACK_WORDS config, defaulting to "", is
        // matched locally first. If the config and the content are both non-empty and a word
        // matches, a dialog appears and callBack(null, null) runs only after the dialog is
        // confirmed. mVerifying stays true until then. Otherwise the content goes to
        // AiInterface.contextAuditThread.
        mVerifying = true
        viewBinding.tvGenerate.text = "正在检测敏感词..."
        val keywords =
            CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.keyName, "")
        if (!TextUtils.isEmpty(keywords) && !TextUtils.isEmpty(content)) {
            if (AppUtils.containsBlackWords(content, keywords)) {
                val dialog = DialogTipAi3.newInstance()
                dialog.setOnConfirm { s: String? ->
                    mVerifying = false
                    viewBinding.tvGenerate.text = "生成PPT"
                    callBack.callBack(null, null)
                }
                dialog.show(supportFragmentManager, "DialogTipAi2")
                return
            }
        }
        // The audit may return after the activity has finished. In that case nothing runs,
        // including the reset of mVerifying and the button label.
        AiInterface.contextAuditThread(this, content) { result: Int ->
            if(mDestroyed)return@contextAuditThread
            // A result of -1 is treated as blocked content and shows the same dialog as the local
            // word match. Any other result counts as a pass.
            if (result == -1) {
                // 设置确定按钮点击监听
                val dialog = DialogTipAi3.newInstance()
                // 设置确定按钮点击监听
                dialog.setOnConfirm { s: String? ->
                    if(mDestroyed)return@setOnConfirm
                    mVerifying = false
                    viewBinding.tvGenerate.text = "生成PPT"
                    callBack.callBack(null, null)
                }
                // 显示自定义弹窗
                dialog.show(supportFragmentManager, "DialogTipAi2")
            } else {
                mVerifying = false
                viewBinding.tvGenerate.text = "生成PPT"
                // Passing "" for both arguments signals a pass, because SubmitCallback opens the
                // next screen only when errorMsg is non-null.
                callBack.callBack("", "")
            }
        }
    }

    /**
     * Holds the picked document's path. It is "" after initData, while SubmitAction checks
     * MyApplication.file rather than this field.
     */
    private var documentPath: String? = null
    fun initEditTexts() {

        // Each multi-line field claims the gesture from its scrolling parent on DOWN and MOVE, so
        // dragging scrolls the text instead of the page. It releases the gesture on UP. Returning
        // false still lets the EditText handle the touch for focus and the cursor.
        viewBinding.etOutline.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_MOVE) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_UP) {

                v.parent.requestDisallowInterceptTouchEvent(false)

            }
            false
        }
        viewBinding.etContent.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_MOVE) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_UP) {

                v.parent.requestDisallowInterceptTouchEvent(false)

            }
            false
        }
        viewBinding.etTheme.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_MOVE) {

                v.parent.requestDisallowInterceptTouchEvent(true)

            }

            if (event.action == MotionEvent.ACTION_UP) {

                v.parent.requestDisallowInterceptTouchEvent(false)

            }
            false
        }
        // Caps the field at 5000 characters. Pasting 5200 characters deletes positions 5000 to
        // 5200. That deletion fires this watcher again, which now sees length 5000 and only sets
        // the label to "5000/5000".
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 5000) {
                    editable.delete(5000, editable.length)
                }
                viewBinding.tvContentCount.text = "${editable.length}/5000"
            }
        })
        viewBinding.etOutline.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 5000) {
                    editable.delete(5000, editable.length)
                }
                viewBinding.tvOutlineCount.text = "${editable.length}/5000"
            }
        })
        viewBinding.etTheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // The theme field is capped at 100 characters in the same way. INVISIBLE, rather
                // than GONE, keeps the clear button's space so the layout does not shift.
                if (editable.length > 100) {
                    editable.delete(100, editable.length)
                }
                viewBinding.tvThemeCount.text = "${editable.length}/100"
                viewBinding.clearTheme.visibility =
                    if (editable.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

    }

    /**
     * For a successful pick with code 512, the first entry of the "ResultPickVideo" list is taken
     * as a NormalFile. Its path becomes documentPath and MyApplication.file, and the file name is
     * shown. A cancelled result leaves the previous selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            512 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val list: List<*> =
                        data?.getParcelableArrayListExtra<Parcelable>("ResultPickVideo")!!
                    val normalFile = list[0] as NormalFile
                    documentPath = normalFile.path
                    MyApplication.instance().file = File(documentPath)
                    viewBinding.tvDocumentName.text =
                        MyApplication.instance().file!!.name
                    val name: String? = MyApplication.instance().file?.name
                    // 根据文件类型设置图标
                    val iconResId = AppUtils.getFileIconRes(name)
                    // getFileIconRes returns 0 when it has no icon for the file name, and the
                    // placeholder image is then kept.
                    if (iconResId != 0) {
                        viewBinding.imgDocument.setImageResource(iconResId)
                    } else {
                        viewBinding.imgDocument.setImageResource(R.mipmap.addimg)
                    }
                }
            }

            else -> {
            }
        }
    }


    /**
     * Any CloseEvent posted on the EventBus finishes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CloseEvent?) {
        finish()
    }

    override fun onDestroy() {
        // Release errors are caught, so super.onDestroy still runs. mDestroyed is set afterwards;
        // callbacks posted to the UI thread run only after onDestroy returns, so they see the flag
        // already set.
        try {
            if (editOutlineActivity != null) editOutlineActivity!!.release()
            if (styleNetUtils != null) styleNetUtils!!.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        mDestroyed = true

    }

    /**
     * Used only below Android 11. A grant hides the tip banner and opens the picker with code 512;
     * a denial only hides the tip. It is an inner class so it can reach viewBinding and start
     * activities on this screen.
     */
    internal inner class StoragePermissionCallback(activity: Activity?) :
        PermissionUtils.PermissionCallback(activity) {
        override fun onPermissionGranted() {
            viewBinding.layoutPermissionTip.visibility = View.GONE

            val intent = Intent(
                this@MainTwoActivity1,
                PictureAllActivity::class.java
            )

            startActivityForResult(intent, 512)
        }

        override fun onPermissionDenied() {
            viewBinding.layoutPermissionTip.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            val intent = Intent(
                context,
                MainTwoActivity1::class.java
            )
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
