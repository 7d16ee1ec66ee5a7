/*
 * Downloads one translation page and pulls two snippets out of it. fetchTranslation builds the
 * request address, reads the whole response into memory and decodes it as UTF-8. It then calls
 * textAfter once with the result marker and once with the source marker, and joins the two
 * snippets with a plus sign.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the translation service's mobile page and reads the translation and the echoed source
 * text out of it. The page's address is the system property translate.url.
 */
public class TranslationScraper {
    public String fetchTranslation(String text, String toCode, String fromCode, String resultClassMarker, String sourceClassMarker) {
        String page;
        try {
            // Only the text is URL-encoded; the language codes go in as given. Setting the
            // translate.url property before the call redirects the request, as the tests do with a
            // loopback server.
            URL url = new URL(System.getProperty("translate.url", "https://translate.google.com/m")
                    + "?sl=" + fromCode + "&tl=" + toCode + "&q=" + URLEncoder.encode(text, "UTF-8"));
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, so the loop stops there; every chunk
                // before that is appended in order.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                page = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // A connection or read failure reaches the caller as an unchecked exception, so no
            // snippet is returned.
            throw new RuntimeException(e);
        }
        return textAfter(page, resultClassMarker) + "+" + textAfter(page, sourceClassMarker);
    }

    private static String textAfter(String page, String marker) {
        // The snippet starts right after the first occurrence of the marker and runs up to the
        // next '<'. For example, marker class="t0"> on the page <div class="t0">haus groß</div>
        // gives "haus groß".
        int start = page.indexOf(marker) + marker.length();
        return page.substring(start, page.indexOf('<', start));
    }
}
