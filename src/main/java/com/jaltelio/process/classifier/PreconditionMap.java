package com.jaltelio.process.classifier;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps a state to the states of which at least one must already be visited; the map argument is
 * not used.
 */
class PreconditionMap extends HashMap<Integer, ArrayList<Integer>> {
	/**
	 * States 1, 6 and 10 are absent and so have no precondition at all.
	 */
	PreconditionMap() {
		this.put(2, new PreconditionStates1(this));
		this.put(3, new PreconditionStates2(this));
		this.put(4, new PreconditionStates3(this));
		this.put(5, new PreconditionStates4(this));
		this.put(7, new PreconditionStates5(this));
		this.put(8, new PreconditionStates6(this));
		this.put(9, new PreconditionStates7(this));
	}
}
