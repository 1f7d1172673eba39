// Stand-in for Expo's CodedException: an error with a code that JS can branch on.
package expo.modules.kotlin.exception

open class CodedException(val code: String, message: String?, cause: Throwable?) : Exception(message, cause)
