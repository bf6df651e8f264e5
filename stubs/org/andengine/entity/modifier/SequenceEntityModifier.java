package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's sequence: runs its modifiers one after another, handing the time one
 * leaves over to the next.
 */
public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this((IEntityModifierListener) null, pModifiers);
	}

	/**
	 * Empty lists are accepted and finish at the first update; AndEngine throws on them.
	 */
	public SequenceEntityModifier(IEntityModifierListener pModifierListener, IEntityModifier... pModifiers) {
		super(pModifierListener);
		mModifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = 0;
		while (mCurrentIndex < mModifiers.length) {
			secondsUsed += mModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!mModifiers[mCurrentIndex].isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	protected void onReset() {
		mCurrentIndex = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
