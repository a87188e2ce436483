/*
 * Robolectric tests of adding text to the photo in FramesActivity through TextActivity, with fonts
 * served by the provider FontProviderHost registers. pickColour and addText drive the colour
 * picker dialog and the text screen. They then hand TextActivity's result back to the editor with
 * receiveResult. The tests check the text sticker's text, colour and typeface, the text's pixels
 * in the saved picture, recolouring the selected sticker, the font list's recycled rows, and the
 * toast shown when no font request succeeds.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a text to the photo, and recolouring it. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /** Taps the colour picker's swatch of that colour. */
    static void pickColour(int colour) {
        // The picker dialog's content holds one container whose children are the swatches. Each
        // swatch is matched by its ColorDrawable background, so a colour the picker lacks fails
        // with AssertionError rather than clicking nothing.
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        swatches = (ViewGroup) swatches.getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++)
            if (((android.graphics.drawable.ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == colour) {
                swatches.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no swatch " + colour);
    }

    /** The text button, then the text screen: types, picks a font and a colour, OK. Returns the text screen. */
    static TextActivity addText(FramesActivity editor, String typed, int font, int colour) throws Exception {
        editor.findViewById(R.id.text).performClick();
        // The editor opens the text screen with request code 1. The same intent is used to build
        // TextActivity and, later, to deliver its result.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, asked.intent).setup().get();
        Gallery fonts = text.findViewById(R.id.fontGalley);
        assertEquals(3, fonts.getAdapter().getCount());
        // The font is chosen by gallery position, and the result reports that position as
        // textTypeface, e.g. 2 in the first test.
        fonts.setSelection(font);
        text.textInput.setText(typed);
        text.findViewById(R.id.btnColor).performClick();
        pickColour(colour);
        text.findViewById(R.id.btn_OK).performClick();
        assertTrue(text.isFinishing());
        // The two activities were built separately, so the result code and intent that
        // TextActivity set on finishing are handed to the editor by hand.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        return text;
    }

    @Test
    public void typedTextInTheFontAndColourPickedGoesOnThePhotoAndIntoTheSavedPicture() throws Exception {
        // Registered before the editor opens, so the font request can be answered.
        FontProviderHost.register();
        FramesActivity editor = EditorTest.openEditor();
        TextActivity text = addText(editor, "Happy Diwali", 2, Color.YELLOW);
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("Happy Diwali", result.getStringExtra("text"));
        assertEquals(2, result.getIntExtra("textTypeface", -1));
        assertEquals(Color.YELLOW, result.getIntExtra("textColor", 0));
        // Both the typeface and the sticker are waited for rather than read at once, since they
        // appear only after the font request completes.
        assertTrue(AppHost.idleUntil(() -> text.typeface != null, 10000));
        assertTrue(AppHost.idleUntil(() -> editor.stickerView.getCurrentSticker() != null, 10000));
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Happy Diwali", sticker.getText());
        assertEquals(Color.YELLOW, sticker.getTextColor());
        // A typeface other than Typeface.DEFAULT shows that the requested font, not the fallback,
        // was applied.
        assertTrue(sticker.getTypeface() != null && sticker.getTypeface() != Typeface.DEFAULT);

        // The picture is decoded from the file EditorTest.save returns, so the check covers the
        // saved output, not only the view on screen.
        Bitmap picture = BitmapFactory.decodeFile(EditorTest.save(editor, () -> editor.findViewById(R.id.save).performClick()).getPath());
        // Counts pixels near yellow across the whole picture; more than 200 shows the text was
        // drawn into it.
        int yellow = 0;
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if (EditorTest.near(picture.getPixel(x, y), Color.YELLOW)) yellow++;
        assertTrue("text pixels: " + yellow, yellow > 200);
    }

    @Test
    public void backColourRecoloursTheSelectedTextOrAsksToSelectOne() throws Exception {
        FontProviderHost.register();
        FramesActivity editor = EditorTest.openEditor();
        editor.findViewById(R.id.btn_BackColor).performClick();
        // With no sticker selected, back colour shows only the Select Text toast and opens no
        // picker.
        assertEquals("Select Text", ShadowToast.getTextOfLatestToast());
        // Empty text still adds a sticker, which shows the enter_text string instead.
        addText(editor, "", 1, Color.RED);
        assertTrue(AppHost.idleUntil(() -> editor.stickerView.getCurrentSticker() != null, 10000));
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals(editor.getString(R.string.enter_text), sticker.getText());
        editor.findViewById(R.id.btn_BackColor).performClick();
        pickColour(Color.GREEN);
        assertEquals(Color.GREEN, ((TextSticker) editor.stickerView.getCurrentSticker()).getTextColor());
    }

    @Test
    public void theFontListFillsARecycledRowForItsNewPlace() throws Exception {
        // Built without an intent, TextActivity still fills its font gallery.
        Gallery fonts = Robolectric.buildActivity(TextActivity.class).setup().get().findViewById(R.id.fontGalley);
        // Row 0 is passed back as the recycled view for position 2, so the label must be rewritten
        // for 2, not left over from 0.
        View row = fonts.getAdapter().getView(0, null, fonts);
        assertEquals("A2", ((TextView) fonts.getAdapter().getView(2, row, fonts)).getText().toString());
    }

    @Test
    public void aFailedFontRequestSaysSoWithItsCode() throws Exception {
        FramesActivity editor = EditorTest.openEditor(); // no font provider on this phone
        // The expected message is request_failed formatted with -1, the code this failure reports.
        String failed = editor.getString(R.string.request_failed, -1);
        editor.findViewById(R.id.text).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The text screen's result is delivered without opening it. Typeface 0 makes the editor
        // request that font itself, which fails and adds no sticker.
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("text", "Hi").putExtra("textTypeface", 0).putExtra("textColor", Color.BLUE));
        assertTrue(AppHost.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(editor.stickerView.getCurrentSticker());

        // Reset so the next wait passes only on a toast from TextActivity, which makes its own
        // font request on setup and keeps typeface null when it fails.
        ShadowToast.reset();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, asked).setup().get();
        assertTrue(AppHost.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(text.typeface);
    }
}
