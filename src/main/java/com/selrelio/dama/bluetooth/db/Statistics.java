/*
 * Plain holder for one statistics row: its key and two win counts.
 */
package com.selrelio.dama.bluetooth.db;

public final class Statistics {
	public int id;
	public int oneWinCount;
	public int twoWinCount;
}
