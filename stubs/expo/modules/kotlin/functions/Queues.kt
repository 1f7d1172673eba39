// Stand-in for Expo's Queues: where an AsyncFunction runs. DEFAULT runs it where JS's call
// arrives; MAIN posts it to the main thread.
package expo.modules.kotlin.functions

enum class Queues {
  DEFAULT,
  MAIN,
}
