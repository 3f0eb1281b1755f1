/*
 * Holds a fixed table of 57 numeric strings, each between 1 and 13.
 */
package data;

public class Button3Value {
	/**
	 * Index positions match the other 57-entry button tables in this package.
	 */
	public static String[] btn3=new String[]{"2","4","3","13","4","9","3","3","9","9","13","12","1","2","10","2","2","8","9","11","3","10","1","5","1","1","3","9","9","2","10","10","1","2","2","7","1","1","1","12","1","1","1","2","9","3","11","1","10","13","7","11","10","11","1","12","5"};
}
