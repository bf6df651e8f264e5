package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's modifier: changes an item over time and tells its listeners when it
 * starts and finishes. reset() starts it over, so the same instance can be registered again.
 */
public interface IModifier<T> {

	void reset();

	boolean isFinished();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
