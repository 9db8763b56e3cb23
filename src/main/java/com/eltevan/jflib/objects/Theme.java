/*
 * Serializable pair of colour strings, one for the theme and one for text. Both start null, and no
 * colour format is checked.
 */
package com.eltevan.jflib.objects;

import java.io.Serializable;

public class Theme implements Serializable {

    String themeColor;
    String textColor;

    /**
     * Getter
     */

    public String getTextColor() {
        return textColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * Setter
     */

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

}
