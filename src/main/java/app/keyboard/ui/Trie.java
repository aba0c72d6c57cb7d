package app.keyboard.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Trie {
    public final Map<Character, Trie> children = new HashMap();

    public String word = null;

    public boolean isWord = false;

    public Trie() {
    }

    public Trie(String str) {
        this.word = str;
    }

    public Collection<String> getAllWords() {
        ArrayList arrayList = new ArrayList();
        if (this.isWord) {
            arrayList.add(this.word);
        }
        Iterator<Map.Entry<Character, Trie>> it = this.children.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.addAll(it.next().getValue().getAllWords());
        }
        return arrayList;
    }

    public void insert(String str) {
        String str2;
        if (str == null) {
            throw new IllegalArgumentException("Cannot add null to a Trie");
        }
        char[] charArray = str.toCharArray();
        Trie trie = this;
        for (char c2 : charArray) {
            if (!trie.children.containsKey(Character.valueOf(c2))) {
                String str3 = trie.word;
                if (str3 == null) {
                    str2 = Character.toString(c2);
                } else {
                    str2 = str3 + c2;
                }
                trie.children.put(Character.valueOf(c2), new Trie(str2));
            }
            trie = trie.children.get(Character.valueOf(c2));
        }
        trie.isWord = true;
    }
}
