/*
 * Stand-in for the remote call of the translation service (Google's translation web service,
 * not reachable here). It holds no dictionaries: each text comes back as it was sent, which is
 * what the service answers for text already in the target language.
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class TranslationService {
    // One translation per text, in the order sent.
    public static List<String> translate(List<String> texts, String srcLang, String dstLang) {
        return new ArrayList<>(texts);
    }
}
