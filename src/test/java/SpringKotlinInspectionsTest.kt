/*
 * Runs main on sample folders and checks its printout: problems with fix names, the rewritten
 * source and the plugin state, or nothing at all when Spring is absent or Quarkus is present.
 */
import com.intellij.idea.main
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlin.io.path.createTempDirectory

class SpringKotlinInspectionsTest {
  /**
   * Captures main's printout by pointing System.out at a buffer, then restoring it.
   */
  private fun run(vararg args: String): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out))
    main(arrayOf(*args))
    System.setOut(console)
    return out.toString()
  }

  @Test
  fun enablesKotlinSpringThenFixesModifiers() {
    val out = run("--fix", "example").lines()
    assertEquals(listOf(
      "App.kt:1: Spring needs kotlin-spring to subclass these classes [Enable kotlin-spring]",
      "App.kt:8: Spring cannot subclass objects [Change object to class]",
      "App.kt:11: Spring cannot subclass data classes [Remove 'data' modifier]",
      "App.kt:14: Spring cannot subclass final classes [Remove 'final' modifier]",
      "package example",
    ), out.take(5))
    // Only lines starting with class are compared, so open class WebConfig is left out.
    assertEquals(listOf("class AppConfig", "class Account(val id: Long)", "class Mailer", "class Plain"), out.filter { it.startsWith("class") })
    // Takes the second-to-last line because the final println ends the output with a newline, and
    // lines() then yields a trailing empty string.
    assertEquals("compiler plugins: [kotlin-spring], syncs queued: 1", out[out.size - 2])
  }

  @Test
  fun skipsModulesWithoutSpringOrWithQuarkus() {
    for (libraries in listOf("", "org.springframework.context.ApplicationContext\nio.quarkus.runtime.Quarkus")) {
      val folder = createTempDirectory().toFile()
      File("example/App.kt").copyTo(File(folder, "App.kt"))
      File(folder, "libraries").writeText(libraries)
      assertEquals("", run(folder.path))
    }
  }
}
