package net.peltavel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host. Starts the server stand-in, launches the
 * app from its launcher intent and follows it until it settles on a screen; with -Dphone and
 * -Dpassword it signs in through the login screen. Prints the shown screen and its texts and writes
 * its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHost.startServer();
		String phone = System.getProperty("phone", "");
		Activity screen = phone.isEmpty() ? AppHost.launch() : AppHost.signIn(phone, System.getProperty("password", ""));
		for (android.content.Intent next; (next = AppHost.nextIntent(3000)) != null; ) {
			screen = AppHost.start(next);
		}
		AppHost.settle(2000);
		View root = screen.getWindow().getDecorView();
		System.out.println("Shown: " + screen.getClass().getName());
		for (String text : AppHost.texts(root)) {
			System.out.println("  " + text);
		}
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
