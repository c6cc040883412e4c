package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 8: 7 or 5.
 */
class PreconditionStates6 extends ArrayList<Integer> {
	PreconditionStates6(PreconditionMap preconditionMap) {
		super();
		this.add(7);
		this.add(5);
	}
}
