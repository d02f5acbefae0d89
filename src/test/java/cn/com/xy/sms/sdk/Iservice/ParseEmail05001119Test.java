/*
 * Tests that the rule text from ParseEmail05001119.getRecerJson() parses as exactly one JSON
 * object, with the expected id, prefix, single owner and single match. They also check that
 * repeated calls return the same instance. A recursive walk over the whole tree checks that each
 * lastNode equals its last recNodes entry and that each regex compiles.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;

public class ParseEmail05001119Test {

	/**
	 * Reads through a tokener so that any text after the closing brace is caught by more().
	 */
	private static JSONObject parseRule() {
		JSONTokener tokener = new JSONTokener(ParseEmail05001119.getRecerJson());
		JSONObject rule = new JSONObject(tokener);
		assertFalse("text after the closing brace", tokener.more());
		return rule;
	}

	@Test
	public void getRecerJsonGivesTheWholeRule() {
		JSONObject rule = parseRule();
		assertEquals("05001119", rule.getString("id"));
		assertEquals("travel_issueairticket_", rule.getString("prefix"));
		JSONArray owners = rule.getJSONArray("owners");
		assertEquals(1, owners.length());
		assertEquals("hkanoreply@vip.hainanairlines.com", owners.getString(0));
		assertEquals(1, rule.getJSONArray("matchs").length());
		assertEquals(rule.getString("inKeywordPattern"), rule.getString("inKeywordString"));
	}

	@Test
	public void laterCallsReturnTheCachedInstance() {
		// assertSame checks identity, so an equal but separately built string fails.
		assertSame(ParseEmail05001119.getRecerJson(), ParseEmail05001119.getRecerJson());
	}

	@Test
	public void lastNodesCopyTheirLastRecNodeAndRegexesCompile() {
		// Index 0 counts recNodes/lastNode pairs and index 1 counts regexes; the later checks fail
		// if the walk found none.
		int[] counts = new int[2];
		walk(parseRule(), "", counts);
		assertTrue("no recNodes/lastNode pair found", counts[0] > 0);
		assertTrue("no regex found", counts[1] > 0);
	}

	/**
	 * Depth-first; path records keys and indexes, such as "/matchs/0", for failure messages, and
	 * scalar values end the recursion.
	 */
	private static void walk(Object node, String path, int[] counts) {
		if (node instanceof JSONArray) {
			JSONArray array = (JSONArray) node;
			for (int i = 0; i < array.length(); i++) {
				walk(array.get(i), path + "/" + i, counts);
			}
		} else if (node instanceof JSONObject) {
			JSONObject object = (JSONObject) node;
			if (object.has("recNodes") && object.has("lastNode")) {
				JSONArray recNodes = object.getJSONArray("recNodes");
				assertTrue("lastNode differs from its last recNode at " + path,
						object.getJSONObject("lastNode").similar(recNodes.get(recNodes.length() - 1)));
				counts[0]++;
			}
			if (object.has("regex")) {
				Pattern.compile(object.getString("regex")); // throws PatternSyntaxException if broken
				counts[1]++;
			}
			for (String key : object.keySet()) {
				walk(object.get(key), path + "/" + key, counts);
			}
		}
	}
}
