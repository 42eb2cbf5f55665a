/*
 * Holds the title, description, package name and icon name of one listed app. With no setters or
 * constructor arguments, the fields are filled only by reflection, and any key missing from the
 * JSON reads as null.
 */
package br.com.eldaro.store.model;

/**
 * One app of apps.json. StoreFragment reads it with UPPER_CAMEL_CASE naming, so the keys are
 * Title, Description, PackageName and IconName.
 */
public class AppEntry {

    private String title;
    private String description;
    private String packageName;
    private String iconName;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconName() {
        return iconName;
    }
}
