/*
 * Drives the app under Robolectric against a local StubServer on port 18089, started once for the
 * class. Api answers come from background threads posted to the main looper, so the helpers idle
 * and poll until the screen settles. Screens open as in the app: a launcher click yields the
 * started intent, which then builds the next activity. Each test follows one user path through the
 * creation screen.
 */
package com.cynemex.ai38_1

import android.app.Activity
import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cynemex.ai38_1.entity.CloseEvent
import com.cynemex.ai38_1.net.CacheUtils
import com.cynemex.ai38_1.ui.*
import com.cynemex.ai38_1.util.AppUtils
import com.hmkj.pptzhizu.R
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start(18089)
    }

    /**
     * Idles the main looper and checks up to 300 times with 20 ms sleeps between, so about six
     * seconds pass before the test fails.
     */
    private fun idleUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** Opens a mode from the launcher, as the app does, and waits for the themes. */
    private fun open(mode: Int): MainTwoActivity1 {
        val launcher = buildActivity(MainActivity::class.java).setup().get()
        shadowOf(content(launcher) as ListView).performItemClick(mode)
        // Built from the launcher's own intent, so the mode extra matches what a tap sends.
        val activity = buildActivity(MainTwoActivity1::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // open also serves the server-down test, so this must turn false after a failed request
        // too.
        idleUntil { !activity.mLoadingTheme }
        return activity
    }

    private fun signIn(user: String) {
        CacheUtils.saveUserPassword(user)
        // Nine uses at the stub, so the uses check lets generation go on for this user.
        StubServer.setUses(user, 9)
    }

    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun generate(activity: MainTwoActivity1) = activity.viewBinding.layoutGenerate.performClick()

    private fun dialog(activity: MainTwoActivity1, tag: String): AlertDialog {
        idleUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    private fun confirm(activity: MainTwoActivity1, tag: String) {
        dialog(activity, tag).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun item(rv: RecyclerView, position: Int): View {
        // A RecyclerView here creates no holders until it is measured and laid out; 2000 by 2000
        // pixels makes room for the rows the tests tap.
        rv.measure(0, 0)
        rv.layout(0, 0, 2000, 2000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * nextStartedActivity removes the intent it returns, so each poll consumes one started
     * activity.
     */
    private fun opened(activity: Activity, type: Class<*>) =
        idleUntil { shadowOf(activity).nextStartedActivity?.component?.className == type.name }

    @Test
    fun launcherOpensEachModeWithOnlyItsPanel() {
        for (mode in 0..3) {
            val activity = open(mode)
            val binding = activity.viewBinding
            assertEquals(activity.resources.getStringArray(R.array.modes)[mode], activity.findViewById<TextView>(R.id.tvTitle).text)
            val panels = listOf(binding.layoutTheme, binding.layoutContent, binding.layoutOutline, binding.layoutDocument)
            assertEquals(listOf(mode), panels.indices.filter { panels[it].visibility == View.VISIBLE })
        }
    }

    @Test
    fun helpScreenFromSignInSwitchesTabs() {
        val login = buildActivity(LoginActivity2::class.java).setup().get()
        (content(login) as ViewGroup).getChildAt(3).performClick()
        // The help link at index 3 of the sign-in form started this intent.
        val help = buildActivity(PasswordHelpActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val b = help.viewBinding
        val state = { listOf(b.tvTab1.currentTextColor, b.tvTab2.currentTextColor, b.indicatorTab1.visibility,
            b.indicatorTab2.visibility, b.layoutContent1.visibility, b.layoutContent2.visibility) }
        // As ints, -1 is opaque white 0xffffffff and 0x99ffffff a translucent white, so the first
        // tab starts active with its indicator and content shown.
        assertEquals(listOf(-1, 0x99ffffff.toInt(), View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE), state())
        b.layoutTab2.performClick()
        assertEquals(listOf(0x99ffffff.toInt(), -1, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), state())
        assertEquals(1, b.adContainer.childCount)
    }

    @Test
    fun themesFiltersChoiceAndWritingStyle() {
        val activity = open(0)
        val binding = activity.viewBinding
        // The stub lists six themes and four styles; with the "all" chip the style row holds five.
        assertEquals(6, binding.recyclerViewTheme.adapter!!.itemCount)
        assertEquals(5, binding.recyclerView1.adapter!!.itemCount)
        item(binding.recyclerViewTheme, 1).performClick()
        assertEquals("极简白", MyApplication.instance().currentTheme!!.name)
        // Only the tapped row is marked, since the adapter compares rows with the stored
        // currentTheme.
        assertTrue(item(binding.recyclerViewTheme, 1).isSelected && !item(binding.recyclerViewTheme, 0).isSelected)
        item(binding.recyclerView1, 3).performClick()
        idleUntil { !activity.mLoadingTheme }
        // Picking the style chip at position 3 reloads the themes through the filters, leaving
        // one.
        assertEquals(1, binding.recyclerViewTheme.adapter!!.itemCount)
        item(binding.recyclerView2, 4).performClick()
        idleUntil { !activity.mLoadingTheme }
        // A colour chip with no matching themes at the stub brings up the empty state.
        assertEquals(View.VISIBLE, binding.layoutEmpty.visibility)
        binding.tvStyle.performClick()
        // Row 1 of the style dialog is "正式", which must reach both the label and MyApplication.
        dialog(activity, "DialogStyle").listView.performItemClick(null, 1, 1)
        assertEquals("正式", binding.tvStyle.text)
        assertEquals("正式", MyApplication.instance().selectedStyle)
    }

    @Test
    fun serverDownShowsEmptyStateAndItsTapReloads() {
        StubServer.stop()
        // The server is restarted in finally, so a failure in open cannot leave it down for later
        // tests.
        val activity = try {
            open(0)
        } finally {
            StubServer.start(18089)
        }
        assertEquals(View.VISIBLE, activity.viewBinding.layoutEmpty.visibility)
        // While the empty state shows, the generate tap is expected to reload the themes.
        generate(activity)
        idleUntil { !activity.mLoadingTheme }
        assertEquals(View.VISIBLE, activity.viewBinding.recyclerViewTheme.visibility)
    }

    @Test
    fun signInNeedsBothFieldsAndNoUsesLeftSubmitsNothing() {
        val activity = open(1)
        activity.viewBinding.etContent.setText("年度总结")
        generate(activity)
        // Nobody is signed in, so the generate tap asks for sign-in through PublicDialog, and
        // confirming opens LoginActivity2.
        confirm(activity, "PublicDialog")
        opened(activity, LoginActivity2::class.java)
        val login = buildActivity(LoginActivity2::class.java).setup().get()
        val form = content(login) as ViewGroup
        (form.getChildAt(0) as EditText).setText("amy")
        form.getChildAt(2).performClick()
        toast("请输入账号和密码")
        (form.getChildAt(1) as EditText).setText("secret")
        form.getChildAt(2).performClick()
        idleUntil { login.isFinishing }
        assertEquals("amy", CacheUtils.getUserPassword().userName)
        // amy was given no uses at the stub, so the uses check stops generation with a toast and
        // starts nothing.
        generate(activity)
        toast("AI使用次数已用完")
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun textIsCheckedAuditedAndHandedOn() {
        signIn("writer")
        val activity = open(1)
        generate(activity)
        // An empty content field is refused with a toast.
        toast("请输入正确的文本")
        // The black words come from the config fetched in MyApplication.onCreate, so the loop
        // waits until they are cached.
        idleUntil { CacheUtils.getConfig("AITOOL_BLACK_WORDS", "").isNotEmpty() }
        for (rejected in listOf("禁止赌博", "谨防诈骗")) {
            activity.viewBinding.etContent.setText(rejected)
            generate(activity)
            // Each rejected text must raise DialogTipAi2; after confirming, verifying is over and
            // nothing was started.
            confirm(activity, "DialogTipAi2")
            assertFalse(activity.mVerifying)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        activity.viewBinding.etContent.setText("年度总结")
        generate(activity)
        opened(activity, MainTwoActivity2::class.java)
        // Accepted text is stored in MyApplication for the next screen, which shows it on its
        // first line.
        assertEquals("年度总结", MyApplication.instance().inputText)
        val next = buildActivity(MainTwoActivity2::class.java).setup().get()
        assertTrue((content(next) as TextView).text.contains("内容：年度总结"))
    }

    @Test
    fun closeEventClosesTheScreen() {
        val activity = open(0)
        EventBus.getDefault().post(CloseEvent())
        // Checked right after post with no idling, so the screen must finish during delivery.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun documentNeedsAccessThenIsPickedAndHandedOn() {
        signIn("reader")
        ShadowEnvironment.addExternalDir("sdcard")
        val app = MyApplication.instance()
        // Sets this app's all-files app-op, which the document panel checks before picking.
        val access = { mode: Int -> shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode) }
        access(AppOpsManager.MODE_ERRORED)
        val activity = open(3)
        activity.viewBinding.layoutDocument.performClick()
        // Without access, the panel asks through dialog13, and confirming opens the system's
        // all-files access settings.
        confirm(activity, "dialog13")
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        generate(activity)
        toast("请上传文档")

        access(AppOpsManager.MODE_ALLOWED)
        val folder = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // The png gets no icon from AppUtils.getFileIconRes, so the picker lists only the two
        // documents.
        listOf("report.pdf", "notes.docx", "photo.png").forEach { File(folder, it).writeText("x") }
        activity.viewBinding.layoutDocument.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = buildActivity(PictureAllActivity::class.java, pick.intent).setup().get()
        val list = content(picker) as ListView
        assertEquals(2, list.adapter.count)
        // Walk order is not fixed, so the pdf's position is looked up.
        shadowOf(list).performItemClick((0..1).first { list.adapter.getItem(it) == "report.pdf" })
        // The picker's result intent is fed back as if the picker had returned to the creation
        // screen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("report.pdf", activity.viewBinding.tvDocumentName.text)
        assertEquals(R.drawable.ic_pdf, shadowOf(activity.viewBinding.imgDocument.drawable).createdFromResId)
        generate(activity)
        opened(activity, MainTwoActivity2::class.java)
    }

    @Test
    fun fieldsCapClearSampleResetAndHowToUse() {
        val activity = open(1)
        val b = activity.viewBinding
        b.etContent.setText("字".repeat(5200))
        // Content is capped at 5000 characters, and the counter shows the cap.
        assertEquals("5000/5000", b.tvContentCount.text)
        b.etTheme.setText("题".repeat(120))
        // The theme field keeps at most 100 characters.
        assertEquals(100, b.etTheme.length())
        assertEquals(View.VISIBLE, b.clearTheme.visibility)
        b.clearTheme.performClick()
        // The clear button hides as INVISIBLE, not GONE, once its field is empty.
        assertEquals(View.INVISIBLE, b.clearTheme.visibility)
        b.sampleOutline.performClick()
        assertEquals(activity.getString(R.string.dgsl), b.etOutline.text.toString())
        MyApplication.instance().file = File("a.pdf")
        MyApplication.instance().styleName = "科技"
        // Reset must clear the three fields, the picked document and the filters stored in
        // MyApplication.
        b.reset.performClick()
        assertEquals("", "${b.etTheme.text}${b.etContent.text}${b.etOutline.text}")
        assertEquals("点击导入手机本地文档", b.tvDocumentName.text)
        assertNull(MyApplication.instance().file)
        assertEquals("全部风格", MyApplication.instance().styleName)
        b.howToUse.performClick()
        opened(activity, HowToUseActivity::class.java)
    }

    @Test
    fun blackWordListsAndIconNames() {
        // Full-width commas and spaces around words still split and trim, so "赌博" matches.
        assertTrue(AppUtils.containsBlackWords("禁止赌博", "毒品， 赌博 "))
        // A list of only commas yields empty words, which never match.
        assertFalse(AppUtils.containsBlackWords("年度总结", ",,"))
        assertEquals(R.drawable.ic_pdf, AppUtils.getFileIconRes("A.PDF"))
    }
}
