/*
 * Builds a two-way English–Cornish dictionary in memory and runs a text menu over standard input
 * and output. Each pair goes into both maps, so either side can be searched. main loads the word
 * lists first, then loops, reading a choice and a word, until the user quits or input ends.
 */
package eng.cor.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the English-Cornish pairs that the word lists pass to loadrecords, starts the program and
 * answers a user's look-ups from standard input in either direction.
 */
public class Menu {

	// Each English headword with its Cornish words, and each Cornish word with its English
	// headwords, in the order the pairs were passed. A pair passed again is kept once.
	private static final Map<String, Set<String>> ENGLISH = new LinkedHashMap<>();
	private static final Map<String, Set<String>> CORNISH = new LinkedHashMap<>();

	/**
	 * Passing the same pair again leaves both maps unchanged, so running main a second time does
	 * not double any result.
	 */
	static void loadrecords(String english, String cornish) {
		ENGLISH.computeIfAbsent(english, k -> new LinkedHashSet<>()).add(cornish);
		CORNISH.computeIfAbsent(cornish, k -> new LinkedHashSet<>()).add(english);
	}

	public static void main(String[] args) throws IOException {
		OtherRecords1.load();
		OtherRecords2.load();
		OtherRecords4.load();
		OtherRecords5.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		while (true) {
			out.println("1) English to Cornish");
			out.println("2) Cornish to English");
			out.println("3) Quit");
			out.print("Choose 1, 2 or 3: ");
			String choice = in.readLine();
			// A null line means input has ended, which quits the same way as choosing 3.
			if (choice == null || (choice = choice.trim()).equals("3")) {
				break;
			}
			// Any other choice, including an empty line, shows the menu again without asking for a
			// word.
			Map<String, Set<String>> words = choice.equals("1") ? ENGLISH : choice.equals("2") ? CORNISH : null;
			if (words == null) {
				continue;
			}
			out.print("Word: ");
			String word = in.readLine();
			if (word == null) {
				break;
			}
			// The typed word is trimmed and lower-cased with the root locale, so " ABANDON " looks
			// up "abandon".
			Set<String> found = words.get(word.trim().toLowerCase(Locale.ROOT));
			if (found == null) {
				out.println("not found");
			} else {
				found.forEach(out::println);
			}
		}
		out.println();
	}
}
