package com.aspose.barcode.internal.system;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/// <summary>
/// Marker on a type; carries no behaviour.
/// </summary>
@Target(ElementType.TYPE)
public @interface TypeMarker {
}
