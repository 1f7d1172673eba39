/*
 * Drives the app from standard input. Console runs as a Robolectric test so that the Android
 * framework is simulated. AppSession turns each typed line into a lifecycle change or a module
 * call, then settles the main looper so that posted work and started activities play out before
 * the next line. Output goes to a callback, which tests collect to assert on. A session ends on
 * quit, at the end of input, or when the last activity finishes.
 */
package app.ixmevel.client

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHost
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.AsyncFunctionComponent
import expo.modules.kotlin.modules.SyncFunctionComponent
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.system.exitProcess

/**
 * The app's start: launches the app under Robolectric and runs the lines typed on standard input
 * (see README.md).
 */
@RunWith(RobolectricTestRunner::class)
class Console {
  @Test
  fun run() {
    val session = AppSession { println(it) }
    // End of input counts as quit, so a piped script without quit still tears the app down.
    while (session.run(readLine() ?: "quit")) Unit
  }

  companion object {
    @JvmStatic
    fun main(args: Array<String>) {
      // Runs the test through JUnit so that the Robolectric runner sets up Android first. The exit
      // code is 0 only when the test passed.
      val result = JUnitCore.runClasses(Console::class.java)
      result.failures.forEach { System.err.println(it.trace) }
      exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
  }
}

/**
 * The running app as Android creates it (MainApplication from the manifest, MainActivity
 * launched), driven by typed lines. It plays React Native's JS side, calling the modules of the
 * host that MainApplication builds and hearing their events, and the Android system: activities
 * started for a result are launched and their results handed back. Everything it sees is passed
 * to [out].
 */
class AppSession(private val out: (String) -> Unit) {
  /**
   * setup() takes MainActivity through create, start and resume before any line runs.
   */
  val main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
  val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * The cast throws ClassCastException unless MainApplication builds an ExpoReactHost, which gives
   * access to module definitions and events.
   */
  val host = app.reactHost as ExpoReactHost

  /** Activities started for a result, above MainActivity, each with its request code. */
  private val started = ArrayDeque<Pair<ActivityController<out Activity>, Int>>()

  /**
   * The newest activity started for a result, or MainActivity when none is open; back, background
   * and foreground act on this one.
   */
  private val topController: ActivityController<out Activity>
    get() = started.lastOrNull()?.first ?: main

  val top: Activity
    get() = topController.get()

  /**
   * Makes sure the move to the back is reported, and MainActivity stopped, only once.
   */
  private var movedToBack = false

  init {
    // Every module event prints as event Module.name followed by its JSON body.
    host.eventListener = { module, event, body -> out("event $module.$event ${json(body)}") }
    ApplicationLifecycleDispatcher.listener =
      object : ApplicationLifecycleDispatcher.Listener {
        override fun onConfigurationChanged(newConfig: Configuration) =
          out("configuration orientation=${if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"}")
      }
  }

  /** Runs one typed line; false once the app has ended. */
  fun run(line: String): Boolean {
    // Commands match exactly after trimming. Anything else is taken as a module call, such as
    // DynamicAppIcon.getAppIcon [].
    when (line.trim()) {
      "" -> Unit
      "quit" -> {
        main.pause().stop().destroy()
        host.destroy()
        return false
      }
      "back" -> top.onBackPressed()
      "background" -> topController.pause().stop()
      "foreground" -> topController.restart().resume()
      "configuration" -> changeConfiguration()
      else -> call(line.trim())
    }
    // An empty line still settles, which runs work posted outside a command, such as a button
    // click made by a test.
    return settle()
  }

  private fun call(line: String) {
    // The text before the first space names Module.function. The rest must be a JSON array, and a
    // line with no space means no arguments.
    val target = line.substringBefore(' ')
    try {
      // Arguments are turned into Kotlin maps, lists, doubles and nulls before the call.
      // Unreadable JSON lands in the catch as an error line.
      val args = JSONArray(line.substringAfter(' ', "[]")).let { array -> List(array.length()) { fromJson(array.get(it)) } }
      // The module name comes before the dot and the function name after. A target with no dot
      // passes its whole text to both lookups.
      when (val function = host.definition(target.substringBefore('.')).functions[target.substringAfter('.')]) {
        is SyncFunctionComponent -> out("$target returned ${json(function.call(args))}")
        is AsyncFunctionComponent ->
          function.call(
            args,
            object : Promise {
              override fun resolve(value: Any?) = out("$target resolved ${json(value)}")

              override fun reject(code: String, message: String?, cause: Throwable?) = out("$target rejected $code: $message")
            },
          )
        null -> out("$target error: no such function")
      }
    } catch (e: Exception) {
      // For example, a module that throws Unknown app icon: nosuch prints
      // DynamicAppIcon.setAppIcon error: Unknown app icon: nosuch.
      out("$target error: ${e.message}")
    }
  }

