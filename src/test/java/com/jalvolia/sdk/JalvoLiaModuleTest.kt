/*
 * Drives the JalvoLia module through AppSession the way the JS side would: module calls, processor
 * replies and back presses. It checks the printed lines, the session screen's views and the
 * activity results. Each test gets a new session and module. The customization is reset after each
 * test because JalvoLiaSDK keeps it in a static field that would otherwise carry into the next
 * test.
 */
package com.jalvolia.sdk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.ixmevel.client.AppSession
import com.jalvolia.sdk.promon.ShielderIntegration
import expo.modules.jalvolia.JalvoLiaModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JalvoLiaModuleTest {
  private val lines = mutableListOf<String>()
  private val session = AppSession { lines += it }
  /**
   * single() fails unless the host registers exactly one JalvoLia module.
   */
  private val module = session.host.modules.filterIsInstance<JalvoLiaModule>().single()

  @After
  fun resetCustomization() = JalvoLiaSDK.setCustomization(JalvoLiaCustomization())

  /** A test's own step past the licence check, which nothing else passes. */
  private fun passLicenceCheck() {
    // Setting the module's instance directly lets start calls pass the NOT_INITIALIZED check
    // without an init reply.
    module.jalvoLiaSDKInstance = JalvoLiaSDKInstance()
  }

  /**
   * Keeps only the promise answers of start and initialize calls, dropping event and activity
   * lines.
   */
  private fun outcomes() = lines.filter { it.startsWith("JalvoLia.start") || it.startsWith("JalvoLia.initialize") }

  @Test
  fun initializeIsRefusedByTheLicenceCheck() {
    // initialize stores dk-1 and sends the init request as an onProcessSession event that carries
    // the user agent.
    session.run("JalvoLia.initialize [\"dk-1\"]")
    // The reply has no licence key, so initialize is rejected with the server-rejected message.
    session.run("JalvoLia.onResponseBlobReceived [\"{\\\"success\\\":false}\"]")
    assertEquals(
      "event JalvoLia.onProcessSession {\"sessionRequestBlob\":\"{\\\"type\\\":\\\"init\\\",\\\"deviceKeyIdentifier\\\":\\\"dk-1\\\"}\"," +
        "\"ftUserAgentString\":\"JalvoLiaSDK (dk-1; robolectric; Android 15)\"}",
      lines[0],
    )
    assertEquals(
      "JalvoLia.initialize rejected INITIALIZATION_ERROR: Failed to initialize JalvoLia SDK: The JalvoLia Server rejected your request.  See logs for details.",
      lines.last(),
    )
  }

  @Test
  fun initializeRejectsEveryOtherReply() {
    // Four failing replies: not JSON, a reply naming only the key, a blank reply and a network
    // error. The first two read as server rejections; the blank reply becomes EMPTY_RESPONSE and,
    // with the error, reads as an abort.
    for (reply in listOf("[\"not json\"]", "[\"{\\\"licenseKey\\\":\\\"dk-1\\\"}\"]", "[\" \"]", null)) {
      session.run("JalvoLia.initialize [\"dk-1\"]")
      // A null entry calls onCatastrophicNetworkError instead of sending a reply.
      session.run(if (reply == null) "JalvoLia.onCatastrophicNetworkError []" else "JalvoLia.onResponseBlobReceived $reply")
    }
    assertEquals(
      listOf("The JalvoLia Server rejected your request.  See logs for details.", "The JalvoLia Server rejected your request.  See logs for details.") +
        List(2) { "Request was aborted by the processor." },
      outcomes().map { it.substringAfter("SDK: ") },
    )
  }

  @Test
  fun customizationReachesTheSessionScreen() {
    // Hex strings set the outer background and the progress fill, a drawable name sets the
    // branding image, and DISABLED removes cancel.
    session.run(
      "JalvoLia.setCustomization [{\"colors\":{\"outerBackground\":\"#112233\",\"buttonAndFeedbackBar\":\"#445566\"}," +
        "\"images\":{\"brandingLogo\":\"jalvolia_logo\"},\"cancelButton\":{\"location\":\"DISABLED\"}}]",
    )
    // A number where a colour string is expected rejects with CUSTOMIZATION_ERROR, and the screen
    // checks below show the earlier customization still holds.
    session.run("JalvoLia.setCustomization [{\"colors\":{\"frame\":5}}]")
    assertEquals("JalvoLia.setCustomization resolved null", lines[0])
    assertEquals("JalvoLia.setCustomization rejected CUSTOMIZATION_ERROR", lines[1].substringBefore(':'))
    passLicenceCheck()
    session.run("JalvoLia.start3DLiveness []")
    val screen = session.top as JalvoLiaSessionActivity
    // The content view's first child is the root built in onCreate; the logo is its first child
    // because onCreate adds it before the progress bar.
    val root = screen.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
    assertEquals(Color.parseColor("#112233"), (root.background as ColorDrawable).color)
    // The drawable name was turned into a resource id and stored in brandingImage.
    assertEquals(0x7f080124, JalvoLiaSDK.customization.overlayCustomization.brandingImage)
    assertNotNull((root.getChildAt(0) as ImageView).drawable)
    // DISABLED skips creating the button, so the field stays null.
    assertNull(screen.cancelButton)
    assertEquals(Color.parseColor("#445566"), screen.progressBar.progressTintList!!.defaultColor)
  }

  @Test
  fun livenessSessionCompletesOnASuccessfulReply() {
    passLicenceCheck()
    session.run("JalvoLia.start3DLiveness []")
    // The request event comes before started, since onCreate sends it during setup and settle
    // prints started after setup.
    assertEquals("event JalvoLia.onProcessSession", lines[0].substringBefore(" {"))
    assertEquals("{\"sessionType\":\"Liveness\"}", JSONObject(lines[0].substringAfter("onProcessSession ")).getString("sessionRequestBlob"))
    assertEquals("started JalvoLiaSessionActivity", lines[1])
    // 0.5 reaches the screen through fr and rounds to 50.
    session.run("JalvoLia.onUploadProgress [0.5]")
    assertEquals(50, (session.top as JalvoLiaSessionActivity).progressBar.progress)
    // success true gives RESULT_OK, and the start promise resolves with null.
    session.run("JalvoLia.onResponseBlobReceived [\"{\\\"success\\\":true}\"]")
    assertEquals("JalvoLia.start3DLiveness resolved null", lines.last())
  }

  @Test
  fun sessionsEndWithTheirStatus() {
    passLicenceCheck()
    session.run("JalvoLia.start3DLiveness []")
    // A second start while a screen is open is rejected with SESSION_IN_PROGRESS, and the first
    // screen stays open.
    session.run("JalvoLia.start3DLivenessThen3DFaceMatch []")
    session.run("JalvoLia.onResponseBlobReceived [\"{\\\"success\\\":false}\"]")
    session.run("JalvoLia.start3DLiveness []")
    session.run("back")
    session.run("JalvoLia.start3DLivenessThen3DFaceMatch []")
    (session.top as JalvoLiaSessionActivity).cancelButton.performClick()
    // The cancel click ran outside run, so this empty line settles the finished screen and
    // delivers its result.
    session.run("")
    session.run("JalvoLia.start3DLiveness []")
    session.run("JalvoLia.onCatastrophicNetworkError []")
    // Expected order: in progress, aborted by a false reply, cancelled by back, cancelled by the
    // button, aborted by a network error.
    assertEquals(
      listOf("SESSION_IN_PROGRESS", "REQUEST_ABORTED", "USER_CANCELLED_FACE_SCAN", "USER_CANCELLED_FACE_SCAN", "REQUEST_ABORTED"),
      outcomes().map { it.substringAfter("rejected ").substringBefore(':') },
    )
  }

  @Test
  fun sessionsNeedAnInstanceAndAnActivity() {
    // Without an instance the start fails with NOT_INITIALIZED. After back finishes MainActivity
    // there is no activity, so the next start fails with NO_ACTIVITY.
    session.run("JalvoLia.start3DLiveness []")
    passLicenceCheck()
    session.run("back")
    session.run("JalvoLia.start3DLivenessThen3DFaceMatch []")
    assertEquals(listOf("NOT_INITIALIZED", "NO_ACTIVITY"), outcomes().map { it.substringAfter("rejected ").substringBefore(':') })
  }

  @Test
  fun theOtherStartsRunTheirOwnType() {
    val sdk = JalvoLiaSDKInstance()
    val main = session.main.get()
    // Calls each start on the instance directly, with MainActivity and the module as arguments.
    val starts: List<(JalvoLiaSDKInstance) -> Unit> =
      listOf(
        { it.startIDScanOnly(main, module) },
        { it.start3DLivenessThen3D2DPhotoIDMatch(main, module) },
        { it.startIDScanThen3D2DMatch(main, module) },
        { it.startSecureOfficialIDPhotoCapture(main, module) },
      )
    val statuses =
      starts.map { start ->
        start(sdk)
        // The empty line settles, launching the screen that the start requested.
        session.run("")
        val screen = session.top
        session.run("back")
        // Back ends each screen; its result code and intent are read from the finished activity
        // and decoded under request code 1002.
        sdk.getActivitySessionResult(1002, shadowOf(screen).resultCode, shadowOf(screen).resultIntent).status
      }
    assertEquals(
      listOf("IDScanOnly", "IDMatch", "IDScanOnlyMatchFaceMap", "OfficialIDPhoto"),
      lines.filter { it.startsWith("event") }.map { JSONObject(JSONObject(it.substringAfter("onProcessSession ")).getString("sessionRequestBlob")).getString("sessionType") },
    )
    // The two ID-only types cancel as ID scans; IDMatch and OfficialIDPhoto cancel as face scans,
    // as cancelledStatus decides.
    assertEquals(
      listOf(JalvoLiaSessionStatus.USER_CANCELLED_ID_SCAN, JalvoLiaSessionStatus.USER_CANCELLED_FACE_SCAN, JalvoLiaSessionStatus.USER_CANCELLED_ID_SCAN, JalvoLiaSessionStatus.USER_CANCELLED_FACE_SCAN),
      statuses,
    )
    // Any request code other than 1002 gives null, even with no data.
    assertNull(sdk.getActivitySessionResult(1001, 0, null))
  }

  @Test
  fun sizeKeepsItsWidthAndHeight() {
    val size = JalvoLiaSize(640, 480)
    assertEquals(listOf(640, 480), listOf(size.width, size.height))
  }

  @Test
  fun shielderIntegrationNeedsPromonShield() {
    // assertAppIsShielded throws AppNotShieldedException with this message; appIsShielded is then
    // called and must not throw.
    assertEquals(
      "Use the standard JalvoLia SDK, or use Promon Shield in your application.",
      assertThrows(AppNotShieldedException::class.java) { ShielderIntegration.assertAppIsShielded() }.message,
    )
    ShielderIntegration.appIsShielded()
  }
}
