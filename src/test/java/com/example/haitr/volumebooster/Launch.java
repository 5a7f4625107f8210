package com.example.haitr.volumebooster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (the default test run leaves it out): `mvn test -Dtest=Launch` launches the
 * app under Robolectric as the launcher would and writes its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Starts, through its whole start-up, the activity that the launcher's intent names. */
    @SuppressWarnings("unchecked")
    static ActivityController<TabActivity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The start class comes from the manifest's launcher entry, so the tests launch what the
        // launcher would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast is unchecked: if the launcher names another class, callers that take the result
        // as a TabActivity fail with ClassCastException.
        Class<TabActivity> start = (Class<TabActivity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views are laid out.
        return Robolectric.buildActivity(start, intent).setup();
    }

    @Test
    public void start() throws Exception {
        View screen = launch().get().getWindow().getDecorView();
        // The decor view has a size only after setup; NATIVE graphics mode makes the draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
