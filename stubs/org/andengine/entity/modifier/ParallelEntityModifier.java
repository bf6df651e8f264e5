package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's parallel modifier: runs all its modifiers at once, until the longest ends. */
public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;

	/**
	 * Empty lists are accepted and finish at once; AndEngine throws on them.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = 0;
		for (IEntityModifier modifier : mModifiers) {
			secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onReset() {
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
