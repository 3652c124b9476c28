/*
 * Launches the main activity against the local backend server and prints the visible texts of the
 * screen to standard output. It checks the bold prefix of the toolbar title and the initial
 * status, location, connection, protocol and connect-on-boot values, then renders the layout into
 * a PNG file. The text and checked helpers from the base class search from root, which this test
 * sets to the activity's decor view.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the app starts from its manifest with the stand-in servers running,
 * MainActivity comes up from the launcher intent; prints the main screen's texts and saves
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void startsToTheMainScreen() throws Exception {
        final MainActivity activity = launch().get();
        // Must be set before text() and checked() are used, since both search from root.
        root = activity.getWindow().getDecorView();

        final StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Main screen:\n" + texts);

        final TextView title = root.findViewById(R.id.toolbar_title);
        // Asks for StyleSpans over the first 9 characters. The asserts then require the first span
        // to be bold and to end exactly at 9.
        final StyleSpan[] spans = ((Spanned) title.getText()).getSpans(0, 9, StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(9, ((Spanned) title.getText()).getSpanEnd(spans[0]));
        assertEquals(activity.getString(R.string.status_top_off), text(R.id.status_top));
        assertEquals("Germany", text(R.id.summary_location));
        assertEquals("OpenVPN", text(R.id.summary_connection));
        assertEquals("UDP", text(R.id.summary_protocol));
        assertTrue(checked(R.id.swc_connect_on_boot));

        // Measures and lays out at a fixed 480 by 800 pixels so the image has the same size as the
        // bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Writes into the target directory, which must already exist, or the FileOutputStream
        // constructor throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text views are printed as leaves, and only a ViewGroup is recursed into, so an
        // empty TextView prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText());
            if (view instanceof CompoundButton) {
                // Switches and checkboxes get their state appended, so a checked connect-on-boot
                // switch prints its label followed by [on].
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
            out.append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
