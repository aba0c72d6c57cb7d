/*
 * Loads a word list into a Trie on a background AsyncTask, one trimmed line per word. The finished
 * Trie replaces the field on the main thread. Until then, trie holds an empty Trie, and it is
 * replaced whole rather than changed in place.
 */
package app.keyboard.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public class DictionaryLoader {
    public static DictionaryLoader instance;
    public Trie trie = new Trie();

    public DictionaryLoader(InputStream inputStream) {
        // Loading starts as soon as the object is built.
        new TrieLoadTask().execute(inputStream);
    }
    private class TrieLoadTask extends AsyncTask<InputStream, Void, Trie> {
        private TrieLoadTask() {
        }
        @Override
        public Trie doInBackground(InputStream... inputStreamArr) {
            // Reads the stream as UTF-8. Closing the reader in try-with-resources also closes the
            // stream.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamArr[0], "UTF-8"))) {
                Trie trie = new Trie();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        // A blank line inserts an empty string, which marks the root as a word;
                        // the root's word is null.
                        trie.insert(readLine.trim());
                    } else {
                        return trie;
                    }
                }
            } catch (Exception e) {
                // On any failure the stack trace is logged at debug level and an empty Trie is
                // returned, so words read before the failure are dropped.
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter, true));
                Log.d("pakplagetypelog_" + TrieLoadTask.class.getName(), "Cannot load auto-complete trie for English" + ": " + stringWriter.getBuffer().toString());
                return new Trie();
            }
        }
        @Override
        public void onPostExecute(Trie trie) {
            // Runs on the main thread, so the swap happens there.
            DictionaryLoader.this.trie = trie;
        }
    }
}
