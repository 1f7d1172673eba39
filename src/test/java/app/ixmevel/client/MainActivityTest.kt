/*
 * Checks the app's start, its back behaviour and its app icon calls through AppSession, asserting
 * on the lines it prints. Each test builds a new session, so MainActivity starts from setup every
 * time.
 */
package app.ixmevel.client

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.dynamicappicon.DynamicAppIconModule
import expo.modules.jalvolia.JalvoLiaModule
import expo.modules.playintegrity.PlayIntegrityModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val lines = mutableListOf<String>()

  @Test
  fun startsTheAppWithItsModules() {
    val session = AppSession { lines += it }
    assertEquals(ReleaseLevel.STABLE, ReactNativeApplicationEntryPoint.loadedReleaseLevel)
    // MainActivity's delegate is Expo's wrapper around the default delegate, which loads the
    // component named main.
    val wrapper = session.main.get().reactActivityDelegate as ReactActivityDelegateWrapper
    assertTrue(wrapper.delegate is DefaultReactActivityDelegate)
    assertEquals("main", wrapper.delegate.loadedComponentName)
    // Module instances follow the order of ExpoModulesPackageList.
    assertEquals(
      listOf(DynamicAppIconModule::class, JalvoLiaModule::class, PlayIntegrityModule::class),
      session.host.modules.map { it::class },
    )
    // The configuration line runs first, so the orientation change is the first printed line; the
    // icon then reads as default.
    session.run("configuration")
    session.run("DynamicAppIcon.getAppIcon []")
    assertEquals(listOf("configuration orientation=landscape", "DynamicAppIcon.getAppIcon returned \"default\""), lines)
  }

  @Test
  fun backFinishesMainActivity() {
    val session = AppSession { lines += it }
    // Back on MainActivity finishes it, so settle ends the session and run returns false.
    assertFalse(session.run("back"))
    assertTrue(session.main.get().isFinishing)
    assertEquals(listOf("finished MainActivity"), lines)
  }

  @Test
  fun backMovesTheTaskToTheBackOnApi30() {
    val session = AppSession { lines += it }
    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is set to R only for the back press and restored in finally, so later tests see the
    // real level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      session.run("back")
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    // On R, back moves the task to the back instead of finishing, and the session stays open.
    assertFalse(session.main.get().isFinishing)
    assertTrue(shadowOf(session.main.get()).isTaskMovedToBack)
    assertEquals(listOf("moved MainActivity to the back"), lines)
  }

  @Test
  fun swapsTheAppIconWhenTheAppGoesToTheBackground() {
    val session = AppSession { lines += it }
    session.run("DynamicAppIcon.setAppIcon [\"sweepstake\"]")
    session.run("DynamicAppIcon.getAppIcon []")
    session.run("background")
    session.run("DynamicAppIcon.getAppIcon []")
    // One set line and two get lines, before and after background, all with sweepstake.
    assertEquals(List(3) { "DynamicAppIcon.${if (it == 0) "set" else "get"}AppIcon returned \"sweepstake\"" }, lines)
    val pm = session.app.packageManager
    // Icons are activity aliases: sweepstake maps to MainActivitySweepstake, and default maps to
    // MainActivityDefault.
    fun state(alias: String) = pm.getComponentEnabledSetting(ComponentName(session.app, "app.ixmevel.client.$alias"))
    // Alias states are checked after background, the point at which this test expects the swap.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivitySweepstake"))
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityDefault"))
  }

  @Test
  fun refusesUnknownIconsAndTakesNullAsDefault() {
    val session = AppSession { lines += it }
    // An unknown name is an error, while null and default both select the default icon and return
    // default.
    session.run("DynamicAppIcon.setAppIcon [\"nosuch\"]")
    session.run("DynamicAppIcon.setAppIcon [null]")
    session.run("DynamicAppIcon.setAppIcon [\"default\"]")
    assertEquals(
      listOf(
        "DynamicAppIcon.setAppIcon error: Unknown app icon: nosuch",
        "DynamicAppIcon.setAppIcon returned \"default\"",
        "DynamicAppIcon.setAppIcon returned \"default\"",
      ),
      lines,
    )
  }
}
