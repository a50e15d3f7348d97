package com.example.examda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start of the app, on this machine: the replacement server, then the launcher activity of the
 * manifest under Robolectric, following the first run (the area choice) to the home. Each screen's
 * texts are printed and its picture written to target/screens. Run: mvn -B -Pstart test
 * (Screens.allowScreensInTabs lets Robolectric show a screen in one of the home's tabs.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Screens.allowScreensInTabs();
        Activity launcher = Robolectric.buildActivity(
                Class.forName(getLauncher()).asSubclass(Activity.class)).setup().get();
        show("launcher", launcher);
        Activity screen = launcher;
        for (int step = 0; step < 5; step++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
            settle();
            show(screen.getClass().getSimpleName(), screen);
            TextView firstArea = findText(screen.getWindow().getDecorView(), R.id.area_name);
            if (firstArea != null) {
                System.out.println("  -> choosing the area " + firstArea.getText());
                firstArea.performClick();
            }
        }
        String[] names = {"quesbank", "detail", "own"};
        int[] tabs = {R.id.tab_quesbank, R.id.tab_detail, R.id.tab_own};
        for (int i = 0; i < tabs.length; i++) {
            View tab = screen.findViewById(tabs[i]);
            if (tab != null) {
                System.out.println("  -> the tab " + ((TextView) tab).getText());
                tab.performClick();
                settle();
                show(screen.getClass().getSimpleName() + "-" + names[i], screen);
            }
        }
    }

    private static String getLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)
                .get(0).activityInfo.name;
    }

    /** Lets the screen's requests answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static TextView findText(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), id);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + out);
    }

    private static void collect(View v, StringBuilder texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
