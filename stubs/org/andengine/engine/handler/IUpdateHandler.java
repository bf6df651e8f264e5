package org.andengine.engine.handler;

/** Stand-in for AndEngine's update handler: called with the seconds elapsed on every tick. */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
