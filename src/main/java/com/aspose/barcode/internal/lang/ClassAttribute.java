package com.aspose.barcode.internal.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/// <summary>
/// Marker on a class; carries no behaviour.
/// </summary>
@Target(ElementType.TYPE)
public @interface ClassAttribute {
}
