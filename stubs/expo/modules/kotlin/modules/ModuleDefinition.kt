// Stand-in for Expo's module definition DSL, with the members that the app's modules use. JS's
// arguments arrive as JSON values (numbers as doubles) and are converted to the declared
// parameter types; what a function throws goes back to the caller, or rejects an AsyncFunction.
package expo.modules.kotlin.modules

import android.app.Activity
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Queues

@Suppress("FunctionName")
fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).data

class ModuleDefinitionData {
  var name = ""
  val events = mutableListOf<String>()
  val functions = mutableMapOf<String, FunctionComponent>()
  var onActivityResult: ((Activity, OnActivityResultPayload) -> Unit)? = null
  var onActivityEntersBackground: (() -> Unit)? = null
  var onDestroy: (() -> Unit)? = null
}

sealed class FunctionComponent

class SyncFunctionComponent(private val body: (List<Any?>) -> Any?) : FunctionComponent() {
  fun call(args: List<Any?>): Any? = body(args)
}

class AsyncFunctionComponent(private val body: (List<Any?>, Promise) -> Unit) : FunctionComponent() {
  private var queue = Queues.DEFAULT

  fun runOnQueue(queue: Queues) = apply { this.queue = queue }

  fun call(args: List<Any?>, promise: Promise) {
    val run = {
      try {
        body(args, promise)
      } catch (e: Exception) {
        promise.reject((e as? CodedException)?.code ?: "ERR_UNEXPECTED", e.message, e)
      }
    }
    // DEFAULT runs the body inline on the calling thread, while Expo runs it on its own background
    // modules queue.
    if (queue == Queues.MAIN) Handler(Looper.getMainLooper()).post(run) else run()
  }
}

@Suppress("FunctionName")
class ModuleDefinitionBuilder {
  val data = ModuleDefinitionData()

  fun Name(name: String) {
    data.name = name
  }

  fun Events(vararg events: String) {
    data.events += events
  }

  fun Function(name: String, body: () -> Any?) = SyncFunctionComponent { body() }.also { data.functions[name] = it }

  inline fun <R, reified P0> Function(name: String, crossinline body: (P0) -> R) =
    SyncFunctionComponent { args -> body(argument(args, 0)) }.also { data.functions[name] = it }

  fun AsyncFunction(name: String, body: (Promise) -> Unit) =
    AsyncFunctionComponent { _, promise -> body(promise) }.also { data.functions[name] = it }

  inline fun <reified P0> AsyncFunction(name: String, crossinline body: (P0, Promise) -> Unit) =
    AsyncFunctionComponent { args, promise -> body(argument(args, 0), promise) }.also { data.functions[name] = it }

  fun OnActivityResult(body: (Activity, OnActivityResultPayload) -> Unit) {
    data.onActivityResult = body
  }

  fun OnActivityEntersBackground(body: () -> Unit) {
    data.onActivityEntersBackground = body
  }

  fun OnDestroy(body: () -> Unit) {
    data.onDestroy = body
  }

  inline fun <reified T> argument(args: List<Any?>, index: Int): T {
    val value = args.getOrNull(index)
    if (value == null) {
      if (null is T) return null as T
      throw CodedException("ERR_ARGUMENT_NULL", "Argument $index cannot be null", null)
    }
    val converted: Any? =
      if (value is Number) {
        when (T::class) {
          Int::class -> value.toInt()
          Long::class -> value.toLong()
          Float::class -> value.toFloat()
          Double::class -> value.toDouble()
          else -> value
        }
      } else {
        value
      }
    return converted as? T
      ?: throw CodedException("ERR_ARGUMENT_CAST", "Argument $index cannot be cast to ${T::class.java.simpleName}", null)
  }
}
