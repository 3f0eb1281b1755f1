/*
 * Holds a fixed table of 57 numeric strings, each between 1 and 13.
 */
package data;

public class Button2Value {
	/**
	 * Entries are strings, so callers must parse them before numeric use.
	 */
	public static String[] btn2=new String[]{"8","6","8","3","2","2","1","1","1","1","1","1","8","6","2","4","4","8","12","12","12","12","2","1","6","12","4","12","12","8","12","12","12","4","4","3","3","3","12","12","12","12","4","2","3","12","2","9","9","13","12","2","2","2","6","7","2"};
}
