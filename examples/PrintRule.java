import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import cn.com.xy.sms.sdk.Iservice.ParseEmail05001119;

/**
 * Prints the whole rule JSON to standard output as UTF-8, whatever the shell's locale.
 * Run after the build: java -cp target/classes examples/PrintRule.java
 */
public class PrintRule {

	public static void main(String[] args) throws UnsupportedEncodingException {
		// Wrapping with an explicit UTF-8 encoding keeps non-ASCII rule text intact whatever the
		// platform charset.
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		out.println(ParseEmail05001119.getRecerJson());
	}
}
