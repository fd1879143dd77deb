package com.aspose.barcode.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/// <summary>
/// Marker on a class; carries no behaviour.
/// </summary>
@Target(ElementType.TYPE)
public @interface ClassMarker {
    boolean enabled() default true;
}
