/*
 * Robolectric tests of the door, day, donate and tip-jar screens, and of ZoomableImageView and
 * BillingTransaction. home launches into the shared scenario with a date override and waits for
 * home. open navigates with a bundle of arguments and waits for a fragment of the requested type
 * to have its view. started unwraps a chooser to the intent inside it, and touch sends raw pointer
 * events for taps and pinches. Purchases go through StubBilling, whose purchaseResult each test
 * sets and @After clears along with the activity-context property. waitUntil with a never-true
 * condition serves as a fixed pause.
 */
package com.quasavan.bidentime.screens

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.*
import android.os.SystemClock
import android.view.*
import android.view.MotionEvent.*
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.*
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle.State
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode as Code
import com.quasavan.bidentime.*
import com.quasavan.bidentime.AppHost.waitUntil
import com.quasavan.bidentime.fragment.*
import com.quasavan.bidentime.schedule.DateOverride
import com.quasavan.bidentime.tipjar.BillingTransaction
import com.quasavan.bidentime.util.ZoomableImageView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

internal lateinit var scenario: ActivityScenario<MainActivity>

/** The app launched to its home screen, "today" set through the app's own override. */
internal fun home(date: String = "2021-01-05T10:00:00 EST"): MainActivity {
    // FileProvider keeps its roots for the process, but each test has a new cache folder.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    lateinit var activity: MainActivity
    // The scenario is kept in a file-level var so tests can later recreate it or move it through
    // lifecycle states.
    scenario = AppHost.launch().onActivity { activity = it; it.dateProvider.updateDate(DateOverride.from(date, "test")) }
    // The first launch is allowed 20 s instead of the default 10.
    until(20_000) { activity.screen() is HomeFragment }
    return activity
}
internal fun MainActivity.screen(): Fragment? = AppHost.currentFragment(this)
/**
 * The reified T makes the wait require the requested screen type, not just any screen with a view.
 * The pairs become the navigation arguments.
 */
internal inline fun <reified T : Fragment> MainActivity.open(dest: Int, vararg args: Pair<String, Any?>): View {
    AppHost.navController(this).navigate(dest, bundleOf(*args))
    until { (screen() as? T)?.view != null }
    return screen()!!.requireView()
}
/**
 * Reads the current destination's Int "dayNumber"; Bundle.getInt gives 0 when it is absent.
 */
internal fun MainActivity.dayArg() = AppHost.navController(this).currentBackStackEntry!!.arguments!!.getInt("dayNumber")
/** The next intent started, or the one inside it when it is a chooser. */
internal fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity!!.let {
    if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT)!! else it
}
/**
 * Fails the test unless the condition holds within millis, which defaults to 10 s.
 */
internal fun until(millis: Long = 10_000, done: () -> Boolean) = assertTrue(waitUntil(millis, done))
internal fun View.v(id: Int): View = findViewById(id)
internal fun View.text(id: Int) = (findViewById(id) as TextView).text.toString()
/**
 * Takes the asset server's URL, drops its last path segment and appends name.
 */
private fun asset(name: String) = AppHost.startAssetServer().substringBeforeLast('/') + "/" + name
/**
 * The transition name and icon are fixed whatever the day, and url may be null.
 */
private fun door(day: Int, seen: Boolean, url: String?) = arrayOf("dayNumber" to day, "transitionName" to "t",
    "iconResourceId" to R.drawable.door_number_2, "isSeen" to seen, "illustrationUrlString" to url)

