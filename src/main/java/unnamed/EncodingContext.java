/*
 * Mutable state for encoding one message: the constructor maps the input to ISO-8859-1 characters,
 * position walks them while hasMoreChars allows, codewords collects the output, and
 * updateSymbolInfo picks a symbol within the shape hint and size bounds.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class EncodingContext {
    public int lastEncoding;
    public int skipAtEnd;
    public final StringBuilder codewords;
    public final String message;

    public SymbolSize minSymbol;
    public SymbolSize maxSymbol;
    public SymbolSpec symbolInfo;
    public int position;
    public ShapeHint shapeHint;

    public EncodingContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 0xff);
            // A '?' that was not in the input marks an unmappable character.
            if (c == '?' && msg.charAt(sb.length()) != '?') {
                // For example "é" passes as byte 0xE9, while "€" comes back as '?' and lands here.
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.message = sb.toString();
        this.shapeHint = ShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.lastEncoding = -1;
    }

    public final char currentChar() {
        return this.message.charAt(this.position);
    }

    public final boolean hasMoreChars() {
        // The last skipAtEnd characters are excluded: with 10 characters and skipAtEnd 2, only
        // positions 0 to 7 count as remaining.
        return this.position < this.message.length() - this.skipAtEnd;
    }

    public final void updateSymbolInfo(int i) {
        SymbolSpec info = this.symbolInfo;
        // The current symbol is kept while it still holds i codewords; a lookup runs only when
        // none is set or i exceeds its data capacity.
        if (info == null || i > info.dataCapacity) {
            this.symbolInfo = SymbolSpec.lookup(i, this.shapeHint, this.minSymbol, this.maxSymbol);
        }
    }

    public final void writeCodeword(char c) {
        this.codewords.append(c);
    }
}
