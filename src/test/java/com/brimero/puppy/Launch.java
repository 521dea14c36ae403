package com.brimero.puppy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does what Android does for a live wallpaper (here Robolectric is Android), then lets
 * the wallpaper's frame loop run in real time for 16 s and prints the puppy status each time it
 * changes. Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	private static final String[] NAMES = { "idle", "sleeping", "happy", "whining", "", "barking", "sneezing" };

	@Test
	public void run() throws InterruptedException
	{
		long start = System.currentTimeMillis();
		Host.start();
		int status = -1;
		for (long now = start; now - start < 16000; now = System.currentTimeMillis())
		{
			Thread.sleep(33);
			Host.run(33);
			if (LiveWallpaper.mPuppyStatus != status)
			{
				status = LiveWallpaper.mPuppyStatus;
				System.out.printf("%5.1f s  puppy status %d (%s)%n", (now - start) / 1000.0, status, NAMES[status]);
			}
		}
	}
}
