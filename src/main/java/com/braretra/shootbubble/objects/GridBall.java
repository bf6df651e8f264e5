/*
 * Holds one ball in the grid: its type, column, row and sprite, plus two visited flags for
 * searches over neighbours that the activity supplies. checkLooseBalls gathers the connected group
 * of same-type balls around this one and, when the group is larger than the minimum, has the
 * activity remove each one and then run its falling check. checkBallFalling marks every non-empty
 * ball reachable from this one. Both flags start false and are set on visit, so a ball already
 * visited is skipped until the flags are cleared again.
 */
package com.braretra.shootbubble.objects;

import com.braretra.shootbubble.MainActivity;
import com.braretra.shootbubble.managers.Resources;

import java.util.Vector;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class GridBall
{
	private MainActivity activity;
	private boolean fallChecked;
	private boolean jumpChecked;
	private Sprite sprite;
	private int ballType, row, col;
	
	public int getCol()
	{
		return col;
	}

	public int getRow()
	{
		return row;
	}

	public GridBall(MainActivity act, int aBallType, float x, float y, int aCol, int aRow)
	{
		ballType = aBallType;
		activity = act;
		sprite = new Sprite(x, y, Resources.getBallByType(aBallType), activity.getVertexBufferObjectManager());
		jumpChecked = false;
		fallChecked = false;
		col = aCol;
		row = aRow;		
	}

	// Getters / Setters
	
	public Sprite getSprite()
	{
		return this.sprite;
	}
	
	public void setSprite(Sprite aSprite)
	{
		sprite = aSprite;
	}
	
	public int getBallType()
	{
		return ballType;
	}
	
	public void setBallType(int aBallType)
	{
		ballType = aBallType;
	}

	public void changeTypeTo(Scene scene, int aBallType)
	{
		// The old sprite is removed first so only the new one stays in the scene.
		activity.removeSprite(sprite);
		
		// The position is read from the old sprite, because the field still refers to it until
		// this assignment completes.
		sprite = new Sprite(sprite.getX(), sprite.getY(), Resources.getBallByType(aBallType), activity.getVertexBufferObjectManager());		
		setBallType(aBallType);
		
		sprite.setScale(1.0f);
		scene.attachChild(sprite);
	}

	public void setCheckJump(boolean checkJump)
	{
		jumpChecked = checkJump;
	}

	public boolean isCheckFall()
	{
		return fallChecked;
	}

	public void setCheckFall(boolean checkFall)
	{
		fallChecked = checkFall;
	}
	
	/**
	 * The result is the group size, returned whether or not anything was removed. For example,
	 * with minimum 2, a group of 3 is removed and 3 is returned, while a group of 2 stays and 2 is
	 * returned.
	 */
	public int checkLooseBalls(int col, int row, int minimum)
	{
		int looseBalls = 0;
		
		Vector<GridBall> neighbors = activity.getNeighbors(col, row, true);
		Vector<GridBall> updateNeighbors = new Vector<GridBall>(); 
		// Starts the search from this ball, using the neighbours of the given cell.
		checkJump(updateNeighbors, neighbors);
		
		looseBalls = updateNeighbors.size();
		
		if (looseBalls > minimum)
		{
			for (int idx = 0; idx < looseBalls; idx++)
			{
				GridBall aNeighbor = updateNeighbors.get(idx);
				activity.removeBall(aNeighbor.col, aNeighbor.row, false);
			}
			
			// Runs only after the group is removed, so the falling check sees the grid without it.
			activity.checkFalling();			
		}
		
		// Called after every search, whether or not balls were removed.
		activity.resetCheckStats();
		
		return looseBalls;
	}

	/**
	 * Adds this ball to the group, then tests each neighbour against this ball's type. That
	 * carries the match colour outward through the group.
	 */
	private void checkJump(Vector<GridBall> fallingNeighbors, Vector<GridBall> neighbors)
	{
		fallingNeighbors.add(this);
		
		for (GridBall gridBall : neighbors)
		{
			// A type of -1 is skipped, so those cells are never visited.
			if (gridBall.ballType != -1)
			{
				gridBall.checkJump(fallingNeighbors, ballType);
			}
		}
	}

	/**
	 * Each ball is tested once: the jump flag is set before the type check, so a ball that does
	 * not match is not tried again from another neighbour.
	 */
	private void checkJump(Vector<GridBall> fallingNeighbors, int checkedBallType)
	{
		if (jumpChecked == false)
		{
			jumpChecked = true;
			if (ballType == checkedBallType)
			{
				// A match continues the search from this ball's own neighbours.
				checkJump(fallingNeighbors, activity.getNeighbors(col, row, false));	
			}
		}
	}	
	
	/**
	 * Marks this ball, then recurses into non-empty neighbours. Setting the flag before recursing
	 * stops the walk from going round in loops.
	 */
	public void checkBallFalling()
	{
		if (fallChecked == false)
		{
			fallChecked = true;
			Vector<GridBall> neighbors = activity.getNeighbors(col, row, true);
			
			for (GridBall gridBall : neighbors)
			{
				if (gridBall.ballType != -1)
				{
					gridBall.checkBallFalling();
				}
			}
		}
	}
}
