/*
 * Makes every subclass Serializable so its instances can be written with Java serialization.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
