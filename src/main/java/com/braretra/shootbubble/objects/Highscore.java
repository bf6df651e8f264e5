/*
 * Immutable holder: the four values are set once in the constructor and only read after that.
 */
package com.braretra.shootbubble.objects;

/**
 * One level's result: the 1-based level number, its score, the seconds and the shots it took. A
 * score of -1 marks a locked level.
 */
public class Highscore
{
	private int level, score, time, balls;

	public Highscore(int aLevel, int aScore, int aTime, int aBalls)
	{
		level = aLevel;
		score = aScore;
		time = aTime;
		balls = aBalls;
	}

	public int getLevel()
	{
		return level;
	}

	public int getScore()
	{
		return score;
	}

	public int getTime()
	{
		return time;
	}

	public int getBalls()
	{
		return balls;
	}
}
