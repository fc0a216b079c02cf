package com.brisadex.fakevideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.brisadex.fakevideocall.util.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command, not a test: mvn -q test -Dtest=Launch [-Dfirstlink=URL]. It launches the
 * manifest's launcher under Robolectric and shows the splash leading on to the next screen.
 * firstlink, where given, is put in a row of the adview table, as the cached settings.
 */
public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        String firstLink = System.getProperty("firstlink");
        if (firstLink != null) {
            new DatabaseHelper(app).getWritableDatabase()
                    .execSQL("insert into adview (firstlink) values (?)", new Object[]{firstLink});
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(app.getPackageManager()
                .resolveActivity(main, 0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        ImageView image = splash.findViewById(R.id.gif);
        idleUntil(() -> image.getDrawable() != null);
        System.out.println("Launched " + launcher.getSimpleName() + ", showing " + image.getDrawable());

        afterSplashTimer();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("After 3000 ms: " + screen.getClass().getSimpleName()
                + (splash.isFinishing() ? ", the splash finished" : ""));
    }
}
