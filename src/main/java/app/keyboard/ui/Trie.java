/*
 * Prefix tree where each node maps a character to a child and stores in word the prefix spelled
 * from the root. isWord marks the nodes where an inserted word ends. insert walks down from the
 * root and creates missing nodes. getAllWords collects marked nodes depth first, in HashMap order,
 * which is not alphabetical.
 */
package app.keyboard.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Trie {
    public final Map<Character, Trie> children = new HashMap<>();

    /**
     * The prefix leading to this node. It is null only at a root.
     */
    public String word = null;

    public boolean isWord = false;

    public Trie() {
    }

    public Trie(String word) {
        this.word = word;
    }

    public Collection<String> getAllWords() {
        ArrayList<String> words = new ArrayList<>();
        // A node's own word comes before its children's words. Inserting the same word twice marks
        // the node once, so it is listed once.
        if (this.isWord) {
            words.add(this.word);
        }
        Iterator<Map.Entry<Character, Trie>> it = this.children.entrySet().iterator();
        while (it.hasNext()) {
            words.addAll(it.next().getValue().getAllWords());
        }
        return words;
    }

    public void insert(String word) {
        String prefix;
        if (word == null) {
            throw new IllegalArgumentException("Cannot add null to a Trie");
        }
        char[] charArray = word.toCharArray();
        Trie trie = this;
        // Example: inserting "cat" into an empty tree creates nodes "c", "ca" and "cat", then
        // marks the last one. A later "car" reuses "c" and "ca" and adds only "car".
        for (char c : charArray) {
            if (!trie.children.containsKey(c)) {
                // The root's word is null, so the first character forms the prefix alone instead
                // of being appended to null, which would give the text "null".
                if (trie.word == null) {
                    prefix = Character.toString(c);
                } else {
                    prefix = trie.word + c;
                }
                trie.children.put(c, new Trie(prefix));
            }
            trie = trie.children.get(c);
        }
        trie.isWord = true;
    }
}
