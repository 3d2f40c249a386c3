// Stand-in for the components runtime's Canvas: a view with a background image.
package com.google.appinventor.components.runtime;

import android.view.View;

public class Canvas extends View implements Component {
    public Canvas(Form container) {
        super(container);
        container.addToColumn(this);
    }

    public void Height(int height) {
        ((Form) getContext()).setLength(this, height, true);
    }

    public void Width(int width) {
        ((Form) getContext()).setLength(this, width, false);
    }

    /**
     * Shows the image at that path or asset behind the canvas; "" clears it.
     */
    public void BackgroundImage(String path) {
        setBackground(((Form) getContext()).openImage(path));
    }
}
