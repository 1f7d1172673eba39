// Stand-in for Expo's Exceptions.
package expo.modules.kotlin.exception

class Exceptions {
  class ReactContextLost : CodedException("ERR_REACT_CONTEXT_LOST", "The react context has been lost", null)
}
