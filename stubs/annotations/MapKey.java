// Stand-in for annotations.MapKey, a small helper of no known artifact: the field annotation whose value
// util.DeepMapUtil reads by reflection to build a field's map key.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the key part of an annotated field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapKey {
    String value();
}
