/*
 * Starts StubServer on start.port (0 picks any free port) and points HttpUtils and
 * FuncUtils.ipUrls at it before any activity starts. Then, for start.seconds rounds (12 by
 * default), it advances the main looper in ten 100 ms steps, starts each new intent that names a
 * component and only prints the others. The screen is the latest showing dialog, otherwise the
 * activity; it is printed only when its texts change, and at most one tap is made per round. At
 * the end the last screen is drawn at 1080×1920.
 */
package com.syretra.lanrenjob.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretra.lanrenjob.activity.SplashActivity;
import com.syretra.lanrenjob.server.StubServer;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The start: runs the app in Robolectric, its host here, against the backend stand-in on
 * 127.0.0.1. Without start.activity it launches SplashActivity as the launcher does; otherwise the
 * named activity with start.extras ("id=3 title=x": whole numbers become ints, unless the key is
 * written "cid:s=4", which keeps a string). start.taps ("同意,我的") are tapped in turn,
 * each when a view with that text shows. It prints the texts of each screen it reaches and writes
 * target/start-screen.png of the last one. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
        HttpUtils.baseUrl = server.baseUrl();
        FuncUtils.ipUrls = new String[]{server.baseUrl() + "ip"};
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        } else {
            intent = new Intent(app, Class.forName(name.contains(".") ? name : "com.syretra.lanrenjob.activity." + name));
            for (String pair : System.getProperty("start.extras", "").trim().split("\\s+")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].endsWith(":s")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - 2), kv[1]);
                } else if (kv.length == 2) {
                    if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
            }
        }
        LinkedList<String> taps = new LinkedList<>(Arrays.asList(System.getProperty("start.taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Activity current = start(intent);
        String shown = "";
        for (int second = 0; second < Integer.getInteger("start.seconds", 12); second++) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    current = start(next);
                } else {
                    System.out.println("[host] external intent: " + next);
                }
            }
            View root = top(current);
            String screen = current.getClass().getSimpleName() + (root == current.getWindow().getDecorView() ? "" : " + dialog")
                    + "\n  " + String.join(" | ", texts(root, new ArrayList<>()));
            if (!screen.equals(shown)) {
                System.out.println("[host] " + screen);
                shown = screen;
            }
            if (!taps.isEmpty() && tap(root, taps.peek())) {
                System.out.println("[host] tapped " + taps.poll());
            }
        }
        snapshot(top(current), new File("target/start-screen.png"));
        server.stop();
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static boolean tap(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void snapshot(View root, File file) throws Exception {
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot: " + file.getAbsolutePath());
    }
}
