/*
 * Flattens an object's instance fields into an ordered map by reflection, recursing into any field
 * whose value is not a plain value type. Top-level keys are made from the field name and its
 * @SerializedName value, and nested keys extend the parent key with dotted field names. A
 * per-thread identity set holds the objects on the current recursion path, so a reference cycle
 * stops instead of recursing forever.
 */
package reliance.jiobeatplannerx.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class DeepMapUtil {

	/**
	 * Matching is by exact class, so boxed primitives and strings are stored as is, while lists,
	 * maps, enums and other types are walked field by field.
	 */
	private final static Set<Class<?>> VALUE_CLASSES = Collections
			.unmodifiableSet(
					new HashSet<>(
							Arrays.asList(Object.class,
									String.class, Boolean.class,
									Character.class, Byte.class, Short.class,
									Integer.class, Long.class, Float.class,
									Double.class
									))
			);

	/**
	 * Identity based, so two equal but separate objects are both walked; each thread has its own
	 * path.
	 */
	private static final ThreadLocal<Set<Object>> PATH = new ThreadLocal<Set<Object>>() {
		@Override
		protected Set<Object> initialValue() {
			return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		}
	};

	private DeepMapUtil() {
	}

	public static LinkedHashMap<String, Object> deepToMap(Object object) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		putValues(object, map, null);
		return map;
	}

	private static boolean isValue(Object object) {
		return object == null || VALUE_CLASSES.contains(object.getClass());
	}

	private static void putValues(Object object,
								  LinkedHashMap<String, Object> map,
								  String s) {
		Set<Object> path = PATH.get();
		// An object already on the path means a cycle, and that branch adds nothing.
		if (!path.add(object)) {
			return;
		}
		try {
			for (Field field : object.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}

				field.setAccessible(true);
				Object value = field.get(object);

				String key;

				// Top-level fields must have at least one '_' in the name and carry @SerializedName.
				// Otherwise the exception is caught below and the remaining fields are skipped.
				if (s == null) {
					// Top-level key: second part of the field name plus the annotation value
					String[] key1 = field.getName().split("_");
					// A field named m_title annotated "t" gives the key title_t, and its nested
					// field id becomes title_t.id.
					StringBuilder finalKey = new StringBuilder(key1[1]);

					SerializedName javaMapKey = field.getAnnotation(SerializedName.class);
					String value1 = javaMapKey.value();
					finalKey.append("_").append(value1);
					key = finalKey.toString();
				} else {
					key = s + '.' + field.getName();
				}

				// Null and value-class fields become map entries; anything else is expanded under
				// its key.
				if (isValue(value)) {
					map.put(key, value);
				} else {
					putValues(value, map, key);
				}
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		} finally {
			// Removing on exit lets the same object be expanded again when it is reached by a
			// different branch.
			path.remove(object);
		}
	}
}
