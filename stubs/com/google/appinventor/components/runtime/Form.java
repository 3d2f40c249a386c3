// Stand-in for the components runtime's Form: the Activity of a screen, a column of its components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    /** The intent's string extra in which an opening screen passes the start value, as JSON text. */
    private static final String START_VALUE_EXTRA = "APP_INVENTOR_START";
    /** Lengths that are not in dp: the component's own size, and all the room its container has. */
    private static final int LENGTH_AUTOMATIC = -1;
    private static final int LENGTH_FILL_PARENT = -2;

    private static Form activeForm;

    private LinearLayout column;
    private String appName = "";
    private String openScreenAnimation = "default";
    private String closeScreenAnimation = "default";

    /**
     * Builds the screen's components, then fires its Initialize event.
     */
    public abstract void $define();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    /**
     * Calls the component's public no-argument Initialize(), where it has one.
     */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        } catch (NoSuchMethodException none) {
            // Nothing to initialize.
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void OpenScreenAnimation(String animation) {
        openScreenAnimation = animation;
    }

    public void CloseScreenAnimation(String animation) {
        closeScreenAnimation = animation;
    }

    /**
     * The start value that the opening screen passed, decoded; "" when it passed none.
     */
    public Object getStartValue() throws JSONException {
        String json = getIntent().getStringExtra(START_VALUE_EXTRA);
        return json == null ? "" : new JSONTokener(json).nextValue();
    }

    /**
     * Opens the screen of that name, a class in this form's own package.
     */
    public void switchForm(String screenName) {
        Intent intent = new Intent();
        intent.setClassName(this, getClass().getPackage().getName() + "." + screenName);
        startActivity(intent);
        playTransition(openScreenAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        playTransition(closeScreenAnimation);
    }

    /**
     * Plays the screen animation of that name, where Android has one of that kind.
     */
    private void playTransition(String animation) {
        switch (animation) {
            case "fade":
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "slidehorizontal":
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a component's view under the others, at its automatic size.
     */
    void addToColumn(View view) {
        column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets a view's height or width: automatic, fill parent (for a height, the room that the
     * column has left), or that many dp.
     */
    void setLength(View view, int length, boolean height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int size = length == LENGTH_AUTOMATIC ? ViewGroup.LayoutParams.WRAP_CONTENT
                : length == LENGTH_FILL_PARENT ? (height ? 0 : ViewGroup.LayoutParams.MATCH_PARENT)
                : Math.round(length * getResources().getDisplayMetrics().density);
        if (height) {
            params.height = size;
            params.weight = length == LENGTH_FILL_PARENT ? 1 : 0;
        } else {
            params.width = size;
        }
        view.setLayoutParams(params);
    }

    /**
     * The image at that file path, else the asset of that name; null for "" and for an image that
     * can't be read.
     */
    Drawable openImage(String path) {
        if (path.isEmpty()) {
            return null;
        }
        try (InputStream in = new File(path).isFile() ? new FileInputStream(path) : getAssets().open(path)) {
            return Drawable.createFromStream(in, path);
        } catch (IOException unreadable) {
            return null;
        }
    }
}
