/*
 * Drives Menu.main end to end by swapping System.in and System.out for byte streams, typing whole
 * sessions and checking the printed text. The expected strings rely on the menu being printed
 * before every choice and on typed input not being echoed, so each "Word: " prompt is followed
 * directly by the result lines.
 */
package eng.cor.dictionary;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class MenuTest {

	/**
	 * The prompt ends without a newline, so whatever is printed next continues on the same line.
	 */
	private static final String MENU = "1) English to Cornish\n2) Cornish to English\n3) Quit\nChoose 1, 2 or 3: ";

	/** Runs the program as its start command does, typing the given lines, and returns what it printed. */
	private static String run(String typed) throws IOException {
		// The real streams are kept so the finally block can restore them even when main throws,
		// leaving other tests and the runner's own output untouched.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(typed.getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			Menu.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// Menu prints with println, whose line separator depends on the platform; mapping that
		// separator to a plain newline lets every expected string use the same line ending.
		return printed.toString(UTF_8).replace(System.lineSeparator(), "\n");
	}

	@Test
	void startLoadsAllFourWordListsAndShowsTheMenu() throws IOException {
		String printed = run("1\na bad deal\n1\nhundredfold\n1\npeople\n1\nzoology\n3\n");
		assertTrue(printed.startsWith(MENU));
		assertTrue(printed.contains("Word: hager-vargen\n"));
		assertTrue(printed.contains("Word: kansplek\n"));
		assertTrue(printed.contains("Word: pobel\n"));
		assertTrue(printed.contains("Word: milonieth\n"));
	}

	@Test
	void englishToCornishGivesEveryValueInCallOrder() throws IOException {
		// The accented headword and the one with an ellipsis check that input and output both go
		// through UTF-8.
		String printed = run("1\nabandon\n1\ncover\n1\ncourse\n1\ncafé\n1\nwhen… it/him/her\n1\nthis (one) (f)\n3\n");
		assertTrue(printed.contains("Word: forsakya\ngwevya\nhepkor\n" + MENU));
		assertTrue(printed.contains("Word: aden\ngorher\ngorheri\nkudhoberys\nlednus\nlennus\n" + MENU));
		// "course" is passed by two word lists: the values follow the order of the calls.
		assertTrue(printed.contains("Word: hens\nhyns\nkorsen\nsand\nsteus\n" + MENU));
		assertTrue(printed.contains("Word: koffiva\n" + MENU));
		assertTrue(printed.contains("Word: pa'n\n" + MENU));
		assertFalse(printed.contains("not found"));
		// Each headword gets its own words, not a neighbour's.
		printed = run("1\nquadrant\n1\nquality\n1\ncomic\n1\ncomma\n1\ncommand\n1\ncompose\n1\nconfess\n"
				+ "1\ncoca-cola\n1\ncosmos\n1\nconsume\n3\n");
		assertTrue(printed.contains("Word: kwadrant\n" + MENU + "Word: kwalita\n" + MENU + "Word: hwarthus\n" + MENU
				+ "Word: komma\n" + MENU + "Word: arhadow\ngorebmen\ngorhemmyn\n" + MENU + "Word: komposa\n" + MENU
				+ "Word: konfessya\n" + MENU + "Word: koka-kola\n" + MENU + "Word: kosmos\n" + MENU + "Word: konsumya\n"));
	}

	@Test
	void cornishToEnglishGivesEveryHeadwordForAValue() throws IOException {
		String printed = run("2\nkroatek\n2\nus\n3\n");
		assertTrue(printed.contains("Word: croat\ncroatian language\n" + MENU));
		assertTrue(printed.contains("Word: use\nyell\n" + MENU));
	}

	@Test
	void eachLookUpSearchesOnlyItsOwnSide() throws IOException {
		// Splitting with limit -1 keeps a trailing empty piece, so the number of pieces minus one
		// counts every occurrence: two misses give three pieces and a count of 2.
		assertEquals(2, run("1\nforsakya\n2\nabandon\n3\n").split("Word: not found\n", -1).length - 1);
	}

	@Test
	void typedWordIsTrimmedAndLowerCased() throws IOException {
		String printed = run("1\n  ABANDON \n2\n Kroatek\t\n3\n");
		assertTrue(printed.contains("Word: forsakya\n"));
		assertTrue(printed.contains("Word: croat\n"));
	}

	@Test
	void unknownWordOrEmptyLineIsNotFoundAndTheMenuGoesOn() throws IOException {
		// The empty line trims to an empty key, which the lists do not hold, so it is reported as
		// not found.
		String printed = run("1\nxyzzy\n2\n\n1\nabandon\n3\n");
		assertTrue(printed.contains("Word: not found\n" + MENU + "Word: not found\n" + MENU + "Word: forsakya\n"));
	}

	@Test
	void aChoiceNotOnTheMenuShowsTheMenuAgain() throws IOException {
		// Choice 9 redraws the menu; quitting then prints the closing blank line, which gives the
		// trailing newline.
		assertEquals(MENU + MENU + "\n", run("9\n3\n"));
	}

	@Test
	void quittingOrTheEndOfInputEndsTheProgram() throws IOException {
		assertFalse(run("3\n1\nabandon\n").contains("forsakya"));
		// With no input the first read returns null; with only "1" the word read returns null
		// instead, so the prompt is left open before the closing newline.
		assertEquals(MENU + "\n", run(""));
		assertEquals(MENU + "Word: \n", run("1\n"));
	}
}
