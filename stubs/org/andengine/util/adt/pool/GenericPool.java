package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's generic pool: recycled items are kept and handed out again before new
 * ones are allocated.
 */
public abstract class GenericPool<T> {

	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized void batchAllocatePoolItems(int pCount) {
		for (int i = 0; i < pCount; i++) {
			mAvailableItems.add(onAllocatePoolItem());
		}
	}

	/**
	 * There is no onHandleObtainItem hook here, unlike AndEngine's pool.
	 */
	public synchronized T obtainPoolItem() {
		if (mAvailableItems.isEmpty()) {
			return onAllocatePoolItem();
		}
		return mAvailableItems.remove(mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
