/*
 * Builds a static table of twelve days with thirty levels each. Every level has a score, a
 * completion flag, one lock flag, and three counters, availability flags and marks. initDays
 * numbers the days from 1 and unlocks only the first day.
 */
package model;

import java.io.Serializable;

public final class Day implements Serializable {

	/**
	 * getDay takes a 1-based number, so getDay(1) returns days[0], and passing 0 or 13 throws.
	 */
	public static Day[] days = new Day[12];
	public static int scoreTotal  = 0;
	public static int starTotal   = 0;

	public static boolean dataLoaded = false;

	public int number;
	public boolean unlocked;
	public int[] scores;
	public boolean[] completed;
	public int[][] counts;
    public boolean[][] locks;
    public boolean[][] available;
	public boolean[][] marks;

	private Day() {
        this.scores = new int[30];   // 각 레벨별 점수
        this.completed = new boolean[30];
        // All the per-level arrays are sized from scores.length, so they share the same 30 rows.
        this.locks = new boolean[scores.length][1];
        this.counts = new int[scores.length][3];
        this.available = new boolean[scores.length][3];
        this.marks = new boolean[scores.length][3];
	}

	public static Day getDay(int number) {
		return days[number - 1];
	}
	
	public static void initDays() {
		for (int i = 0; i < days.length; i++) {
			
			days[i] = new Day();
			days[i].number = i+1;
			if (i == 0) {
				days[i].unlocked = true;
			}
			
			for (int j = 0; j < days[i].scores.length; j++) {
				if (j == 0) {
					days[i].completed[j] = false;
					days[i].locks[j][0] = false;
				} else {
					days[i].completed[j] = false;
				}
				for (int k = 0; k < days[i].counts[j].length; k++) {
					days[i].counts[j][k] = 0;
				}
				days[i].available[j][0] = true;
				// The three counters were zeroed just above, so every score starts at 0.
				days[i].scores[j] = days[i].counts[j][0] + days[i].counts[j][1] + days[i].counts[j][2];
			}
		}
	}
	
}
