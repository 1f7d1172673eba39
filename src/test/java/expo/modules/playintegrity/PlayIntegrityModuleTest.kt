/*
 * Runs PlayIntegrity commands, each a function name and JSON arguments, through an AppSession and
 * checks the result lines it passes to the collecting lambda.
 */
package expo.modules.playintegrity

import app.ixmevel.client.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityModuleTest {
  /**
   * JUnit makes a fresh instance for each test, so this list is empty at the start of every test.
   */
  private val lines = mutableListOf<String>()

  @Test
  fun preparesAndRequestsTokens() {
    val session = AppSession { lines += it }
    session.run("PlayIntegrity.prepareIntegrityToken [\"123456\"]")
    session.run("PlayIntegrity.requestIntegrityToken [\"n1\"]")
    session.run("PlayIntegrity.requestIntegrityToken [\"n2\"]")
    assertEquals("PlayIntegrity.prepareIntegrityToken resolved \"PREPARED\"", lines[0])
    val tokens = lines.drop(1).map { it.removePrefix("PlayIntegrity.requestIntegrityToken resolved ") }
    assertEquals(2, tokens.size)
    tokens.forEach { assertEquals('"', it[0]) }
    // Stub tokens are a digest of the request hash, so the tokens for n1 and n2 must differ.
    assertNotEquals(tokens[0], tokens[1])
  }

  @Test
  fun rejectsWhatCannotBePreparedOrRequested() {
    val session = AppSession { lines += it }
    session.run("PlayIntegrity.requestIntegrityToken [\"n1\"]")
    session.run("PlayIntegrity.prepareIntegrityToken [\"abc\"]")
    session.run("PlayIntegrity.prepareIntegrityToken [\"0\"]")
    session.run("PlayIntegrity.prepareIntegrityToken [\"1\"]")
    session.run("PlayIntegrity.requestIntegrityToken [\"\"]")
    session.run("PlayIntegrity.requestIntegrityToken [\"${"x".repeat(501)}\"]")
    // Maps each line to its rejection code, or null if it resolved: requesting before preparing
    // fails, 1 prepares, the stub refuses 0, and its 1-to-500 rule refuses the empty and
    // 501-character hashes.
    assertEquals(
      listOf("ERR_NOT_PREPARED", "ERR_INVALID_PROJECT_NUMBER", "ERR_PREPARE", null, "ERR_REQUEST", "ERR_REQUEST"),
      lines.map { Regex("rejected (\\w+):").find(it)?.groupValues?.get(1) },
    )
  }

  @Test
  fun ignoresResultsThatArriveAfterTheHostEnds() {
    val session = AppSession { lines += it }
    // The host ends first, so the later prepare must print nothing, neither resolved nor rejected.
    session.host.destroy()
    session.run("PlayIntegrity.prepareIntegrityToken [\"123456\"]")
    assertEquals(emptyList<String>(), lines)
  }
}
