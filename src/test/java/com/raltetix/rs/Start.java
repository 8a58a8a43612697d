/*
 * Starts the app the way the launcher would, inside Robolectric with native graphics so drawing
 * produces real pixels. launcher reads the manifest in the working directory to find the entry
 * activity. start builds that activity through setup, renders its decor view into a bitmap the
 * size of the laid-out window and saves it as a PNG. printTexts then walks the view tree and
 * prints what is visible.
 */
package com.raltetix.rs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The host's part of starting the app: the manifest's MAIN/LAUNCHER activity is started in
 * Robolectric, its window is written to target/start.png and the texts on screen are printed.
 * Run by the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(launcher()).asSubclass(Activity.class)).setup().get();
        View window = activity.getWindow().getDecorView();
        // The decor view has its size only after setup; a zero width or height here would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; its window is in target/start.png");
        printTexts(window);
    }

    private static String launcher() throws Exception {
        // The parser is not namespace aware, so attributes are looked up by their literal
        // qualified name android:name.
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            // getElementsByTagName searches all descendants, so actions and categories from every
            // intent filter of the activity are pooled.
            NodeList actions = activity.getElementsByTagName("action");
            NodeList categories = activity.getElementsByTagName("category");
            boolean main = false;
            boolean launcher = false;
            for (int j = 0; j < actions.getLength(); j++) {
                main |= "android.intent.action.MAIN".equals(((Element) actions.item(j)).getAttribute("android:name"));
            }
            for (int j = 0; j < categories.getLength(); j++) {
                launcher |= "android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"));
            }
            // The first activity in document order that has both wins; its name is returned as
            // written in the manifest and handed to Class.forName.
            if (main && launcher) {
                return activity.getAttribute("android:name");
            }
        }
        throw new IllegalStateException("no MAIN/LAUNCHER activity in AndroidManifest.xml");
    }

    private static void printTexts(View view) {
        // Buttons and other TextView subclasses are printed too; hidden or empty ones are skipped,
        // and printing is depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
