/*
 * Tests drive the Picture screen under Robolectric the way a host would open it. Each test calls
 * open, which puts an optional start value in the intent, builds the activity through setup and
 * drains the main looper so that layout and posted work finish before any assertion.
 * requestedScreen then reads which activity the screen asked to start. The tests check the layout,
 * the start-value image, the Button1 tap, error alerts, event delegation, live loading through the
 * REPL flag, and the form's dispatch-table procedures. The runtime's REPL flag is static and
 * shared by every test, so any test that sets it must restore it.
 */
package valvadex.ai_iamgiorgio.Park_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The screen as its host starts it: opened by Robolectric with the start value that an opening
 * screen passes.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    /**
     * Form.switchForm builds this name from the form's package plus "Screen1"; it is compared with
     * the class of the next started intent.
     */
    private static final String SCREEN1 = "valvadex.ai_iamgiorgio.Park_Car.Screen1";

    /**
     * Gives each test a fresh directory, which is removed afterwards, for the image file whose
     * path serves as the start value.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Opens Picture, passing the start value as JSON text unless it is null, and lays it out.
     */
    private static Picture open(Object startValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Picture.class);
        if (startValue != null) {
            // Strings are quoted so that Form.getStartValue's JSONTokener decodes them back to the
            // same text. Other objects are sent as their toString: an empty JSONObject becomes
            // "{}", which decodes to a JSONObject rather than to text.
            intent.putExtra("APP_INVENTOR_START", startValue instanceof String ? JSONObject.quote((String) startValue) : startValue.toString());
        }
        Picture picture = Robolectric.buildActivity(Picture.class, intent).setup().get();
        // setup runs onCreate, and with it $define and Initialize; idling then runs whatever was
        // posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    private static String requestedScreen(Picture picture) {
        // Robolectric removes the intent as it returns it, so a second call sees only later
        // requests; null means no screen was asked for.
        Intent next = shadowOf(picture).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void openingShowsTheScreenAsItsSettingsSay() {
        Picture picture = open(null);
        View column = (View) picture.Canvas1.getParent();
        assertEquals("Picture", picture.getTitle().toString());
        assertEquals(column.getWidth(), picture.Canvas1.getWidth());
        // setLength gives a fill-parent height 0 and weight 1, so such a view takes whatever the
        // column leaves after the 40 px button.
        assertEquals(column.getHeight() - 40, picture.Canvas1.getHeight());
        assertEquals(40, picture.Button1.getHeight());
        assertEquals(column.getWidth(), picture.Button1.getWidth());
        assertEquals(32, picture.Button1.getBackground().getIntrinsicWidth());
        assertEquals("\u0391\u03c1\u03c7\u03b9\u03ba\u03ae \u03a3\u03b5\u03bb\u03af\u03b4\u03b1 - Back Button",
                picture.Button1.getText().toString());
    }

    @Test
    public void startValueImageBecomesCanvasBackground() throws Exception {
        File photo = folder.newFile("photo.png");
        // The width and height differ, 7 and 5, so a swapped width and height would fail.
        // openImage reads a real file path in preference to an asset.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", photo);
        Drawable background = open(photo.getPath()).Canvas1.getBackground();
        assertEquals(7, background.getIntrinsicWidth());
        assertEquals(5, background.getIntrinsicHeight());

        // With no start value, getStartValue gives "" and openImage returns null for "". No dialog
        // may be open after either open.
        assertNull(open(null).Canvas1.getBackground());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingButton1AsksForScreen1() {
        Picture picture = open(null);
        picture.Button1.performClick();
        assertEquals(SCREEN1, requestedScreen(picture));
    }

    @Test
    public void failingHandlerEndsInTheAlert() {
        // A start value that is no text fails the coercion with a YailRuntimeError of its own type.
        Picture picture = open(new JSONObject());
        // The coercion to text turns down a JSONObject, which is neither a CharSequence nor a
        // Number. The alert's title is the error type and its message names the property.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(alert);
        assertEquals("Property Setter", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString().contains("BackgroundImage"));
        assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The dialog button reaches its listener through the main looper, so the looper must be
        // idled before isFinishing is true.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture.isFinishing());

        // Start value text that is not JSON fails in decoding, with no error type of its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Picture.class).putExtra("APP_INVENTOR_START", "{");
        // The "{" is passed unquoted, so JSONTokener throws a JSONException.
        Robolectric.buildActivity(Picture.class, intent).setup();
        assertEquals("Runtime Error", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void delegationDropsUnboundNamesAndIgnoresOtherComponents() {
        Picture picture = open(null);
        SimpleSymbol ghost = misc.string$To$Symbol("Ghost");
        // Canvas1's Click is now offered to picture under the name "Ghost", which nothing is bound
        // to yet.
        EventDispatcher.registerEventForDelegation(picture, "Ghost", "Click");
        // Button1 is bound to another component and Ghost to none.
        assertFalse(EventDispatcher.dispatchEvent(picture.Canvas1, "Click"));

        picture.addToFormEnvironment(ghost, picture.Canvas1);
        picture.addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), picture.Button1$Click);
        assertFalse(EventDispatcher.dispatchEvent(picture.Canvas1, "Click"));
        // Nothing was requested, so no handler ran even though Ghost and Ghost$Click were bound.
        assertNull(requestedScreen(picture));

        // registerEventForDelegation adds an entry only when the same delegate and name are not
        // already listed; only after this call does the dispatch succeed.
        EventDispatcher.registerEventForDelegation(picture, "Ghost", "Click");
        assertTrue(EventDispatcher.dispatchEvent(picture.Canvas1, "Click"));
        assertEquals(SCREEN1, requestedScreen(picture));
    }

    @Test
    public void liveLoadAppliesTheScreenToTheRunningForm() throws Throwable {
        Picture running = open(null);
        running.Title("Elsewhere");
        // The flag is static, so the finally block resets it and later tests are unaffected.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            // The asserts show that a fresh Picture's run applies itself to the form already
            // running: the title is reset and new components are bound that differ from running's
            // fields.
            new Picture().run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertEquals("Picture", running.getTitle().toString());
        Object canvas = running.lookupInFormEnvironment(Picture.SYM_CANVAS1);
        assertTrue(canvas instanceof Canvas);
        assertNotSame(running.Canvas1, canvas);
        Button button = (Button) running.lookupInFormEnvironment(Picture.SYM_BUTTON1);
        assertNotSame(running.Button1, button);
        // The new button's tap reaches Screen1, so its Click handler is bound for the running
        // form.
        button.performClick();
        assertEquals(SCREEN1, requestedScreen(running));
    }

    @Test
    public void formProceduresGoThroughTheDispatchTable() throws Throwable {
        Picture picture = open(null);
        SimpleSymbol unbound = misc.string$To$Symbol("Nowhere");
        // An unbound symbol gives #f (Boolean.FALSE) with one argument, and the given default with
        // two.
        assertEquals(Boolean.FALSE, picture.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        assertEquals("fallback", picture.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "fallback"));
        try {
            // A plain String is not a symbol, so the call is turned down with WrongType, naming
            // argument #1, with no cause.
            picture.lookup$Mnin$Mnform$Mnenvironment.apply1("Canvas1");
            fail();
        } catch (WrongType rejected) {
            assertTrue(rejected.getMessage().contains("#1 (Canvas1) to 'lookup-in-form-environment'"));
            assertNull(rejected.getCause());
        }
        assertEquals(Boolean.TRUE, picture.dispatchEvent.apply4(picture.Button1, "Button1", "Click", new Object[0]));
        assertEquals(SCREEN1, requestedScreen(picture));
        // The alert's title is the error's type, "Canvas".
        picture.process$Mnexception.apply1(new YailRuntimeError("Off the canvas", "Canvas"));
        assertEquals("Canvas", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // RetValManager.sendError logs under its own tag, which ShadowLog records.
        picture.send$Mnerror.apply1("Lost the companion");
        assertTrue(ShadowLog.getLogsForTag("RetValManager").stream().anyMatch(log -> log.msg.equals("Lost the companion")));
    }

    @Test
    public void symbolAppendJoinsNamesInOrder() throws Throwable {
        // string->symbol interns, so the joined "Button1Click" must be the very same symbol.
        assertSame(misc.string$To$Symbol("Button1Click"), Picture.symbolAppend(new Object[] {Picture.SYM_BUTTON1, Picture.SYM_CLICK}));
    }

    @Test
    public void propertiesAndPrimitiveArgumentsAreCoercedOrRefused() throws Throwable {
        Picture picture = open(null);
        // " 25 " is trimmed and coerced to 25.0, and the int setter receives intValue 25; a layout
        // height of 25 px means setLength's dp rounding runs at density 1 here.
        runtime.setAndCoerceProperty$Ex(Picture.SYM_BUTTON1, Picture.SYM_HEIGHT, " 25 ", Picture.SYM_NUMBER_TYPE);
        assertEquals(25, picture.Button1.getLayoutParams().height);
        // Double.valueOf fails on "tall", so coerce returns null.
        expectError("Property Setter", () -> runtime.setAndCoerceProperty$Ex(Picture.SYM_BUTTON1, Picture.SYM_HEIGHT, "tall", Picture.SYM_NUMBER_TYPE));
        expectError("Unbound Component", () -> runtime.setAndCoerceProperty$Ex(misc.string$To$Symbol("Nowhere"), Picture.SYM_TEXT, "x", Picture.SYM_TEXT_TYPE));
        // A boolean coerces neither to text nor to a number, so callYailPrimitive throws before
        // calling the procedure.
        expectError("Bad arguments to open another screen", () -> runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen,
                LList.list1(Boolean.TRUE), Picture.OPEN_SCREEN_ARG_TYPES, "open another screen"));
        assertNull(requestedScreen(picture));
    }

    /**
     * Unlike Runnable, this lets the lambdas throw Throwable.
     */
    private interface Call {
        void run() throws Throwable;
    }

    /**
     * fail's AssertionError, and errors of any other type, are not caught and fail the test.
     */
    private static void expectError(String errorType, Call call) throws Throwable {
        try {
            call.run();
            fail();
        } catch (YailRuntimeError error) {
            assertEquals(errorType, error.getErrorType());
        }
    }
}
