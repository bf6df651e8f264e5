/*
 * Writes two small files into the app's files folder and passes their file: URLs to a b instance.
 * It then registers an a listener and expects that listener to run on the main thread, and expects
 * c to map the second URL to a local copy with the same bytes.
 */
package com.facebook.ads.internal.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatchCacheTest {

	@Test
	public void aBatchCachesItsFilesAndTellsTheListenerOnTheMainThread() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File image = new File(context.getFilesDir(), "icon.png");
		File video = new File(context.getFilesDir(), "ad.mp4");
		Files.write(image.toPath(), new byte[] {1, 2, 3});
		Files.write(video.toPath(), "video bytes".getBytes());
		String videoUrl = video.toURI().toString();

		b cache = new b(context);
		cache.a(image.toURI().toString());
		cache.b(videoUrl);
		// A one-slot array lets the anonymous listener record its thread, since a captured local
		// can't be reassigned.
		final Thread[] toldOn = new Thread[1];
		cache.a(new a() {
			@Override
			public void a() {
				toldOn[0] = Thread.currentThread();
			}
		});
		// Polls up to 200 times, 10 ms apart, running what was posted to the main Looper each
		// time; if the listener never runs, toldOn stays null and the next assert fails.
		for (int i = 0; i < 200 && toldOn[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(Looper.getMainLooper().getThread(), toldOn[0]);
		String cached = cache.c(videoUrl);
		assertNotEquals(videoUrl, cached);
		assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(cached).toPath()));
		// A URL that was never passed in comes back unchanged.
		assertEquals("file:/never/cached.mp4", cache.c("file:/never/cached.mp4"));
	}
}
