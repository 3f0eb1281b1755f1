/*
 * Lists nine display labels in ascending order, from Level 10 to Level 55.
 */
package data;

public class HintLevels {
	public static String[] hintlevel=new String[]{"Level 10","Level 16","Level 22","Level 27","Level 33","Level 39","Level 45","Level 50","Level 55"};
}
