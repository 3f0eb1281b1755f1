package data;

/**
 * The length, 57, is the number of rows the level list shows. Index 56, "Level 57", is the last
 * one, and next from it reloads it.
 */
public class Level {
	/**
	 * The label of each level: index i is "Level i+1", the number after the space.
	 */
	public static String[] level=new String[]{"Level 1","Level 2","Level 3","Level 4","Level 5","Level 6","Level 7","Level 8","Level 9","Level 10","Level 11","Level 12","Level 13","Level 14","Level 15","Level 16","Level 17","Level 18","Level 19","Level 20","Level 21","Level 22","Level 23","Level 24","Level 25","Level 26","Level 27","Level 28","Level 29","Level 30","Level 31","Level 32","Level 33","Level 34","Level 35","Level 36","Level 37","Level 38","Level 39","Level 40","Level 41","Level 42","Level 43","Level 44","Level 45","Level 46","Level 47","Level 48","Level 49","Level 50","Level 51","Level 52","Level 53","Level 54","Level 55","Level 56","Level 57"};
}
