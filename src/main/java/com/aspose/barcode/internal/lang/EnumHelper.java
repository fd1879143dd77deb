package com.aspose.barcode.internal.lang;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/// <summary>
/// Registry of enum-like classes of int codes: each class registers its names and values once, in
/// its static initialiser, and is then looked up by its Class.
/// </summary>
public class EnumHelper {
    /**
     * A concurrent map, since classes may initialise and register on different threads.
     */
    private static final Map<Class<?>, EnumInfo> infos = new ConcurrentHashMap<>();

    protected EnumHelper() {
    }

    public static void register(EnumInfo info) {
        // Registering a class again replaces its earlier info.
        infos.put(info.type, info);
    }

    public static boolean isDefined(Class<?> type, long value) {
        EnumInfo info = infoOf(type);
        // An unregistered class gives false rather than an exception.
        return info != null && info.names.containsKey(value);
    }

    /// <summary>
    /// Name of the value, or null when it is not defined.
    /// </summary>
    public static String getName(Class<?> type, long value) {
        EnumInfo info = infoOf(type);
        return info == null ? null : info.names.get(value);
    }

    /// <summary>
    /// Value of the name (exact spelling); throws ArgumentException for an unknown name.
    /// </summary>
    public static long getValue(Class<?> type, String name) {
        EnumInfo info = infoOf(type);
        // Both an unregistered class and an unknown name end in the exception below.
        Long value = info == null ? null : info.values.get(name);
        if (value == null)
            throw new ArgumentException("Requested value '" + name + "' was not found.");
        return value;
    }

    private static EnumInfo infoOf(Class<?> type) {
        // The check skips forcing initialisation for classes that have already registered.
        if (!infos.containsKey(type)) {
            try {
                // A class registers itself when it is initialised, which a Class literal does not do.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A class its own loader cannot find is treated as unregistered.
                return null;
            }
        }
        // Still null when initialisation did not call register.
        return infos.get(type);
    }

    /// <summary>
    /// Names and values of one class; callers add them in an instance initialiser.
    /// </summary>
    public static class EnumInfo {
        private final Class<?> type;
        private final Map<Long, String> names = new HashMap<>();
        private final Map<String, Long> values = new HashMap<>();

        public EnumInfo(Class<?> type, Class<?> underlyingType) {
            this.type = type;
        }

        protected void addMember(String name, long value) {
            // A value added under two names keeps the last name for getName, while both names
            // still map to that value.
            names.put(value, name);
            values.put(name, value);
        }
    }
}
