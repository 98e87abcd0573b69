/*
 * Runs start.sh on examples/cars.problem as a separate process with stdout and stderr merged into
 * a temporary log, then passes only if xwininfo lists a window whose name starts with "Dradelia"
 * and the log holds no "!ENTRY" record.
 */
package dradelia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Starts the program with the README's start command on the example problem.
 */
public class StartIT {

	@Test
	public void startsOnTheExampleWithoutALoggedError() throws Exception {
		Path log = Files.createTempFile("start", ".log");
		Process program = new ProcessBuilder("./start.sh", "examples/cars.problem").redirectErrorStream(true)
				.redirectOutput(log.toFile()).start();
		try {
			boolean up = false;
			// Polls every 500 ms at most 120 times, so about 60 s, stopping early once the window
			// shows or the program exits.
			for (int i = 0; i < 120 && !up && program.isAlive(); i++) {
				Thread.sleep(500);
				Process windows = new ProcessBuilder("xwininfo", "-root", "-tree").start();
				up = new String(windows.getInputStream().readAllBytes()).contains("\"Dradelia");
			}
			// Gives the program 2 s more, so errors logged just after the window opens still reach
			// the log.
			Thread.sleep(2000);
			String out = Files.readString(log);
			assertTrue(out, up);
			assertFalse(out, out.contains("!ENTRY"));
		} finally {
			program.destroyForcibly().waitFor();
		}
	}
}
