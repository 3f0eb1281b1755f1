package data;

/**
 * Kept in step with patterns.pattern and Level.level, which the tests index the same way.
 */
public class Button1Value {
	/**
	 * Each entry is the first operand of the pattern at the same index, e.g. index 0 "12+2+2+8"
	 * gives "12".
	 */
	public static String[] btn1=new String[]{"12","12","1","1","11","12","10","11","7","8","1","1","1","1","1","6","2","2","1","1","1","1","1","1","1","1","1","1","12","1","1","13","11","1","10","1","1","10","12","1","1","13","8","2","1","1","11","4","10","12","10","10","11","9","12","1","10"};
}
