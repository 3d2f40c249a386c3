// Stand-in for the components runtime's Button: a button whose tap fires its Click event.
package com.google.appinventor.components.runtime;

public class Button extends android.widget.Button implements Component {
    public Button(Form container) {
        super(container);
        container.addToColumn(this);
        setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
    }

    public void Height(int height) {
        ((Form) getContext()).setLength(this, height, true);
    }

    public void Width(int width) {
        ((Form) getContext()).setLength(this, width, false);
    }

    /**
     * Shows the image at that path or asset as the button; "" clears it.
     */
    public void Image(String name) {
        setBackground(((Form) getContext()).openImage(name));
    }

    public void Text(String text) {
        setText(text);
    }
}
