/*
 * Holds a fixed table of 57 numeric strings, each between 1 and 13.
 */
package data;

public class Button4Value {
	/**
	 * The array is public and non-final, so any caller can replace entries.
	 */
	public static String[] btn4=new String[]{"2","2","12","13","11","5","12","11","9","8","11","12","1","1","1","3","2","4","10","12","11","11","12","4","4","1","1","11","1","1","12","1","11","10","3","1","9","1","12","13","3","13","1","5","8","12","11","8","2","2","1","13","11","9","12","13","13"};
}