/** Fingers as the touch listeners see them: one in place (a tap), or two spreading along the diagonal. */
private fun touch(view: View, from: Float = 0f, to: Float = 0f) {
    // Every event shares one down time and one event time.
    val t = SystemClock.uptimeMillis()
    // Pointer ids 0 and 1, both reported as fingers.
    val ids = Array(2) { PointerProperties().apply { id = it; toolType = TOOL_TYPE_FINGER } }
    // Pointer i sits at the centre offset by ±spread/2 along the diagonal. For example, spread 0.3
    // on a 300-px view puts the fingers at 105 and 195, and spread 0 puts both at the centre.
    fun send(action: Int, spread: Float, count: Int = 2) = view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, ids,
        Array(2) { i -> PointerCoords().apply { x = view.width * (0.5f + spread * (i - 0.5f)); y = view.height * (0.5f + spread * (i - 0.5f)) } },
        0, 0, 1f, 1f, 0, 0, 0, 0))
    // The first finger goes down alone, so the count is 1.
    send(ACTION_DOWN, from, 1)
    if (to > 0f) {
        // The pointer index is packed into the action's index bits to mark pointer 1 as the one
        // going down.
        send(ACTION_POINTER_DOWN or (1 shl ACTION_POINTER_INDEX_SHIFT), from)
        // Ten moves step the spread evenly from `from` to `to`.
        for (step in 1..10) send(ACTION_MOVE, from + (to - from) * step / 10)
        send(ACTION_POINTER_UP or (1 shl ACTION_POINTER_INDEX_SHIFT), to)
    }
    // With to = 0 only this and the first event are sent, which makes a tap at the centre.
    send(ACTION_UP, to, 1)
}

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @After fun reset() { StubBilling.purchaseResult = null; System.clearProperty("robolectric.createActivityContexts") }

    @Test
    fun doorTapShowsTheIllustrationMarksTheDaySeenAndOpensTheDay() = home().run {
        val door3 = { findViewById<View>(R.id.door3) }
        // A click listener on door 3 shows that home has finished setting up its doors.
        until { door3().hasOnClickListeners() }
        door3().performClick()
        until { (screen() as? DoorFragment)?.view != null }
        val door = screen() as DoorFragment
        val root = door.requireView()
        assertNotNull(door.dayNumberView.drawable)
        // A tap on the number goes on to scene 2 before the 1.5 s timer, which does not enter it again.
        val tapped = System.currentTimeMillis()
        // Taps the number repeatedly until scene 2's view exists, all within 1.2 s, which is
        // before the timer.
        until(1_200) { door.dayNumberView.performClick(); root.findViewById<View>(R.id.illustrated_quote) != null }
        val quote = root.findViewById<ImageView>(R.id.illustrated_quote)
        // Opening the door stores day 3 as seen.
        until { "3" in appSettings.seenDays && quote.drawable != null }
        assertEquals(listOf("3"), appSettings.seenDays)
        // Pauses until 1.8 s after the first tap, past the timer. The same quote view must still
        // be present, meaning scene 2 was not rebuilt.
        waitUntil(tapped + 1_800 - System.currentTimeMillis()) { false }
        assertSame(quote, root.v(R.id.illustrated_quote))
        until { root.v(R.id.tooltip).visibility == VISIBLE }
        root.v(R.id.tooltip_dismiss).performClick()
        assertEquals(GONE, root.v(R.id.tooltip).visibility)
        // A tap on the illustration opens the day screen for day 3.
        touch(quote)
        until { screen() is DayFragment }
        assertEquals(3, dayArg())

        // Opened again, the seen door goes straight to scene 2 and the dismissed tooltip stays away.
        onBackPressedDispatcher.onBackPressed()
        // The safe call covers the time when findViewById returns null because home's view is not
        // back yet.
        until { door3()?.hasOnClickListeners() == true }
        door3().performClick()
        until { screen()?.view?.findViewById<ImageView>(R.id.illustrated_quote)?.drawable != null }
        waitUntil(500) { false }
        // The dismissed tooltip stays hidden even half a second after the illustration loads.
        assertEquals(GONE, screen()!!.requireView().v(R.id.tooltip).visibility)
    }

    @Test
    fun doorAdvancesAfterItsDelayAndAFailedLoadShowsTheErrorAndGoesHome() = home().run {
        // The active network is made to report internet capability before the door opens.
        val network = applicationContext.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // missing.png does not exist on the asset host, so the load fails.
        val root = open<DoorFragment>(R.id.door_dest, *door(2, false, asset("missing.png")))
        val opened = System.currentTimeMillis()
        until { root.findViewById<View>(R.id.illustrated_quote) != null }
        // Scene 2 appears no sooner than one second after opening.
        assertTrue(System.currentTimeMillis() - opened >= 1_000)
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Oops! Illustration could not be loaded. Come back and try again later.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        until { screen() is HomeFragment }
        // A door whose load failed is not stored as seen.
        assertFalse("2" in appSettings.seenDays)

        // A seen door without an illustration URL loads nothing: the progress bar shows after its delay and stays.
        val progress = open<DoorFragment>(R.id.door_dest, *door(4, true, null)).v(R.id.progressBar)
        // The progress bar starts hidden.
        assertEquals(GONE, progress.visibility)
        until(2_000) { progress.visibility == VISIBLE }
        waitUntil(1_000) { false }
        assertEquals(VISIBLE, progress.visibility)
    }

    @Test
    fun dayScreenZoomsOpensMerchSharesSetsTheLockScreenAsksForARatingAndDonates() {
        // The activity gets a display, as on a device: the lock-screen size is read from it.
        System.setProperty("robolectric.createActivityContexts", "true")
        home().run {
            // Three seen days trigger the explainer sheet.
            appSettings.seenDays = listOf("1", "2", "3")
            val root = open<DayFragment>(R.id.day_dest, "dayNumber" to 3)
            val quote = root.findViewById<ImageView>(R.id.illustrated_quote)
            until { quote.drawable != null }
            // Three seen days: the explainer bottom sheet, then the review flow once it is dismissed.
            until { supportFragmentManager.findFragmentByTag("dialog") != null }
            val sheet = supportFragmentManager.findFragmentByTag("dialog") as RatingsExplainerDialogFragment
            assertEquals("Help Others Find the App", sheet.requireView().text(R.id.dialog_title))
            sheet.dismiss()
            // The flag is set once the sheet has been dismissed.
            until { appSettings.hasShownRateAppAfterThreeDoors }

            // Reads the horizontal scale from the image matrix.
            val scale = { FloatArray(9).also { quote.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
            val fit = scale()
            // Two wide pinches would go far past 3×, but the result equals 3 times the fitted
            // scale, so zoom stops there.
            repeat(2) { touch(quote, 0.3f, 0.99f) }
            assertEquals(3 * fit, scale(), 0.001f)

            // The merch button starts an intent for a fixed store URL.
            root.v(R.id.day_button_merch_layout).performClick()
            assertEquals("https://www.redbubble.com/people/ExampleStore/", started().dataString)
            root.v(R.id.day_button_share_layout).performClick()
            // The share is a JPEG behind a FileProvider content URI, and its text opens with the
            // quoted quote and its author.
            val shared = started()
            assertEquals("image/jpeg", shared.type)
            assertEquals("content://com.quasavan.bidentime.fileprovider/images/shared_image.jpg",
                shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("\"Placeholder quote for day 3.\" —Stand-in asset host"))

            // Setting the lock screen shows a toast and stores a bitmap as the lock wallpaper.
            shadowOf(this).clickMenuItem(R.id.menu_set_as_lockscreen)
            until { ShadowToast.getTextOfLatestToast() == "Lockscreen set!" }
            assertNotNull(shadowOf(WallpaperManager.getInstance(this)).getBitmap(WallpaperManager.FLAG_LOCK))

            assertEquals("Donate", root.text(R.id.day_button_donate_label))
            root.v(R.id.day_button_donate_layout).performClick()
            until { screen() is DonateFragment }
            assertEquals(3, dayArg())
            // Back goes from donate to day, then from day to home, with nothing left before home.
            onBackPressedDispatcher.onBackPressed()
            until { screen().let { it is DayFragment && it.isResumed } }
            onBackPressedDispatcher.onBackPressed()
            until { screen() is HomeFragment }
            assertNull(AppHost.navController(this).previousBackStackEntry)
        }
    }

    @Test
    fun doubleTapFitsAZoomedSquareImageAgain() {
        val quote = ZoomableImageView(ApplicationProvider.getApplicationContext())
        // A 100×50 bitmap in a 300×300 view fits at a scale of 300/100 = 3.
        quote.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))
        val square = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        quote.measure(square, square)
        quote.layout(0, 0, 300, 300)
        val scale = { FloatArray(9).also { quote.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        // One pinch takes the scale past the fitted 3.
        touch(quote, 0.3f, 0.99f)
        assertTrue(scale() > 3.001f)
        // Two quick taps make a double tap. After re-measuring, the scale is back to the fitted 3.
        repeat(2) { touch(quote) }
        quote.measure(square, square)
        assertEquals(3f, scale(), 0.001f)
    }

    @Test
    fun aRatingSheetRestoredAfterRecreationCloses() {
        home().run {
            appSettings.seenDays = listOf("1", "2", "3")
            open<DayFragment>(R.id.day_dest, "dayNumber" to 3)
            until { supportFragmentManager.findFragmentByTag("dialog") != null }
        }
        // The restored sheet is dismissed, and the test passes only if nothing throws during the
        // following half second.
        scenario.recreate().onActivity {
            (it.supportFragmentManager.findFragmentByTag("dialog") as RatingsExplainerDialogFragment).dismiss()
            waitUntil(500) { false }
        }
    }

    @Test
    fun lastDayRatingThenTipJarOnEvenDaysWithoutALinkElseHiddenAndTextOnlyShare() = home().run {
        // On day 20 with three seen days the last day's prompt shows the explainer.
        appSettings.seenDays = listOf("1", "2", "3")
        open<DayFragment>(R.id.day_dest, "dayNumber" to 20)
        until { supportFragmentManager.findFragmentByTag("dialog") != null }
        val sheet = supportFragmentManager.findFragmentByTag("dialog") as RatingsExplainerDialogFragment
        // On day 20 the sheet shows its last-day title.
        assertEquals("Thanks For Following Along!", sheet.requireView().text(R.id.dialog_title))
        sheet.dismiss()
        until { appSettings.hasShownRateAppOnLastDay }

        val day4 = open<DayFragment>(R.id.day_dest, "dayNumber" to 4)
        // Day 4's button reads "Tip Jar" and opens the tip jar with day 4.
        until { day4.text(R.id.day_button_donate_label) == "Tip Jar" }
        day4.v(R.id.day_button_donate_layout).performClick()
        until { screen() is TipJarFragment }
        assertEquals(4, dayArg())

        // A day the manifest lacks has no illustration and no link, and its number is not even.
        val blank = open<DayFragment>(R.id.day_dest, "dayNumber" to 21)
        // Waits until the share button's listener is set, meaning the screen has finished loading.
        until { blank.v(R.id.day_button_share_layout).hasOnClickListeners() }
        assertEquals(GONE, blank.v(R.id.day_button_donate_layout).visibility)
        blank.v(R.id.day_button_share_layout).performClick()
        val shared = started()
        // With no image, the share is plain text with no stream, and a toast reports that the
        // image could not be shared.
        assertEquals("text/plain", shared.type)
        assertNull(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Shared from the Biden Time app."))
        assertEquals("Oops! Unable to share image on this device.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun donateScreenShowsTheDaysLinkTextAndItsButtonOpensTheLink() = home().run {
        val root = open<DonateFragment>(R.id.donate_dest, "dayNumber" to 6)
        // The intro text comes from the manifest's donate link for day 6. After it loads, the
        // progress bar is hidden.
        until { root.text(R.id.donate_intro) == "Placeholder donate link for day 6." }
        assertEquals(GONE, root.v(R.id.progressBar).visibility)
        root.v(R.id.donate_button).performClick()
        // The button opens the day's donate URL on the asset host.
        assertEquals(asset("donate-06"), started().dataString)
    }

    @Test
    fun tipJarListsTheTipsByPriceAndOnlyATestSetPurchaseMakesASupporter() = home().run {
        val root = open<TipJarFragment>(R.id.tip_jar_dest, "dayNumber" to 4)
        val rows = root.findViewById<ViewGroup>(R.id.tip_jar_prices_layout)
        // Four tiers, ordered by price as the assertion below lists them.
        until { rows.childCount == 4 }
        val buttons = (0 until 4).map { rows.getChildAt(it).findViewById<Button>(R.id.tier_purchase_button) }
        assertEquals(listOf("$0.99", "$2.99", "$11.99", "$45.99"), buttons.map { it.text.toString() })
        val errorText = root.findViewById<TextView>(R.id.error_text)
        val dialog = { ShadowAlertDialog.getLatestAlertDialog() }
        // The purchase flow covers the app, which resumes when it ends.
        fun buy(button: Int, millis: Long = 10_000, done: () -> Boolean): Boolean {
            buttons[button].performClick()
            // Each poll moves the scenario to STARTED and back to RESUMED, as the purchase flow's
            // covering and closing would.
            return waitUntil(millis) { scenario.moveToState(State.STARTED).moveToState(State.RESUMED); done() }
        }
        // With no purchaseResult set, neither a dialog nor an error appears within 1.5 s.
        assertFalse(buy(0, 1_500) { dialog() != null || errorText.visibility == VISIBLE })
        assertFalse(appSettings.isSupporter)

        // An ERROR result shows the billing error text.
        StubBilling.purchaseResult = StubBilling.PurchaseResult(Code.ERROR)
        assertTrue(buy(0) { errorText.visibility == VISIBLE })
        assertTrue(errorText.text.startsWith("Oops! Google's billing service reported a problem"))
        // A pending purchase disables the button, labels it "Pending" and shows thanks, but does
        // not make a supporter.
        StubBilling.purchaseResult = StubBilling.PurchaseResult(Code.OK, Purchase.PurchaseState.PENDING)
        assertTrue(buy(1) { !buttons[1].isEnabled })
        assertEquals("Pending", buttons[1].text)
        assertTrue(errorText.text.startsWith("Thank you for your support! When your transaction has completed"))
        assertFalse(appSettings.isSupporter)

        // Only an OK result shows the thank-you dialog and sets isSupporter. The tier rows stay at
        // four.
        StubBilling.purchaseResult = StubBilling.PurchaseResult(Code.OK)
        assertTrue(buy(2) { dialog() != null })
        assertEquals("Thank you so much for your support!", shadowOf(dialog()).message)
        assertTrue(appSettings.isSupporter)
        assertEquals(4, rows.childCount)
    }

    @Test
    fun billingErrorStrings() {
        // Builds a transaction for SKU "tip_jar_0.99" with the given purchase and connection
        // results, where null means no result.
        fun error(purchase: Int?, connection: Int? = null) = BillingTransaction(SkuDetails("tip_jar_0.99", "", "", "", 0)).apply {
            purchaseError = purchase?.let { BillingResult(it) }
            connectionError = connection?.let { BillingResult(it) }
        }
        val contact = "Oops! Something's not right here. Please email developers@studio.example this this information to let them know: Code="
        // A user cancel is not an error and gives no message.
        assertFalse(error(Code.USER_CANCELED).hasError())
        assertNull(error(Code.USER_CANCELED).buildErrorString())
        assertNull(error(null).buildErrorString())
        // A service timeout gets the network-error wording.
        assertTrue(error(Code.SERVICE_TIMEOUT).buildErrorString()!!.startsWith("Oops! Looks like a network error"))
        // Other codes give the contact text followed by the numeric code and the SKU. For example,
        // ITEM_ALREADY_OWNED gives 7, and a raw 12 is shown as 12.
        assertEquals(contact + "7; SKU=tip_jar_0.99", error(Code.ITEM_ALREADY_OWNED).buildErrorString())
        assertEquals(contact + "12; SKU=tip_jar_0.99", error(12).buildErrorString())
        // A purchase error outranks a connection error.
        assertEquals(contact + "5; SKU=tip_jar_0.99", error(Code.DEVELOPER_ERROR, Code.ERROR).buildErrorString())
        // A connection error alone still counts as an error and gets its own wording.
        assertTrue(error(null, Code.ERROR).hasError())
        assertTrue(error(null, Code.ERROR).buildErrorString()!!.startsWith("Oops! Due to a connection error"))
    }
}
