package androidx.navigation.internal

/**
 * Only checkMessage is defined, and it has no effect whatever message is passed.
 */
class Log {
  companion object {
    // Ne fait rien.
    fun checkMessage(message: String) { }
  }
}
