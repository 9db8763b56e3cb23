/*
 * Declares an empty class with no fields or methods.
 */
package reliance.jiobeatplannerx.beans;

public class PlaceholderBean {
}
