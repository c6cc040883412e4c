package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 7: 5, 3 or 2.
 */
class PreconditionStates5 extends ArrayList<Integer> {
	PreconditionStates5(PreconditionMap preconditionMap) {
		super();
		this.add(5);
		this.add(3);
		this.add(2);
	}
}