  private fun changeConfiguration() {
    // Copies the current configuration and flips only its orientation, so each configuration line
    // toggles; from portrait the first gives landscape.
    val config = Configuration(app.resources.configuration)
    config.orientation =
      if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
    // Both the activity and the application are told, which lets the listener set in init print
    // the change.
    main.configurationChange(config)
    app.onConfigurationChanged(config)
  }

  /** Runs what was posted, launches what was started for a result and hands back what finished. */
  private fun settle(): Boolean {
    while (true) {
      // Idling the main looper runs everything posted so far, including promise answers and
      // startActivityForResult calls.
      shadowOf(Looper.getMainLooper()).idle()
      val request = shadowOf(top).nextStartedActivityForResult
      // After each launch the loop starts over, so the new top is idled and checked in turn.
      if (request != null) {
        val below = topController
        // The activity below is paused before the new one is set up and stopped after it, the
        // order Android uses when one activity covers another.
        below.pause()
        // The intent must name its component class; an intent without one throws at the !! here.
        val activityClass = Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java)
        started.addLast(Robolectric.buildActivity(activityClass, request.intent).setup() to request.requestCode)
        below.stop()
        out("started ${activityClass.simpleName}")
        continue
      }
      // A top that is not finishing means the app is at rest.
      if (!top.isFinishing) break
      // With nothing started above it, the finishing top is MainActivity, so the app ends and
      // false tells run the session is over.
      if (started.isEmpty()) {
        if (!main.get().isDestroyed) {
          main.pause().stop().destroy()
          out("finished MainActivity")
        }
        return false
      }
      // Unwinds the finished top. Back on a liveness screen prints result JalvoLiaSessionActivity
      // 0 {"com.jalvolia.sdk.status":"USER_CANCELLED_FACE_SCAN"}, 0 being RESULT_CANCELED.
      val (controller, requestCode) = started.removeLast()
      val activity = controller.get()
      val data = shadowOf(activity).resultIntent
      // Extras are read as strings, which fits the status extra; a missing intent prints null.
      val extras = data?.extras?.let { bundle -> bundle.keySet().associateWith { bundle.getString(it) } }
      out("result ${activity.javaClass.simpleName} ${shadowOf(activity).resultCode} ${json(extras)}")
      controller.pause()
      // After removeLast the top is the activity below. It is restarted, given the saved request
      // code in onActivityResult and resumed before the finished one is destroyed.
      topController.restart()
      shadowOf(top).callOnActivityResult(requestCode, shadowOf(activity).resultCode, data)
      topController.resume()
      controller.stop().destroy()
    }
    // When MainActivity moved its task back instead of finishing, it is stopped as Android would
    // stop it, and the session goes on.
    if (!movedToBack && shadowOf(main.get()).isTaskMovedToBack) {
      movedToBack = true
      main.pause().stop()
      out("moved MainActivity to the back")
    }
    return true
  }

  private fun fromJson(value: Any?): Any? =
    when (value) {
      // JSONObject.NULL becomes null, and every number becomes a Double, so 0.5 and 2 both arrive
      // as doubles, the way JS sends numbers.
      JSONObject.NULL -> null
      is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
      is JSONArray -> List(value.length()) { fromJson(value.get(it)) }
      is Number -> value.toDouble()
      else -> value
    }

  /**
   * Strings are quoted here because wrap leaves them bare; a value that wrap cannot convert prints
   * as null.
   */
  private fun json(value: Any?): String = if (value is String) JSONObject.quote(value) else (JSONObject.wrap(value) ?: "null").toString()
}
