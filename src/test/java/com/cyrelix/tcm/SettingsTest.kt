/*
 * Robolectric tests that walk the settings screen, SetKt, and each screen it opens through real
 * view clicks, checking both what the screens show and what the local HTTP server behind server
 * ends up storing. Each step follows the app's own navigation: launch or start builds an activity
 * and records its controller in started, and next takes the Intent the app last started and builds
 * that activity from it, so its extras pass through unchanged. tap clears the shared tap time
 * first and drains the main looper, while idleUntil is used wherever an answer comes back from an
 * OkHttp thread. api posts form fields straight to the server to seed or check its state, and
 * loggedIn uses it to make a user the app sees as signed in. setUp must read server before any
 * screen exists, so the server addresses point at this sandbox's server.
 */
package com.cyrelix.tcm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrelix.tcm.activity.*
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.manager.*
import com.cyrelix.tcm.utils.GlideEngine1
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.wxapi.WXEntryActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import com.tencent.mm.opensdk.channel.a.a as WxChecksum

/** Settings, language, sign-in and account jobs (issue 8: J2, J18-J25) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Controllers of every screen a test built, in launch order; tearDown walks the list backwards
     * so the last screen opened is destroyed first.
     */
    private val started = mutableListOf<ActivityController<*>>()
    private val TextView.s get() = text.toString()
    /**
     * Only VISIBLE counts as on: both INVISIBLE and GONE count as off in the assertions.
     */
    private val View.on get() = visibility == View.VISIBLE

    @Before
    fun setUp() {
        // Read only for its getter's side effect: it starts the server on first use and points
        // tcm.server and tcm.baidu at it before any screen reads them.
        server
        // Clears the EventBus default instance, the tap time and both players left over from an
        // earlier test.
        resetStatics()
        userData = UserBean()
        // Every data source the app plays reports a 60,000 ms duration and no preparation delay,
        // so the background music can be prepared and started under Robolectric's
        // ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /** Destroys what the test started, so no screen stays registered on EventBus. */
    @After
    fun tearDown() = started.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * setup() takes the activity through create, start, resume and visible; the controller is kept
     * so tearDown can destroy it.
     */
    private inline fun <reified T : Activity> launch(intent: Intent = Intent(app, T::class.java)) =
        Robolectric.buildActivity(T::class.java, intent).also { started += it }.setup()

    private inline fun <reified T : Activity> start(intent: Intent = Intent(app, T::class.java)): T = launch<T>(intent).get()

    /** The activity the app started last, built from its Intent. */
    private inline fun <reified T : Activity> next(): T {
        // Reading nextStartedActivity also removes it from the queue, so consecutive calls check
        // consecutive starts; when nothing was started the intent is null and the class-name
        // assertion fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return start(intent)
    }

    /** The user waits past the 500 ms tap guard (it reads the wall clock), then taps. */
    private fun tap(v: View) {
        first = 0L
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails the test.
        assertTrue(v.performClick())
        // Runs everything the click posted to the main looper before the caller looks at the
        // result.
        looper.idle()
    }

    private fun title(a: Activity) = a.findViewById<TextView>(R.id.tv_title).s

    /**
     * The content frame's last child: a dialog view the screen added on top, or the activity's own
     * root when none is showing, which the logout test uses to see that a dialog closed.
     */
    private fun overlay(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }

    /**
     * Parameters are joined as name=value pairs with & and are not URL-encoded, so values must not
     * contain & or =; the body is read as UTF-8, and a status of 400 or more makes
     * HttpURLConnection throw when the input stream is opened.
     */
    private fun api(name: String, vararg params: Pair<String, String>): String {
        val c = URL("http://127.0.0.1:${server.port()}/api/$name").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { o -> o.write(params.joinToString("&") { "${it.first}=${it.second}" }.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** A user the server knows (signed in with a WeChat code), stored as the app stores it. */
    private fun loggedIn(code: String, points: Int = 0): String {
        // The user_id is pulled from the JSON answer with a regex; if the answer has none, !!
        // fails the test.
        val id = Regex("\"user_id\":\"(\\d+)\"").find(api("postWxLogin", "code" to code))!!.groupValues[1]
        // Points are seeded on the server, not in the app, so a screen must fetch them before it
        // can show them.
        if (points > 0) api("SUBMITANSWER3", "user_id" to id, "tf_integral" to "$points")
        put(id, "user_id")
        return id
    }

    @Test
    fun languageRowOpensNewHomeInThatLanguage() {
        val set = start<SetKt>()
        tap(set.binding.flLanguage)
        val language = next<LanguageKt>()
        // No tag is stored yet, so under Robolectric's default English locale the English row is
        // the ticked one.
        assertTrue(language.binding.baseTitle.back.on && language.binding.ivSelectEN.on)
        // Choosing a language moves the tick and starts a fresh SelectFloorKt, whose title is
        // checked in the new language.
        tap(language.binding.flPT)
        assertTrue(language.binding.ivSelectPT.on && !language.binding.ivSelectEN.on)
        val homePt = next<SelectFloorKt>()
        assertEquals("Escolha um piso", title(homePt))
        // The right-hand title image is expected hidden in Portuguese but shown in simplified
        // Chinese below.
        assertFalse(homePt.binding.baseTitle.rightImg.on)
        // The language screen is still open after starting the home screen, so a second choice can
        // be made from it.
        tap(language.binding.flCN)
        val homeCn = next<SelectFloorKt>()
        assertEquals("选择楼层", title(homeCn))
        assertTrue(homeCn.binding.baseTitle.rightImg.on)
    }

    @Test
    fun languageTagMapsToLocaleAndFallsBack() {
        fun shown(tag: String?): Pair<String, String> {
            // A null tag means no stored choice; the last two cases rely on that.
            put(tag, "LANGUAGE_TAG")
            val set = start<SetKt>()
            // Both the locale that SetKt's resources ended up with and the name its language row
            // shows.
            return set.resources.configuration.locales[0].toString() to set.binding.tvLanguage.s
        }
        assertEquals("zh_CN" to "简体中文", shown("Chinese"))
        assertEquals("zh_TW" to "繁體中文", shown("Cantonese"))
        assertEquals("en_GB" to "English", shown("English"))
        assertEquals("pt_PT" to "Português", shown("Portuguese"))
        // An unknown tag falls back to simplified Chinese resources but leaves the language name
        // blank.
        assertEquals("zh_CN" to "", shown("Klingon"))
        // Without a stored tag the device locale decides: Taiwan Chinese maps to traditional
        // Chinese, and an unsupported French locale falls back to British English.
        RuntimeEnvironment.setQualifiers("zh-rTW")
        assertEquals("zh_TW" to "繁體中文", shown(null))
        RuntimeEnvironment.setQualifiers("fr-rFR")
        assertEquals("en_GB" to "English", shown(null))
    }

    @Test
    fun weChatSignInSavesUserAndShowsAccountRows() {
        val setCtl = launch<SetKt>()
        val set = setCtl.get()
        // Signed out, only the sign-in row is shown, not the logout row.
        assertTrue(set.binding.llToLogin.on && !set.binding.llLogout.on)
        tap(set.binding.llToLogin)
        val login = next<LoginManagerActivity>()
        tap(login.binding.flWeChatLogin)
        // The WeChat row starts WeChat's own package rather than a screen of the app.
        val toWeChat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // Rebuilding the request from the Intent's extras gives the scope, state and transaction
        // the app sent, which the answers below echo back.
        val req = SendAuth.Req(toWeChat.extras)
        assertEquals("snsapi_userinfo", req.scope)

        // WeChat's part: its answer to the app's WXEntryActivity, as the SDK's handleIntent checks it.
        fun answer(error: Int, code: String?) {
            val resp = SendAuth.Resp().also { it.errCode = error; it.code = code; it.state = req.state; it.transaction = req.transaction }
            val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            val intent = Intent().setClassName(app, WXEntryActivity::class.java.name)
                .putExtras(Bundle().also { resp.toBundle(it) })
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x26080000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", WxChecksum.a(content, 0x26080000, "com.tencent.mm"))
            // WXEntryActivity is expected to finish itself once it has handled the answer,
            // whatever the result.
            assertTrue(start<WXEntryActivity>(intent).isFinishing)
        }
        answer(-2, null) // the user cancels in WeChat: no request, the login screen stays
        // A cancelled answer must send no request: the real 300 ms sleep gives any stray OkHttp
        // call time to come back before the looper is drained and the user id is checked.
        Thread.sleep(300)
        looper.idle()
        assertTrue(!login.isFinishing && getUserId().isEmpty())
        answer(0, "wx-j18")
        // A successful code leads to the server login, and the login screen closes only once that
        // answer has arrived.
        idleUntil { login.isFinishing }
        val id = getUserId()
        // Signing in again with the same code must return the id the app saved, showing it came
        // from this server for that code.
        assertTrue(api("postWxLogin", "code" to "wx-j18").contains("\"user_id\":\"$id\""))

        // Points added on the server after sign-in; only the pause and resume below make SetKt
        // show the new state.
        api("SUBMITANSWER3", "user_id" to id, "tf_integral" to "25")
        setCtl.pause().resume()
        assertTrue(set.binding.llLogout.on && set.binding.llScore.on && !set.binding.llToLogin.on)
        // The score arrives from the server asynchronously, after the rows have already switched.
        idleUntil { set.binding.tvMyTodayScore.s == "25" }
    }

    @Test
    fun loginGateOpensLoginOnlyWithoutUser() {
        val set = start<SetKt>()
        var ran = 0
        set.toLogin { ran++ }
        // With no user the block is not run and the login chooser opens instead.
        assertEquals(LoginManagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Called again straight away, inside the 500 ms tap guard, so nothing starts at all.
        set.toLogin { ran++ }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, ran)
        loggedIn("gate")
        first = 0L
        set.toLogin { ran++ }
        // With a stored user the block runs once and no login screen opens.
        assertEquals(1, ran)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun phoneLoginSpacesNumberTakesAreaCodeAndCountsDown() {
        // Called with "phone", toLogin goes straight to the phone login screen, skipping
        // LoginManagerActivity.
        com.cyrelix.tcm.base.toLogin(start<SetKt>(), "phone")
        val login = next<LoginKt>()
        "13812345678".forEach { login.binding.etNumber.append("$it") }
        assertEquals("138 1234 5678", login.binding.etNumber.s)
        assertEquals("+86", login.binding.tvAreaCode.s)

        tap(login.binding.tvAreaCode)
        // The area code comes from a screen started for a result; the test builds that screen from
        // the same Intent, then answers on its behalf.
        val pick = shadowOf(login).nextStartedActivityForResult
        assertEquals("Country or region", title(start<SelectAreaCodeKt>(pick.intent)))
        // A cancelled pick keeps the current +86; only RESULT_OK with a code extra replaces it.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertEquals("+86", login.binding.tvAreaCode.s)
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("code", "+853"))
        assertEquals("+853", login.binding.tvAreaCode.s)

        tap(login.binding.tvGetCode)
        // Asking for a code disables the button while a 60 s countdown runs, shown as mm:ss: 1 s
        // in it reads 00:59, at 59 s 00:01, and at 60 s it reads Get code again and is clickable.
        assertFalse(login.binding.tvGetCode.isClickable)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("00:59", login.binding.tvGetCode.s)
        looper.idleFor(Duration.ofSeconds(58))
        assertEquals("00:01", login.binding.tvGetCode.s)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("Get code", login.binding.tvGetCode.s)
        assertTrue(login.binding.tvGetCode.isClickable)

        tap(login.binding.tvAgreement2)
        val page = next<AgreementKt>()
        assertEquals("User Agreement", title(page))
        // The agreement link loads UserAgreement1.html, the same file the User Agreement row of
        // the protocol list loads.
        assertTrue(shadowOf(page.binding.webview).lastLoadedUrl.endsWith("/agreement/UserAgreement1.html"))
        tap(login.binding.tvLogin)
        assertTrue(login.isFinishing)
    }

    @Test
    fun musicSwitchAndForegroundHook() {
        start<SelectFloorKt>()
        // SelectFloorKt starts the background player, which the checks below follow through
        // MusicManager.bgm.
        val bgm = MusicManager.bgm!!
        assertTrue(bgm.isPlaying)
        val setCtl = launch<SetKt>()
        val set = setCtl.get()
        tap(set.binding.flMusic)
        assertEquals("Off", set.binding.tvMusic.s)
        // Reading with default true means a false result can only come from a stored Off; the
        // later read uses default false for the same reason.
        assertFalse(findPreference("MUSIC_STATUS_KEY", true) || bgm.isPlaying)
        tap(set.binding.flMusic)
        assertEquals("On", set.binding.tvMusic.s)
        assertTrue(findPreference("MUSIC_STATUS_KEY", false) && bgm.isPlaying)

        // Pausing and stopping every screen puts the app in the background, which must stop the
        // music; bringing SetKt back must start it again.
        started.forEach { it.pause().stop() }
        assertFalse(bgm.isPlaying)
        setCtl.restart().resume()
        assertTrue(bgm.isPlaying)
        // With music switched off in the preferences, coming back to the foreground must leave it
        // stopped.
        put(false, "MUSIC_STATUS_KEY")
        setCtl.pause().stop().restart().resume()
        assertFalse(bgm.isPlaying)
    }

    @Test
    fun pointsComeFromServerAndCardIsSaved() {
        loggedIn("j21", points = 42)
        val set = start<SetKt>()
        idleUntil { set.binding.tvMyTodayScore.s == "42" }
        tap(set.binding.flScore)
        val points = next<IntegralResultKt>()
        idleUntil { points.binding.tvIntegral.s == "42" }
        // The points card shows today's date in yyyy-MM-dd form.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), points.binding.tvTime.s)

        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "picture")
        // Names already in Downloads/picture are noted, so the saved card is found as the one new
        // file; single fails on none or several.
        val before = dir.list().orEmpty().toSet()
        tap(points.binding.tvDownload)
        idleUntil { ShadowToast.getTextOfLatestToast() == "图片已保存" }
        val card = dir.listFiles()!!.single { it.name !in before }
        assertTrue(card.name.endsWith(".jpg"))
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the card was written as a JPEG, not only
        // named .jpg.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), card.readBytes().take(2))
    }

    @Test
    fun logoutKeepsAccountWhileDeletionRemovesIt() {
        val setCtl = launch<SetKt>()
        val set = setCtl.get()
        // Opens the account manager from SetKt, cancels the chosen row's dialog once (the overlay
        // is the screen's root again and the user stays), then opens it again, checks its question
        // and confirms.
        fun confirm(row: (LogoutManagerActivity) -> View, question: String): LogoutManagerActivity {
            // pause and resume let SetKt show the logout row for the user signed in just before.
            setCtl.pause().resume()
            tap(set.binding.flLogout)
            val manager = next<LogoutManagerActivity>()
            tap(row(manager))
            tap(overlay(manager).findViewById(R.id.tvCancel))
            assertTrue(overlay(manager) == manager.binding.root && getUserId().isNotEmpty())
            tap(row(manager))
            val dialog = overlay(manager)
            assertTrue(dialog.findViewById<TextView>(R.id.tvContent).s.startsWith(question))
            tap(dialog.findViewById(R.id.tvSure))
            return manager
        }
        val kept = loggedIn("j22-logout")
        // Logging out finishes the manager at once, without waiting for the server.
        assertTrue(confirm({ it.binding.flLogout }, "是否确定要退出登录？").isFinishing)
        assertEquals("已退出" to "", ShadowToast.getTextOfLatestToast() to getUserId())
        // After logout the server still answers for the old id with status 0, so the account
        // itself is kept.
        assertTrue(api("postGetUsrInfo", "user_id" to kept).contains("\"status\":0"))
        setCtl.pause().resume()
        assertTrue(set.binding.llToLogin.on)
        var ran = false
        // With nobody signed in, accountDestroy runs its block straight away.
        accountDestroy { ran = true }
        assertTrue(ran)

        val gone = loggedIn("j22-delete")
        val manager = confirm({ it.binding.flDestroyAccount }, "是否确定要注销账户")
        // Deletion waits for the server: the manager finishes only after the server has answered.
        idleUntil { manager.isFinishing }
        assertEquals("已注销" to "", ShadowToast.getTextOfLatestToast() to getUserId())
        // Afterwards the server no longer knows the deleted id.
        assertTrue(api("postGetUsrInfo", "user_id" to gone).contains("用户不存在"))
    }

    @Test
    fun feedbackRefusesEmptyTextThenServerStoresIt() {
        tap(start<SetKt>().binding.flFeedback)
        val feedback = next<UserFeedbackKt>()
        // The title's right view dials the service number instead of opening a screen.
        tap(feedback.binding.baseTitle.rightView)
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:05550123456", dial.action to dial.dataString)

        // Pictures: the album picker opens; the test hands its result to the callback the code gave it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val rv = feedback.binding.rvPic
        fun cell(i: Int, id: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)
        looper.idleFor(Duration.ofSeconds(1)) // PictureSelector ignores calls in its first 600 ms (its tap guard)
        tap(cell(0, R.id.llAdd))
        tap(overlay(feedback).findViewById(R.id.tvSelectAlbum))
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("PictureSelectorSupporterActivity"))
        // The picker's configuration is read from PictureSelector's shared SelectorProviders,
        // where the app's settings and result callback remain.
        val picker = SelectorProviders.getInstance().selectorConfig
        assertTrue(picker.maxSelectNum == 3 && picker.imageEngine is GlideEngine1)
        val photos = (1..3).map { n ->
            File(app.cacheDir, "p$n.jpg").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        // Hands three pictures to the callback the app registered, as the picker would when the
        // user confirms.
        picker.onResultCallListener.onResult(ArrayList(photos.map { LocalMedia().apply { realPath = it.path } }))
        looper.idle()
        // At the limit of three the grid holds no add tile, so the third cell shows a picture.
        assertFalse(cell(2, R.id.llAdd).on)
        // Each tile keeps its 88dp and shows its picture.
        idleUntil { (0..2).all { (cell(it, R.id.ivPic) as ImageView).drawable != null } }
        assertEquals(dip2px(88f), rv.findViewHolderForAdapterPosition(0)!!.itemView.width)
        tap(cell(0, R.id.ivDel))
        looper.idle()
        // Deleting one picture brings the add tile back after the remaining two.
        assertTrue(cell(2, R.id.llAdd).on)
        tap(cell(0, R.id.ivDel)) // one picture left, and a single "+" tile after it
        looper.idle()
        assertEquals(2, rv.adapter!!.itemCount)
        assertTrue(cell(1, R.id.llAdd).on)

        // The server's feedback count before submitting, so only new entries are compared.
        val stored = server.feedback().size
        tap(feedback.binding.flSubmit) // no text yet: refused before any upload starts
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.binding.flLoading.on)
        feedback.binding.etContent.setText("展柜灯光太暗")
        feedback.binding.etContact.setText("13800000000")
        System.setProperty("tcm.server", "http://127.0.0.1:1/") // the picture's upload finds no network
        first = 0L
        // performClick is called directly because tap would drain the looper; the failed upload
        // must clear the loading state without sending any feedback.
        feedback.binding.flSubmit.performClick()
        server // the network is back
        idleUntil { !feedback.binding.flLoading.on }
        assertEquals(stored, server.feedback().size) // nothing sent with the phone's own file path
        tap(feedback.binding.flSubmit)
        idleUntil { server.feedback().size == stored + 1 }
        val sent = server.feedback().last()
        assertEquals("展柜灯光太暗" to "13800000000", sent["content"] to sent["mobile"])
        // Exactly one entry of the comma-separated url field is an uploaded file address, matching
        // the one picture left.
        assertEquals(1, sent["url"].toString().split(",").count { it.contains("/files/upload") })
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // The screen is expected to close within 600 ms of the success toast.
        looper.idleFor(Duration.ofMillis(600))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun agreementPagePerTitleAndAboutVersion() {
        val set = start<SetKt>()
        tap(set.binding.flAgreement)
        val list = next<ProtocolListActivity>()
        // The first row loads UserAgreement.html titled Privacy Policy, and the second loads
        // UserAgreement1.html titled User Agreement.
        for ((row, file) in listOf(list.binding.flAgreement1 to "UserAgreement.html", list.binding.flAgreement2 to "UserAgreement1.html")) {
            tap(row)
            val page = next<AgreementKt>()
            val url = shadowOf(page.binding.webview).lastLoadedUrl
            assertEquals("http://127.0.0.1:${server.port()}/agreement/$file", url)
            // The server must actually serve each page, not just be named in its address.
            assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
            assertEquals(if (row == list.binding.flAgreement1) "Privacy Policy" else "User Agreement", title(page))
        }
        // SetKt is still alive under the pages opened from it, so its About row can be tapped.
        tap(set.binding.flAbout)
        val about = next<AboutKt>()
        assertEquals("关于" to "Ver. 1.0.260520", title(about) to about.binding.tvVersion.s)
    }
}
