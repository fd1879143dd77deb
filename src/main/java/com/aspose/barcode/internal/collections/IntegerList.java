package com.aspose.barcode.internal.collections;

import java.util.ArrayList;

/// <summary>
/// A list of int values.
/// </summary>
public class IntegerList extends ArrayList<Integer> {
}
