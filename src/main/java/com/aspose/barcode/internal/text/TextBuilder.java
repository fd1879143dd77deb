/*
 * Wraps a StringBuilder and returns itself from each append, so calls chain; appendChar only
 * forwards to append.
 */
package com.aspose.barcode.internal.text;

/// <summary>
/// A growing text, as .NET's StringBuilder.
/// </summary>
public class TextBuilder {
    private final StringBuilder builder;

    public TextBuilder() {
        builder = new StringBuilder();
    }

    /**
     * The capacity only sizes the first buffer; the text still grows past it.
     */
    public TextBuilder(int capacity) {
        builder = new StringBuilder(capacity);
    }

    public TextBuilder append(char c) {
        builder.append(c);
        return this;
    }

    public TextBuilder appendChar(char c) {
        return append(c);
    }

    public TextBuilder appendString(String s) {
        builder.append(s);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
