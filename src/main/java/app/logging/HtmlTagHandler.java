/*
 * Html.TagHandler that styles the text inside one chosen tag name with a pixel font size and a
 * text colour taken from that tag's attributes. Tags with any other name are passed over. When the
 * tag opens, the current text length is recorded as the span start and the attribute map is
 * cleared. Attributes are read from the parser by reflection. When the tag closes, size and colour
 * spans are applied from the recorded start to the current text length.
 */
package app.logging;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    public int startIndex = 0;
    public int endIndex = 0;
    public String tagName;
    /**
     * Cleared when a tag opens, so each tag uses only its own attributes.
     */
    public final HashMap<String, String> attributes = new HashMap<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Records where the tagged text begins; applySpans later uses it as the span start.
     */
    public void openTag(String tag, Editable output, XMLReader xmlReader) { startIndex = output.length(); }
    public void applySpans(String tag, Editable output, XMLReader xmlReader) {
        endIndex = output.length();
        String fontColor = attributes.get("color");
        String sizeAttribute = attributes.get("size");
        // A size such as "14px" is split on "px", giving "14", which becomes a 14-pixel
        // AbsoluteSizeSpan; a value that isn't an integer makes Integer.parseInt throw.
        String fontSize = sizeAttribute != null ? sizeAttribute.split("px")[0] : null;
        if (!TextUtils.isEmpty(fontSize)) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Integer.parseInt(fontSize));
            output.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(fontColor)) {
            // Color.parseColor accepts forms such as "#ff0000" or a named colour, and throws
            // IllegalArgumentException on anything else.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(fontColor));
            output.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void handleTag(boolean isOpening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(tagName)) {
            if (isOpening) {
                attributes.clear();
            }
            // Attributes are read on both opening and closing, but cleared only on opening, so
            // values read at the close are added to those from the open.
            readAttributes(xmlReader);
            if (isOpening) {
                openTag(tag, output, xmlReader);
            } else {
                applySpans(tag, output, xmlReader);
            }
        }
    }

    // Reads the attributes of the current element from the parser's private fields.
    public final void readAttributes(final XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // SAX AttributesImpl keeps five slots per attribute (uri, local name, qualified name,
            // type, value), so offset 1 gives the local name and offset 4 gives the value. Any
            // reflection failure is swallowed and leaves the map as it was.
            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception ignored) { }
    }
}
