package com.aspose.barcode.internal.text;

/**
 * TextEntry represents a span of characters drawn with the same drawing parameters.
 */
class TextEntry {
    private String text;
    private int index;

    /**
     * Gets or sets text of the entry.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Gets or sets index of the first entry's character in original text.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
