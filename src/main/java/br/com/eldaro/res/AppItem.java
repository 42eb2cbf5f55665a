/*
 * Plain holder for one store row. StoreFragment fills it from a parsed entry and picks the button
 * label by install state. AppAdapter draws the row from it, and the click handler uses the package
 * name.
 */
package br.com.eldaro.res;

import android.graphics.drawable.Drawable;

public class AppItem {

    private String title;
    private String description;
    private String packageName;
    /**
     * A null or empty value makes AppAdapter fall back to its install label.
     */
    private String buttonText;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Drawable getIcon() {
        return icon;
    }

}
