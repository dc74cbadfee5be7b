/*
 * Encodes a run of characters in mode 3, turning each supported character into one value and
 * flushing values three at a time. After each flush it asks EncodingModeSelector whether another
 * mode suits the rest of the message, and if so it switches and stops; handleEnd then finishes the
 * run.
 */
package barcode.encoder;

public final class C40Encoder extends Encoder {

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            char c = context.nextChar();
            // pos advances before encodeChar, so mode selection starts from the next unread
            // character.
            context.pos++;

            encodeChar(c, buffer);

            // Flush every full triplet, then check whether another mode fits better
            if (buffer.length() % 3 == 0 ) {
                writeCodewords(context, buffer);
                int newMode = EncodingModeSelector.selectMode(context.getMessage(), context.pos, getStep());
                if (newMode != getStep()) {
                    context.setMode(newMode);
                    break;
                }
            }
        }
        handleEnd(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        // Each supported character maps to exactly one value
        if (c == '\r') {
            sb.append('\0');
        } else if (c == '*') {
            sb.append('\1');
        } else if (c == '>') {
            sb.append('\2');
        } else if (c == ' ') {
            sb.append('\3');
        } else if (c >= '0' && c <= '9') {
            // Digits take values 4 to 13, e.g. '7' is 55 - 48 + 4 = 11.
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            // Letters take values 14 to 39, e.g. 'C' is 67 - 65 + 14 = 16.
            sb.append((char) (c - 65 + 14));
        } else {
            // Any other character goes to illegalCharacter, and the method still returns 1.
            EncodingModeSelector.illegalCharacter(c);
        }
        return 1;
    }

    @Override
    public void handleEnd(EncoderContext context, StringBuilder buffer) {

        context.resetSymbolInfo();
        // dataCount is the symbol's capacity value minus the codewords already written.
        int dataCount = context.getSymbolInfo().getValue() - context.codewordCount();
        int endPos = buffer.length();
        // Moves pos back by the number of values still in buffer.
        context.pos -= endPos;
        
        // The marker is skipped only when remaining symbols and dataCount are equal and at most 1,
        // e.g. both 1 or both 0.
        if (context.remainingSymbols() > 1 || dataCount > 1
                || context.remainingSymbols() != dataCount) {
            context.writeChar('\u00fe');
        }

        // A negative count of remaining characters switches to mode 0.
        if (context.getRemainingCharacters() < 0) {
            context.setMode(0);
        }

    }

    @Override
    public int getStep() {
        // Mode id that encode compares against the selector's choice.
        return 3;
    }
}
