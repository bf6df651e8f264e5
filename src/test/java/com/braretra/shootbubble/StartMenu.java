/*
 * Resolves the launcher activity through the package manager, builds it and makes it visible, then
 * walks the view tree depth first to print button labels. It then draws the decor view into a
 * bitmap and writes it out as a PNG.
 */
package com.braretra.shootbubble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Dtest=StartMenu): launches the launcher activity that the
 * manifest names, as the system would, prints the labels of its buttons and writes a screenshot
 * of it to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.braretra.shootbubble");
		// The class name is resolved at run time, so whichever activity the manifest marks as
		// launcher is the one started.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window so layout gives the decor view a size; Bitmap.createBitmap
		// rejects a zero width or height.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		printLabels(activity.getWindow().getDecorView());
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws. Try-with-resources
		// closes the stream even if compress fails.
		try (OutputStream out = new FileOutputStream("target/menu.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/menu.png");
	}

	/**
	 * Recurses only into ViewGroups, so buttons nested at any depth are printed in tree order.
	 */
	private static void printLabels(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printLabels(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
