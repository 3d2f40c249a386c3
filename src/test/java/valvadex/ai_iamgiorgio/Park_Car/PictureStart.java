package valvadex.ai_iamgiorgio.Park_Car;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's and the opening screen's part. Opens Picture with the start value
 * given as -Dstart.value (none when absent), prints what the screen holds, then taps Button1 and
 * prints which screen was asked to open.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureStart {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Picture.class);
        String startValue = System.getProperty("start.value");
        if (startValue != null) {
            intent.putExtra("APP_INVENTOR_START", JSONObject.quote(startValue));
        }
        Picture picture = Robolectric.buildActivity(Picture.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + picture.getTitle());
        describe("Canvas1", picture.Canvas1, null);
        describe("Button1", picture.Button1, picture.Button1.getText());
        picture.Button1.performClick();
        Intent next = shadowOf(picture).getNextStartedActivity();
        System.out.println("Tapped Button1: asked to open " + (next == null ? "no screen" : next.getComponent().getClassName()));
    }

    private static void describe(String name, View view, CharSequence text) {
        Drawable image = view.getBackground();
        System.out.println(name + ": " + view.getWidth() + "x" + view.getHeight() + " px, text "
                + (text == null ? "none" : "\"" + text + "\"") + ", background image "
                + (image == null ? "none" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()));
    }
}
