/*
 * Starts the app the way a launcher would. It resolves this package's MAIN/LAUNCHER activity
 * through the package manager and builds it with that intent. It then renders the window into a
 * PNG and prints the visible toolbar titles and button texts. The class is not named in code, so
 * the test follows whichever activity the manifest marks as launcher.
 */
package com.gartetor.kinevideo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for the launcher activity, with Robolectric as the host. Run by
 * `mvn -q test -Dtest=Launch`; it draws the screen into target/screens/main.png and prints what it
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // setPackage limits resolution to this app, so another app's launcher entry cannot be
        // picked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // resolveActivity returns null when nothing matches, and found.activityInfo would then
        // throw a NullPointerException.
        Class<Activity> launcherClass = (Class<Activity>) Class.forName(found.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        // PixelCopy renders each view on a canvas of its own size, as a device does.
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already measured. A
        // width or height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The listener ignores the result code. The copy is delivered through the main-looper
        // handler, so it completes at the idle below.
        PixelCopy.request(activity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int result) {
            }
        }, new Handler(Looper.getMainLooper()));
        // Runs the posted copy so the bitmap is filled before compress() writes it.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File("target/screens/main.png");
        // Creates target/screens when it is absent, so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Started " + found.activityInfo.name + ", drawn into " + file);
        print(screen);
    }

    /**
     * Walks the view tree depth first, in child order. A view that is not VISIBLE is skipped
     * together with all its children, so hidden ad holders print nothing.
     */
    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A Toolbar prints its title, and its children are still walked as a ViewGroup, so buttons
        // inside it print too.
        if (view instanceof Toolbar) {
            System.out.println("Toolbar: " + ((Toolbar) view).getTitle());
        } else if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
