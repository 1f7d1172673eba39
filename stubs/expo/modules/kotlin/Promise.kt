// Stand-in for Expo's Promise: how an AsyncFunction settles its JS promise.
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
