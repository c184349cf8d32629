/*
 * Checks that Log.writeSnapLog loses no line under contention: eight threads each write one marker
 * 50 times, and the day's snapshot log must then hold exactly 400 lines ending with it.
 */
package com.vellelia.map.log;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class LogTest {

	@Test
	public void concurrentWritersLoseNoLine() throws Exception {
		// Because of nanoTime, lines that earlier runs left in the same day's file are not
		// counted.
		String marker = "concurrent " + System.nanoTime();
		Thread[] threads = new Thread[8];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 50; i++) {
						Log.writeSnapLog(marker);
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		File log = new File("target/logs/snapShotLog/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "snapShot.log");
		assertEquals(400, Files.readAllLines(log.toPath()).stream().filter(line -> line.endsWith(marker)).count());
	}
}
